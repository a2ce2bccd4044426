package app.util3

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import kotlin.math.max
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser
import x5.t_2
import x5.z_2

// The library half of the R8-merged ResourceUtils (its DAO base stands in ResourceUtils.kt).
object ResourceUtilsCompanion {
        /**
         * When condition is false, throws what a6.r0_2.a builds from message with no cause;
         * otherwise does nothing.
         */
        fun checkCondition(message: String, condition: Boolean) { if (!(condition)) { throw a6.r0_2.a(message, null) } }

        /**
         * Suspends until dataStore.a completes with the wrapped transform, then returns its
         * result.
         */
        suspend fun updateStore(dataStore: L1.j_2, transform: Function2<*, *, *>): Any? =
            dataStore.a(P1.h_2(transform, null))

        /**
         * The four builders differ only in the leading code (0, 3, 2, 1), the scale and the last
         * flag, which only the padded one sets.
         */
        inline fun buildDefaultTransform(navTypes: y5.c_2, chart: m5.c_2): t5.a_2 =
            t5.a_2(
                0,
                t_2.a(
                    navTypes, chart, 1.0f, x5.f_2.a, false,
                )
            )

        inline fun buildPaddedTransform(navTypes: y5.c_2, chart: m5.c_2): t5.a_2 =
            t5.a_2(
                3,
                t_2.a(
                    navTypes, chart, z5.g_2.c(), z_2.a, true,
                )
            )

        inline fun buildCenterTransform(navTypes: y5.c_2, chart: m5.c_2): t5.a_2 =
            t5.a_2(
                2,
                t_2.a(
                    navTypes, chart, 1.0f, x5.p_2.a, false,
                )
            )

        /**
         * z1 picks the z5.g_2.c() scale instead of 1.0f.
         */
        inline fun buildTransformWithScale(dateField: y5.b_2, chart: m5.c_2, z1: Boolean): t5.b_2 =
            t5.b_2(
                1,
                t_2.a(
                    dateField,
                    chart,
                    if (z1) z5.g_2.c() else 1.0f, x5.j_2.a, false,
                )
            )

        inline fun createFixedSize(f: Float): X.r0_2 = X.r0_2(f)

        /**
         * Returns null when the android tint attribute is absent or inflation fails; always reads
         * index 1.
         */
        fun loadColorStateList(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme): ColorStateList? {
            if (hasAndroidAttribute(parser, "tint")) {
                val typedValueReuse = TypedValue()
                val typedValue: TypedValue = typedValueReuse
                array.getValue(1, typedValue)
                val type = typedValue.type
                // A theme attribute reference can't be resolved here, so it throws instead of
                // returning null.
                if (type == TypedValue.TYPE_ATTRIBUTE) {
                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $typedValue")
                }
                // A plain color int becomes a single-state list without loading any resource.
                if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return ColorStateList.valueOf(typedValue.data)
                }
                val resources = array.resources
                // A missing id falls back to 0, so getXml fails and the catch returns null.
                val resourceId = array.getResourceId(1, 0)
                return try {
                    r1.c_2.a(resources, resources.getXml(resourceId), theme)
                } catch (e: Exception) {
                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                    null
                }
            }
            return null
        }

        /**
         * With no theme, attributes resolve from resources alone, without theme defaults.
         */
        inline fun obtainStyledAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet, ints: IntArray): TypedArray = if (theme == null) {
            resources.obtainAttributes(set, ints)
        } else {
            theme.obtainStyledAttributes(set, ints, 0, 0)
        }

        /**
         * Target over source per axis: 100x50 into 200x200 gives 2.0 and 4.0, so FIT returns 2.0
         * and FILL 4.0. A zero source size gives infinity or NaN.
         */
        fun computeScale(i: Int, i2: Int, i3: Int, i4: Int, scaleType: h5.f_2): Double {
            val d = i3.toDouble() / i
            val d2 = i4.toDouble() / i2
            return when (scaleType) {
                h5.f_2.FIT -> min(d, d2)
                h5.f_2.FILL -> max(d, d2)
            }
        }

        /**
         * Never returns null. An absent attribute or a failed inflation yields color 0.
         */
        fun loadComplexColor(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme, attrName: String, index: Int): O.j_2 {
            if (hasAndroidAttribute(parser, attrName)) {
                val typedValueReuse = TypedValue()
                val typedValue: TypedValue = typedValueReuse
                array.getValue(index, typedValue)
                val type = typedValue.type
                if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return O.j_2(null, typedValue.data, null)
                }
                val resources = array.resources
                val resourceId = array.getResourceId(index, 0)
                val complexColor = try {
                    O.j_2.c(resources, resourceId, theme)
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                    null
                }
                if (complexColor != null) {
                    return complexColor
                }
            }
            return O.j_2(null, 0, null)
        }

        // Packs the raw bits of f into the high and of f2 into the low 32 bits.
        fun packFloatPair(f: Float, f2: Float): Long =
            (f.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)

        /**
         * Only the android namespace is checked, so a same-named attribute in another namespace
         * doesn't count.
         */
        inline fun hasAndroidAttribute(parser: XmlPullParser, attrName: String): Boolean = parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null

        /**
         * A null id gives null. An exact key match merges per-field overrides onto that
         * partition's defaults. Otherwise the first pattern match via c, then the partition named
         * aws, supplies its defaults as they are, or null if neither exists.
         */
        fun resolvePartitionConfig(s: String?, partitions: List<x3.a_2>): x3.b_2? {
            if (s == null) {
                return null
            }
            val maybeNull = partitions.firstOrNull { it.b.containsKey(s) }
            if (maybeNull != null) {
                // The key is present because this partition was picked by containsKey(s).
                val regionOverride = maybeNull.b[s]!!
                val defaults = maybeNull.d
                return x3.b_2(
                    regionOverride.a ?: defaults.a,
                    regionOverride.b ?: defaults.b,
                    regionOverride.c ?: defaults.c,
                    regionOverride.d ?: defaults.d,
                    regionOverride.e ?: defaults.e,
                )
            }
            val maybeNull2 = partitions.firstOrNull { it.c.c(s) }
            return (maybeNull2 ?: partitions.firstOrNull { it.a == "aws" })?.d
        }
}
