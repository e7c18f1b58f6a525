/*
 * Holds lateinit children and a TableLeaf, both to be assigned before route reads them, or access
 * throws.
 */
package app.cache.model

import core.route.leaf.TableLeaf

abstract class RouteTableE : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var leaf: TableLeaf

    abstract override suspend fun route(emitter: Emitter<Unit>)
}
