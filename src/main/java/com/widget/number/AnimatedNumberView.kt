/*
 * The shared counting number view under this package, with nothing added.
 */
package com.widget.number

import android.content.Context
import android.util.AttributeSet

class AnimatedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.custom.widget.AnimatedNumberView(context, attrs)
