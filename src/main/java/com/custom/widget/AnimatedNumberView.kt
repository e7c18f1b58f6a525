/*
 * A text view that counts between two numbers. setNumberRange parses both texts and builds a
 * ValueAnimator from 0 to 1. Each frame then writes the interpolated value, with the larger of the
 * two decimal counts, followed by postfixString. The duration is read when the animator is built,
 * so set it before the range. onEnd is read when the count ends.
 */
package com.custom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text that counts from one number to another over the duration, then calls back. */
open class AnimatedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var duration = 1000
    private var onEnd: (() -> Unit)? = null
    private var animator: ValueAnimator? = null
    var postfixString: String = ""

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setOnEndListener(listener: () -> Unit) {
        onEnd = listener
    }

    fun setNumberString(to: String) = setNumberRange(to, to)

    fun setNumberString(from: String, to: String) = setNumberRange(from, to)

    /** Counts between the numbers that the texts begin with ("2.50MB" counts from 2.50). */
    fun setNumberRange(fromText: String, toText: String) {
        // This keeps only a leading optional minus, the digits and any decimals. Text that does
        // not start with a number becomes empty and then counts as 0.0.
        val (from, to) = listOf(fromText, toText).map { Regex("^-?\\d+(\\.\\d+)?").find(it.trim())?.value ?: "" }
        val start = from.toDoubleOrNull() ?: 0.0
        val end = to.toDoubleOrNull() ?: 0.0
        // For example, "2.5" to "10.125" gives 3 decimals, so every frame prints three places.
        val decimals = listOf(from, to).maxOf { if (it.contains('.')) it.length - it.indexOf('.') - 1 else 0 }
        // A cancelled animator still fires its end listener, so onEnd also runs for a count cut
        // short by a new range.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@AnimatedNumberView.duration.toLong()
            addUpdateListener {
                val value = start + (end - start) * it.animatedFraction
                text = String.format("%.${decimals}f", value) + postfixString
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before the cancel, so detaching the view does not run onEnd.
        animator?.removeAllListeners()
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
