/*
 * Keeps lateinit children and a RouteLeafA for subclass route code; reading either field before it
 * is assigned throws.
 */
package app.cache.model

import core.route.leaf.RouteLeafA

abstract class RouteTableF : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var leaf: RouteLeafA

    abstract override suspend fun route(emitter: Emitter<Unit>)
}
