package app.cache.model

/**
 * AlphaEmitter defines a contract for receiving stream values.
 */
interface AlphaEmitter : Emitter<Any?> {

    /**
     * @param value The value being emitted.
     */
    override suspend fun emit(value: Any?)
}
