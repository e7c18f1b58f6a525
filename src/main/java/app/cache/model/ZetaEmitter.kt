/*
 * Emitter whose elements are Any?, so emit must tolerate null input.
 */
package app.cache.model

interface ZetaEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
