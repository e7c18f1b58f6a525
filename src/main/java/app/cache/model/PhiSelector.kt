package app.cache.model

/**
 * PhiSelector is a stream built from an array of source streams and a function.
 */
abstract class PhiSelector : Disposable<Any?> {

    @JvmField
    var sources: Array<Disposable<*>>? = null

    @JvmField
    var function: u30c6u305bu306au306au30c6u307bu305b.u307bu306au307bu305bu306au305bu307bu305b.u30c6u30c6u306au306au305bu30c6.u307bu306au307bu30c6u30c6u305bu30c6u307bu306au306a? = null

    /**
     * Sources and function both start null, so implementations must handle either still being
     * unset.
     */
    abstract override suspend fun select(emitter: Emitter<Any?>)
}
