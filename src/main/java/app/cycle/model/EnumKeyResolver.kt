/*
 * Turns a string key into the SyncType whose key equals it; a null input or an unmatched key
 * throws.
 */
package app.cycle.model

class EnumKeyResolver : Transformer<String?, SyncType> {
    override fun transform(syncType: String?): SyncType {
        return findByKey(syncType!!)
    }

    companion object {
        @JvmStatic
        fun findByKey(key: String): SyncType {
            return SyncType.entries.first { it.key == key }
        }
    }
}
