/*
 * Declares a Unit Disposable and leaves the suspending route to subclasses.
 */
package app.cache.model

abstract class RouteLeafF : Disposable<Unit> {
    abstract override suspend fun route(emitter: Emitter<Unit>)

}
