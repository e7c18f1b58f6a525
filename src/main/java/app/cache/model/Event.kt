/*
 * Keeps lateinit children and step for subclasses, whose route implementation is abstract; reading
 * either field before assignment throws.
 */
package app.cache.model

import core.route.leaf.TableStep

abstract class Event : Disposable<Unit> {
    lateinit var children: Array<Disposable<Unit>>
    lateinit var step: TableStep

    abstract override suspend fun route(emitter: Emitter<Unit>)

}
