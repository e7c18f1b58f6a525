/*
 * Receives nullable values of any type through a suspending emit.
 */
package app.cache.model

interface XiEmitter : Emitter<Any?> {

    override suspend fun emit(value: Any?)
}
