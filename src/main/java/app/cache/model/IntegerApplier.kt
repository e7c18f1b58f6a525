package app.cache.model

/**
 * IntegerApplier is a stream of Int values.
 */
interface IntegerApplier : Disposable<Int> {

    /**
     * Elements are non-null Int; named arguments through this type must use idx.
     */
    override suspend fun select(idx: Emitter<Int>)
}
