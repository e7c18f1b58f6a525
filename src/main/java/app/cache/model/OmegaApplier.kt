package app.cache.model

/**
 * Elements may be null.
 */
interface OmegaApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
