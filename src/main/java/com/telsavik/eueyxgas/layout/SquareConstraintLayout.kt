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
        // width and height are what the parent offers now, not the previous layout's size.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (delegate.isSquare() && width > 0 && height > 0) {
            // Measure as a square using the smaller side
            val size = width.coerceAtMost(height)
            // Specs of 300 by 200 give EXACTLY 200 for both, so the result is 200x200.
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
