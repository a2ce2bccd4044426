package app.picker

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class FontSizeRange(minFontSize: TextUnit, maxFontSize: TextUnit, step: TextUnit = defaultStep) {
    // Fields are assigned before validation because the error messages append this, and toString
    // reads all three fields.
    val min: TextUnit = minFontSize
    val max: TextUnit = maxFontSize
    val step: TextUnit = step

    init {
        // Values are compared through their numbers, so equal min and max are accepted.
        require(min.value.compareTo(max.value) <= 0) { "min should be less or equal to max, $this" }
        require(step.value > 0.0f) { "step should be greater than 0, $this" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSizeRange) return false
        // Each field is compared as a TextUnit rather than by identity.
        return min == other.min && max == other.max && step == other.step
    }

    override fun hashCode(): Int = step.hashCode() + (max.hashCode() + min.hashCode() * 31) * 31

    override fun toString(): String = "FontSizeRange(min=$min, max=$max, step=$step)"

    companion object {
        val defaultStep: TextUnit = 1.sp

        /**
         * This goes through the full constructor, so it throws if the new max is below range.min.
         */
        @JvmStatic
        fun withMax(range: FontSizeRange, max: TextUnit): FontSizeRange = FontSizeRange(range.min, max, range.step)
    }
}
