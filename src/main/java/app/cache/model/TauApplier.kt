package app.cache.model

/**
 * Elements may be null.
 */
interface TauApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
