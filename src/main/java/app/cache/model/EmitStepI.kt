/*
 * Declares an Emitter of nullable values; subclasses implement emit, which suspends, so callers
 * need a coroutine.
 */
package app.cache.model

abstract class EmitStepI : Emitter<Any?> {
    abstract override suspend fun emit(value: Any?)
}
