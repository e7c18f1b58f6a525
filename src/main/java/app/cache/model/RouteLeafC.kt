/*
 * Declares an Int Disposable, so route receives an Emitter of Int values rather than Unit.
 */
package app.cache.model

abstract class RouteLeafC : Disposable<Int> {
    abstract override suspend fun route(emitter: Emitter<Int>)

}
