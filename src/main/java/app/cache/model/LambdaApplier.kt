package app.cache.model

/**
 * Elements are Any?, so implementations accept null; named arguments here use func.
 */
interface LambdaApplier : Disposable<Any?> {

    override suspend fun select(func: Emitter<Any?>)
}
