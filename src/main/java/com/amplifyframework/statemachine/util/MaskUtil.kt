/*
 * Masks text by keeping four leading characters plus "***", and applies this to chosen map keys.
 */
package com.amplifyframework.statemachine.util

fun String?.mask(): String {
    // "abcde" becomes "abcd***"; null or four characters or fewer give only "***".
    return if (this != null && this.length > 4) this.substring(0, 4) + "***" else "***"
}

fun Map<String, String>.mask(vararg keys: String): Map<String, String> {
    // Unlisted keys keep their values; mapValues returns a new map.
    return mapValues { (key, value) -> if (keys.contains(key)) value.mask() else value }
}
