/*
 * emit suspends, so the sink can hold the stream back until it takes each value.
 */
package app.cache.model

/** The sink a stream pushes its values into. */
interface Emitter<T> {
    suspend fun emit(value: T)
}
