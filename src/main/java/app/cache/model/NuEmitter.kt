/*
 * Receives Any? values, so emit must handle a null argument.
 */
package app.cache.model

interface NuEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
