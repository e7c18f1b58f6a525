/*
 * Keeps lateinit children and a TableStep for subclass route code; reading either field before it
 * is assigned throws.
 */
package app.cache.model

import core.route.leaf.TableStep

abstract class RouteTableA : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var step: TableStep

    abstract override suspend fun route(emitter: Emitter<Unit>)
}
