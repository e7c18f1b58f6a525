package app.cache.model

/**
 * Elements may be null; named arguments through this type use keySelector.
 */
interface TauApplier : Disposable<Any?> {

    override suspend fun select(keySelector: Emitter<Any?>)
}
