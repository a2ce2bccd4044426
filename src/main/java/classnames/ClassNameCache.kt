package classnames

import Pb.d_2
import V3.s_2
import java.util.concurrent.ConcurrentHashMap

private val cache = ConcurrentHashMap<d_2<*>, String>()

// Caches the Java class name for each class reference
fun d_2<*>.nameOf(): String {
    // Concurrent misses may each compute the name; the later put overwrites the earlier one.
    val cached = cache[this]
    if (cached != null) return cached
    val name: String = s_2.G(this).name
    cache[this] = name
    return name
}
