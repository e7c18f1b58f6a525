package app.cache.model

/**
 * Elements are Any?, so null is valid.
 */
interface SigmaApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
