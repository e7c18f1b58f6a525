package app.cache.model

/**
 * Elements are Any?, so null is valid.
 */
interface ZedApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
