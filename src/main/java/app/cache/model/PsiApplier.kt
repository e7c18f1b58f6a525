package app.cache.model

/**
 * Elements are Any?, so null is valid; named arguments here use concat.
 */
interface PsiApplier : Disposable<Any?> {

    override suspend fun select(concat: Emitter<Any?>)
}
