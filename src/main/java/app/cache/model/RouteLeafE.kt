/*
 * Declares a Unit Disposable; subclasses implement route, which suspends and takes a Unit Emitter.
 */
package app.cache.model

abstract class RouteLeafE : Disposable<Unit> {
    abstract override suspend fun route(emitter: Emitter<Unit>)

}
