package app.cache.model

/**
 * Elements may be null.
 */
interface KappaApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
