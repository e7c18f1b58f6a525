package app.cache.model

/**
 * Elements may be null; named arguments through this type must use compare.
 */
interface KappaApplier : Disposable<Any?> {

    override suspend fun select(compare: Emitter<Any?>)
}
