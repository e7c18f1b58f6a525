package app.cache.model

/**
 * Pipeline streams values produced by a suspend pipeline block.
 */
class Pipeline<T>(@JvmField val block: suspend (Emitter<T>) -> Unit) :
    VectorStream<T>() {

    /**
     * @param emitter Where collected values are delivered to.
     */
    override suspend fun collect(emitter: Emitter<T>) {
        // Each collect call runs the block again, so every collector gets its own fresh run.
        block(emitter)
    }
}
