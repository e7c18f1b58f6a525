/*
 * Keeps lateinit children and a TableJoin for subclass route code; reading either field before it
 * is assigned throws.
 */
package app.cache.model

import core.route.leaf.TableJoin

abstract class RouteTableC : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var leaf: TableJoin

    abstract override suspend fun route(emitter: Emitter<Unit>)
}
