/*
 * Presents a Multimap under converted key and value types by translating each call onto src, which
 * holds all stored data. Reads convert with kSrc2Dest and vSrc2Dest, and writes convert back with
 * kDest2Src and vDest2Src, so each pair must be inverse for a written entry to be found again.
 * Lists returned by get, put and remove are fresh mapped copies. getOrCreate, keys, entries and
 * values return views whose edits reach src.
 */
package multimap

import collect.Multimap
import java.util.AbstractMap

class MappedListMultimap<K_SRC, K_DEST, V_SRC, V_DEST>(
    val src: Multimap<K_SRC, V_SRC>,
    private val kSrc2Dest: (K_SRC) -> K_DEST,
    private val kDest2Src: (K_DEST) -> K_SRC,
    private val vSrc2Dest: (V_SRC) -> V_DEST,
    private val vDest2Src: (V_DEST) -> V_SRC
) : Multimap<K_DEST, V_DEST> {

    /**
     * Builds a new list on each call: [1, 2] with vSrc2Dest = toString gives ["1", "2"]. Editing
     * that result never touches src.
     */
    val listMapper = { list: List<V_SRC> -> list.map(vSrc2Dest) }

    val listUnwrapper = { list: List<V_DEST> -> list.map(vDest2Src) }

    override val size: Int
        get() = src.size

    override fun put(key: K_DEST, value: List<V_DEST>): List<V_DEST>? {
        val source_key = kDest2Src(key)
        val source_value = listUnwrapper(value)
        // The previous source list, if any, comes back converted to destination values.
        return src.put(source_key, source_value)?.let(listMapper)
    }

    /**
     * Replaces any existing list under the key with a one-element list instead of adding to it.
     */
    override fun putSingle(key: K_DEST, value: V_DEST): List<V_DEST>? = put(key, listOf(value))

    // Returns a view of the list stored under the key, storing an empty one in the source first if there is none.
    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(key: K_DEST): MutableList<V_DEST> {
        val k_src = kDest2Src(key)
        val list = src[k_src] ?: run {
            // An empty list is stored under the converted key, then read back from the source so
            // the view writes to the stored list.
            src.put(k_src, ArrayList())
            src.getValue(k_src)
        }
        // The cast needs the stored list to be mutable; the ArrayList stored above is.
        val srcList = list as MutableList<V_SRC>
        return object : AbstractMutableList<V_DEST>() {
            override val size: Int
                get() = srcList.size
            // Elements are converted on every access, and nothing is cached.
            override fun get(index: Int): V_DEST = vSrc2Dest(srcList[index])
            override fun add(index: Int, element: V_DEST) = srcList.add(index, vDest2Src(element))
            override fun removeAt(index: Int): V_DEST = vSrc2Dest(srcList.removeAt(index))
            override fun set(index: Int, element: V_DEST): V_DEST = vSrc2Dest(srcList.set(index, vDest2Src(element)))
        }
    }

    override fun clear() {
        src.clear()
    }

    override fun containsKey(key: K_DEST): Boolean = src.containsKey(kDest2Src(key))

    override fun containsValue(value: List<V_DEST>): Boolean = src.containsValue(listUnwrapper(value))

    override fun keySequence(): Sequence<K_DEST> = src.keySequence().map(kSrc2Dest)

    /**
     * Each entry is a new SimpleEntry, so setValue on it changes only that copy, not src.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K_DEST, List<V_DEST>>>
        get() = MappedSet<MutableMap.MutableEntry<K_SRC, List<V_SRC>>, MutableMap.MutableEntry<K_DEST, List<V_DEST>>>(
            src.entries,
            { entry -> AbstractMap.SimpleEntry(kSrc2Dest(entry.key), listMapper(entry.value)) },
            { entry -> AbstractMap.SimpleEntry(kDest2Src(entry.key), listUnwrapper(entry.value)) }
        )

    override fun get(key: K_DEST): List<V_DEST>? {
        val k_src = kDest2Src(key)
        return src[k_src]?.let(listMapper)
    }

    override fun isEmpty(): Boolean = src.isEmpty()

    override val keys: MutableSet<K_DEST>
        get() = MappedSet(src.keys, kSrc2Dest, kDest2Src)

    @Suppress("UNCHECKED_CAST")
    override fun append(key: String, value: String): Boolean = getOrCreate(key as K_DEST).add(value as V_DEST)

    override fun putAll(from: Map<out K_DEST, List<V_DEST>>) {
        // Each key's list is replaced, not extended.
        for ((key, value) in from) {
            src.put(kDest2Src(key), listUnwrapper(value))
        }
    }

    override fun remove(key: K_DEST): List<V_DEST>? = src.remove(kDest2Src(key))?.let(listMapper)

    override val values: MutableCollection<List<V_DEST>>
        get() = MappedMutableCollection(src.values, listMapper, listUnwrapper)

    /**
     * Creates the list if absent, then adds through the view, converting each value with
     * vDest2Src.
     */
    override fun appendAll(key: K_DEST, values: Collection<V_DEST>): Boolean = getOrCreate(key).addAll(values)
}
