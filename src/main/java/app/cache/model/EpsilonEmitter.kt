/*
 * A receiver whose suspending emit accepts any value, null included.
 */
package app.cache.model

interface EpsilonEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
