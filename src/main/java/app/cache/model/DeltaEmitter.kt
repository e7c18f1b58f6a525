/*
 * Fixes Emitter's element type to Any?, so emit must accept null.
 */
package app.cache.model

interface DeltaEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
