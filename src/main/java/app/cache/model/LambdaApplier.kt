package app.cache.model

/**
 * Elements are Any?, so implementations accept null.
 */
interface LambdaApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
