package common.widget.shape.delegate

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.sc.clear.pattern.R

/** Reads a SquareConstraintLayout's attributes (res/values/attrs.xml) and rounds the view's corners. */
class Disposable(private val view: View, context: Context, attrs: AttributeSet?) {
    private val square: Boolean
    private val heightDependent: Boolean
    private val radius: Int
    private var cornerRadius = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquareConstraintLayout)
        square = a.getBoolean(R.styleable.SquareConstraintLayout_square, false)
        heightDependent = a.getBoolean(R.styleable.SquareConstraintLayout_radiusHalfHeight, false)
        radius = a.getDimensionPixelSize(R.styleable.SquareConstraintLayout_cornerRadius, 0)
        a.recycle()
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) =
                outline.setRoundRect(0, 0, v.width, v.height, cornerRadius.toFloat())
        }
        setCornerRadius(radius)
    }

    fun isSquare() = square

    fun isHeightDependent() = heightDependent

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        view.clipToOutline = radius > 0
        view.invalidateOutline()
    }

    fun resetCornerRadius() = setCornerRadius(radius)
}
