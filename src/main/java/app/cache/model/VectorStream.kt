/*
 * Subclasses define only collect; values reach the caller through the emitter it passes in.
 */
package app.cache.model

/** Base of a cold stream: each collect runs it into the given emitter. */
abstract class VectorStream<T> {
    abstract suspend fun collect(emitter: Emitter<T>)
}
