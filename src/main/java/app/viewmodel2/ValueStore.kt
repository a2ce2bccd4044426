/*
 * Wraps a general-purpose map that serves as a registry in several roles: migrations grouped by
 * version, converters keyed by class, and typed values keyed by string. The flag constructor picks
 * the backing map, and the add and put methods write into it. getConverter reads back what
 * putConverter stored.
 */
package app.viewmodel2

import android.util.Log
import converter.ComposerUpdaterHelper
import migration.Migration
import java.util.TreeMap

class ValueStore {
    /**
     * Only the flag constructor assigns this, so with the no-argument constructor it must be set
     * before any method runs, or reading it throws.
     */
    lateinit var map: MutableMap<Any?, Any?>

    constructor(flag: Int) {
        // Flags 1 and unknown values give an insertion-ordered map, flags 2, 4 and 5 a default
        // HashMap, and 6 and 7 a HashMap of initial capacity 3. Flag 8 prefills three string keys
        // with arrays of names.
        map = when(flag){
            1 -> mutableMapOf()
            2 -> HashMap<Any?, Any?>()
            4 -> HashMap<Any?, Any?>()
            5 -> HashMap<Any?, Any?>()
            6 -> HashMap<Any?, Any?>(3)
            7 -> HashMap<Any?, Any?>(3)
            8 -> mutableMapOf<Any?, Any?>(
                "session_start" to arrayOf("session_amount", "from_push", "first_launch", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id"),
                "unlock__any_plan__purchase" to arrayOf(
                    "screen_name",
                    "product",
                    "af_currency",
                    "af_revenue",
                    "transaction_id",
                    "order_id",
                    "screen_order",
                    "user_id",
                    "session_id",
                    "version_code",
                    "version_name",
                    "idfa",
                    "af_id"
                ),
                "unlock__any_plan__restore" to arrayOf("screen_name", "screen_order", "user_id", "session_id", "version_code", "version_name", "idfa", "af_id")
            )
            else -> mutableMapOf()
        }
    }

    constructor() : super()

    fun addMigrations(vararg migrations: Migration){
        // Each start version maps to a sorted map keyed by end version, so 1→2 and 1→3 yield
        // map[1] = {2, 3}. A second migration with the same start and end replaces the first after
        // the warning. The cast fails if that start key already holds some other type.
        migrations.forEach { migration ->
            map.getOrPut(migration.startVersion){ sortedMapOf<Int, Migration>()}.let { migrations ->
                migrations as TreeMap<Int, Migration>
                if(migrations.containsKey(migration.endVersion)){
                    Log.w("ROOM", "Overriding migration ${migrations[migration.endVersion]} with $migration")
                }
                migrations[migration.endVersion] = migration
            }
        }
    }

    /**
     * Returns null when no entry exists, and throws if the entry is not a ComposerUpdaterHelper.
     */
    fun getConverter(c: Class<*>): ComposerUpdaterHelper<*, *>? = map[c] as ComposerUpdaterHelper<*, *>?

    fun putValues(values: HashMap<String, Any?>){
        // Null values are stored as explicit null entries rather than skipped.
        values.entries.forEach { (key, value) ->
            if(value == null){
                map.put(key, null)
                return@forEach
            }
            // Primitive arrays are stored as boxed arrays.
            when(val c = value::class.java){
                // Short, Char and their arrays are not listed and throw. Entries handled before
                // the failing one stay in the map.
                Boolean::class.javaObjectType, Byte::class.javaObjectType,
                Int::class.javaObjectType, Long::class.javaObjectType,
                Float::class.javaObjectType, Double::class.javaObjectType,
                String::class.java,
                Array<Boolean>::class.java, Array<Byte>::class.java,
                Array<Int>::class.java, Array<Long>::class.java,
                Array<Float>::class.java, Array<Double>::class.java,
                Array<String>::class.java -> map[key] = value
                // An IntArray such as [1, 2] is stored as Array<Int> [1, 2], so readers see only
                // boxed arrays.
                BooleanArray::class.java -> map[key] = (value as BooleanArray).toTypedArray()
                ByteArray::class.java -> map[key] = (value as ByteArray).toTypedArray()
                IntArray::class.java -> map[key] = (value as IntArray).toTypedArray()
                LongArray::class.java -> map[key] = (value as LongArray).toTypedArray()
                FloatArray::class.java -> map[key] = (value as FloatArray).toTypedArray()
                DoubleArray::class.java -> map[key] = (value as DoubleArray).toTypedArray()
                else -> throw IllegalArgumentException("Key $key has invalid type $c")
            }
        }
    }

    /**
     * Shares the map with getConverter, so a class key replaces any earlier converter.
     */
    fun putConverter(c: Class<*>, converter: ComposerUpdaterHelper<*, *>){
        map[c] = converter
    }
}
