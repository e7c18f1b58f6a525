/*
 * Both members suspend, so a source may pause between the values it pushes.
 */
package app.cache.model

/** A source that pushes its values into an emitter; select and route are that one operation under two names. */
interface Disposable<T> {
    suspend fun select(emitter: Emitter<T>)

    suspend fun route(emitter: Emitter<T>)
}
