/*
 * Draws a grey 270-degree track, with a blue arc and a needle for value over it. animateTo moves
 * value over 500 ms and redraws on each frame.
 */
package com.telsavik.eueyxgas

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** A speed dial (0..[MAX]) whose needle animates between two values. */
class GaugeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var value = 0f
        private set
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12 * resources.displayMetrics.density
    }

    fun animateTo(from: Float, to: Float) {
        // The previous animation is cancelled first, so the newest call wins.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 500
            addUpdateListener {
                value = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy) - paint.strokeWidth
        // value is clamped to 0..MAX. A value of 50 sweeps 135 degrees, and 150 sweeps the full
        // 270.
        val sweep = 270f * value.coerceIn(0f, MAX) / MAX
        paint.color = Color.LTGRAY
        // Angles run clockwise from three o'clock. Starting at 135 leaves the dial's opening at
        // the bottom.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 135f, 270f, false, paint)
        paint.color = Color.rgb(30, 136, 229)
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 135f, sweep, false, paint)
        val angle = Math.toRadians(135.0 + sweep)
        // The needle reaches 70% of the radius and points at the end of the filled arc.
        canvas.drawLine(cx, cy, cx + 0.7f * r * cos(angle).toFloat(), cy + 0.7f * r * sin(angle).toFloat(), paint)
    }

    companion object {
        const val MAX = 100f
    }
}
