package app.cache.model

/**
 * Elements are Any?, so implementations must accept null; named arguments here use param.
 */
interface GammaApplier : Disposable<Any?> {

    override suspend fun select(param: Emitter<Any?>)
}
