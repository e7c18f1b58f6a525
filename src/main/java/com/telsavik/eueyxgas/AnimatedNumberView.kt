/*
 * Exposes duration and text as properties under their own JVM names. Setting the duration also
 * passes it to the base count.
 */
package com.telsavik.eueyxgas

import android.content.Context
import android.util.AttributeSet

class AnimatedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.custom.widget.AnimatedNumberView(context, attrs) {
    @get:JvmName("getCountDuration")
    @set:JvmName("setCountDuration")
    var duration = 1000
        set(value) {
            field = value
            setDuration(value)
        }

    /** A number the screen shows: it replaces a running count, so the count does not overwrite it. */
    @get:JvmName("getShownText")
    @set:JvmName("setShownText")
    var text: CharSequence
        get() = getText()
        set(value) = if (value.toString().toDoubleOrNull() != null) setNumberString(value.toString()) else setText(value)

    fun setRange(from: String, to: String) = setNumberRange(from, to)
}
