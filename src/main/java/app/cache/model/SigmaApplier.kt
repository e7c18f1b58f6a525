package app.cache.model

/**
 * Elements are Any?, so null is valid; named arguments here use keySelector.
 */
interface SigmaApplier : Disposable<Any?> {

    override suspend fun select(keySelector: Emitter<Any?>)
}
