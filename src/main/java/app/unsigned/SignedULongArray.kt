/*
 * Pairs a raw LongArray with a sign flag. toString prints the array's contents, and hashCode mixes
 * the content hash with the sign.
 */
package app.unsigned

public class SignedULongArray(
    public val storage: LongArray,
    public val sign: Boolean,
) {
    override fun toString(): String =
        "SignedULongArray(unsignedValue=ULongArray(storage=${storage.contentToString()}), sign=$sign)"
    /**
     * For storage [1] and sign true, the content hash is 31 + 1 = 32, so the result is 32 * 31 + 1
     * = 993.
     */
    override fun hashCode(): Int = (storage.contentHashCode()) * 31 + (if (sign) 1 else 0)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SignedULongArray

        // The storage arrays are compared by reference
        if (storage !== other.storage) return false
        if (sign != other.sign) return false

        return true
    }
}
