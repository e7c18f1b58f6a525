package app.cache.model

/**
 * Elements are Any?, so null is valid; named arguments here use requestedCount.
 */
interface ZedApplier : Disposable<Any?> {

    override suspend fun select(requestedCount: Emitter<Any?>)
}
