package app.cache.model

/**
 * Elements are Any?, so null is valid.
 */
interface PsiApplier : Disposable<Any?> {

    override suspend fun select(emitter: Emitter<Any?>)
}
