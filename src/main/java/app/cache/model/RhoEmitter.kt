/*
 * Fixes the element type to Any?, so emit sees null values too.
 */
package app.cache.model

interface RhoEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
