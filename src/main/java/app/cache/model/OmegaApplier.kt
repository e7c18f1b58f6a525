package app.cache.model

/**
 * Elements may be null; named arguments through this type use maxConcurrentSources.
 */
interface OmegaApplier : Disposable<Any?> {

    override suspend fun select(maxConcurrentSources: Emitter<Any?>)
}
