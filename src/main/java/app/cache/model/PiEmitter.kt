/*
 * Accepts every value through emit, null included; calls run in a coroutine.
 */
package app.cache.model

interface PiEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
