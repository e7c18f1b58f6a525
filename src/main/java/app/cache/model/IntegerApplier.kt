package app.cache.model

/**
 * IntegerApplier is a stream of Int values.
 */
interface IntegerApplier : Disposable<Int> {

    /**
     * Elements are non-null Int.
     */
    override suspend fun select(emitter: Emitter<Int>)
}
