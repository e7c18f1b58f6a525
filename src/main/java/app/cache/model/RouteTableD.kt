/*
 * Keeps lateinit children and a TableLeaf for subclass route code; reading either field before it
 * is assigned throws.
 */
package app.cache.model

import core.route.leaf.TableLeaf

abstract class RouteTableD : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var leaf: TableLeaf

    abstract override suspend fun route(emitter: Emitter<Unit>)
}
