package com.telsavik.eueyxgas.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import common.widget.shape.delegate.Disposable

class SquareConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val delegate: Disposable
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (delegate.isHeightDependent()) {
            // Integer division, so a height of 45 gives a radius of 22.
            delegate.setCornerRadius(height / 2)
        } else {
            delegate.resetCornerRadius()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // width and height come from the previous layout, so the first measure pass always takes
        // the else branch and uses the parent's specs unchanged.
        if (delegate.isSquare() && width > 0 && height > 0) {
            // Measure as a square using the smaller side
            val size = width.coerceAtMost(height)
            // A previous 300x200 layout gives EXACTLY 200 for both specs, so the result is
            // 200x200.
            val measureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            super.onMeasure(measureSpec, measureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    init {
        delegate = Disposable(this, context, attrs)
    }
}
