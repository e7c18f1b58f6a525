/*
 * create returns the object itself; setSpeed overwrites the value, which starts at 0f.
 */
package app.navigation.core

/** Keeps the latest measured speed in memory. */
object ActivityNavigator {
    private var speed = 0f

    fun create() = this

    fun setSpeed(value: Float) {
        speed = value
    }
}
