/*
 * A number view whose animateTo counts through the base view's setNumberRange.
 */
package com.numberview.widget

import android.content.Context
import android.util.AttributeSet

class AnimatedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.custom.widget.AnimatedNumberView(context, attrs) {
    fun animateTo(from: String, to: String) = setNumberRange(from, to)
}
