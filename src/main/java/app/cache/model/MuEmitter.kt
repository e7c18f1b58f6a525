/*
 * Takes values of any type; emit suspends, so calls need a coroutine.
 */
package app.cache.model

interface MuEmitter : Emitter<Any?> {

    override suspend fun emit(value: Any?)
}
