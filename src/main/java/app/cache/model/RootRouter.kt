/*
 * Keeps lateinit children and a RouteLeafA for subclasses to route with; reading either field
 * before it is set throws.
 */
package app.cache.model

import core.route.leaf.RouteLeafA

abstract class RootRouter : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var leaf: RouteLeafA

    abstract override suspend fun route(emitter: Emitter<Unit>)
}
