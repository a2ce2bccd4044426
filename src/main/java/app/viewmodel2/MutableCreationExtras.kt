package app.viewmodel2

/**
 * Copies the entries of initialExtras once. Later changes to that object are not seen here.
 */
class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras.instance) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    /**
     * T is not checked against the stored value, so a wrong type fails where the caller uses it.
     * An absent key gives null.
     */
    public override operator fun <T : Any> get(key: DateField): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Add the key-value [element] to the map.
     *
     * @param key key of the element to add to the extras.
     * @param element the element to add to the extras.
     */
    operator fun <T : Any> set(key: DateField, element: T) {
        // Replaces any value already stored under key.
        map[key] = element
    }
}
