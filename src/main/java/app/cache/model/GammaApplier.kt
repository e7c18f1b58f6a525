package app.cache.model

/**
 * Elements are Any?, so implementations must accept null.
 */
interface GammaApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
