/*
 * Declares an Emitter of nullable values and leaves the suspending emit to subclasses.
 */
package app.cache.model

abstract class EmitStepD : Emitter<Any?> {
    abstract override suspend fun emit(value: Any?)
}
