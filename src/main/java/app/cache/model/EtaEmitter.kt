/*
 * Narrows Emitter to Any? elements, so null is a legal value.
 */
package app.cache.model

interface EtaEmitter : Emitter<Any?> {

    override suspend fun emit(value: Any?)
}
