package app.cache.model

/**
 * Elements are Any?, so null is valid; named arguments here use func.
 */
interface IotaApplier : Disposable<Any?> {

    override suspend fun select(func: Emitter<Any?>)
}
