package classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val cache = ConcurrentHashMap<KClass<*>, String>()

// Caches the Java class name for each class reference
fun KClass<*>.nameOf(): String {
    // Concurrent misses may each compute the name; the later put overwrites the earlier one.
    val cached = cache[this]
    if (cached != null) return cached
    val name: String = this.java.name
    cache[this] = name
    return name
}
