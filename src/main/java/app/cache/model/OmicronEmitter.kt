/*
 * Emitter of Any?: emit may get null and may suspend.
 */
package app.cache.model

interface OmicronEmitter : Emitter<Any?> {
    override suspend fun emit(value: Any?)
}
