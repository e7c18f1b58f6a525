/*
 * A number view whose animateNumber counts through the base view's setNumberRange.
 */
package com.view.widget

import android.content.Context
import android.util.AttributeSet

class AnimatedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.custom.widget.AnimatedNumberView(context, attrs) {
    fun animateNumber(from: String, to: String) = setNumberRange(from, to)
}
