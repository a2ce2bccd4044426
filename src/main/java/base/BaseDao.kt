package base

/**
 * Writes of one entity type, as the Room DAOs of AppDatabase implement them: insert gives the row
 * id, or -1 when a row with the same key is already there, in which case upsert updates it.
 */
abstract class BaseDao<T> {
    abstract suspend fun insert(item: T): Long

    abstract suspend fun update(item: T): Any?

    suspend fun upsert(item: T) {
        if (insert(item) == -1L) {
            update(item)
        }
    }

    suspend fun upsertAll(items: List<T>) {
        for (item in items) {
            upsert(item)
        }
    }
}
