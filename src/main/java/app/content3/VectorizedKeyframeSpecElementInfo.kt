package app.content3

public data class VectorizedKeyframeSpecElementInfo<V : u_2>(
    val vectorValue: V,
    val easing: D_2,
    val arcMode: Int
) {
    /**
     * Prints arcMode wrapped as ArcMode(value=...) rather than as a bare number.
     */
    override fun toString(): String =
        "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, arcMode=ArcMode(value=$arcMode))"
}
