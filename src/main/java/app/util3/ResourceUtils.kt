package app.util3

/**
 * The DAOs' write base: processItem inserts an entity (loadChunk) and updates it (flushChunk) when
 * a row with its key is already there.
 */
abstract class ResourceUtils {
    // Falls back to flushChunk when loadChunk reports -1.
    suspend fun processItem(item: Any?) {
        // Only -1 triggers flushChunk; any other value, even another negative, skips it.
        if (loadChunk(item) == -1L) {
            flushChunk(item)
        }
    }

    /**
     * Items run one at a time in list order, each finishing before the next starts.
     */
    suspend fun processAll(list: List<*>) {
        for (obj in list) {
            processItem(obj)
        }
    }

    abstract suspend fun flushChunk(item: Any?): Any?
    abstract suspend fun loadChunk(item: Any?): Long
}
