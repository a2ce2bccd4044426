/*
 * Turns an integer index into a navigation argument setup: invoking an instance on a
 * NavArgumentBuilder sets the builder's NavType and, for some indexes, its nullability and a
 * default value. Because the class is a one-argument function on the builder, an instance can be
 * passed as a builder block. The companion keeps one shared instance per index from 0 to 29, so
 * callers pick a preset by name instead of constructing one.
 */
package app.navigation3

import androidx.navigation.NavArgumentBuilder
import nav.args.AnalyticsParamsNavType
import nav.args.DateNavType
import nav.args.DisplayNavType
import nav.args.EnumNavType
import nav.args.FloatNavType
import nav.args.ListNavType
import nav.args.MapNavType
import nav.args.NavArg23Type
import nav.args.NavArgTypes
import nav.args.ObjectNavType

/**
 * Configures a nav argument builder; the index selects the argument type and options.
 */
class NavArgumentConfig2(
    val index: Int
) : Function1<NavArgumentBuilder, Unit> {

    /**
     * Each branch writes only the fields it needs and then returns. Fields it does not write keep
     * the builder's own defaults, so most indexes give a required, non-nullable argument.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        // Branch order does not matter because every index appears once; index 8 sits after 10 but
        // is matched the same way. Any index without its own branch, such as 29 or a negative
        // number, takes the else path.
        when (index) {
            0 -> {
                builder.type = ca.d_2.r
                return
            }

            1 -> {
                builder.type = ListNavType
                return
            }

            // Setting defaultValue, even to null, marks the argument optional. The navigation
            // library only accepts a null default when nullable is true and the chosen type allows
            // nulls; otherwise building the argument fails.
            2 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = FloatNavType
                return
            }

            3 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = MapNavType
                return
            }

            4 -> {
                builder.type = ca.c_2.r
                return
            }

            5 -> {
                builder.type = ca.d_2.r
                return
            }

            6 -> {
                builder.type = ca.d_2.r
                return
            }

            7 -> {
                builder.type = AnalyticsParamsNavType
                return
            }

            9 -> {
                builder.type = ca.d_2.r
                return
            }

            10 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = ObjectNavType
                return
            }

            // Index 8 is nullable but sets no default, so the argument must still be supplied,
            // though it may carry null.
            8 -> {
                builder.nullable = true
                builder.type = NavArgTypes.navArg8Type
                return
            }

            11 -> {
                builder.type = DateNavType
                return
            }

            12 -> {
                builder.type = EnumNavType
                return
            }

            13 -> {
                builder.type = NavArgTypes.navArg13Type
                return
            }

            14 -> {
                builder.type = ca.d_2.r
                return
            }

            15 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = NavArgTypes.navArg15Type
                return
            }

            16 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = NavArgTypes.navArg16Type
                return
            }

            // Index 17 is required and non-null. Index 25 reuses the same type with the same
            // settings, so the two differ only in index.
            17 -> {
                builder.type = NavArgTypes.navArg17Type
                return
            }

            18 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = ca.d_2.r
                return
            }

            19 -> {
                builder.type = DisplayNavType
                return
            }

            20 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = ca.d_2.r
                return
            }

            21 -> {
                // Index 21 is the only branch with a non-null default: the argument may be omitted
                // and then resolves to false, while staying non-nullable.
                builder.defaultValue = false
                builder.type = ca.a_2.r
                return
            }

            22 -> {
                builder.defaultValue = null
                builder.nullable = true
                builder.type = NavArgTypes.navArg22Type
                return
            }

            23 -> {
                builder.type = NavArg23Type
                return
            }

            24 -> {
                builder.type = NavArgTypes.navArg24Type
                return
            }

            25 -> {
                builder.type = NavArgTypes.navArg17Type
                return
            }

            26 -> {
                builder.type = NavArgTypes.navArg26Type
                return
            }

            // Indexes 27 and 28 share navArg16Type with index 16 but drop its null default and
            // nullability, so unlike 16 they must be present and non-null.
            27 -> {
                builder.type = NavArgTypes.navArg16Type
                return
            }

            28 -> {
                builder.type = NavArgTypes.navArg16Type
                return
            }

            else -> {
                // Reached for 29, the last companion preset, and for any other unlisted index. It
                // sets the same type as indexes 0, 5, 6, 9 and 14 and leaves nullability and the
                // default untouched.
                builder.type = ca.d_2.r
                return
            }
        }
    }

    /**
     * Presets are created once with the class and then reused; NAV_ARG_n wraps index n for every n
     * from 0 to 29.
     */
    companion object {
        val NAV_ARG_0: NavArgumentConfig2 = NavArgumentConfig2(0)
        val NAV_ARG_1: NavArgumentConfig2 = NavArgumentConfig2(1)
        val NAV_ARG_2: NavArgumentConfig2 = NavArgumentConfig2(2)
        val NAV_ARG_3: NavArgumentConfig2 = NavArgumentConfig2(3)
        val NAV_ARG_4: NavArgumentConfig2 = NavArgumentConfig2(4)
        val NAV_ARG_5: NavArgumentConfig2 = NavArgumentConfig2(5)
        val NAV_ARG_6: NavArgumentConfig2 = NavArgumentConfig2(6)
        val NAV_ARG_7: NavArgumentConfig2 = NavArgumentConfig2(7)
        val NAV_ARG_8: NavArgumentConfig2 = NavArgumentConfig2(8)
        val NAV_ARG_9: NavArgumentConfig2 = NavArgumentConfig2(9)
        val NAV_ARG_10: NavArgumentConfig2 = NavArgumentConfig2(10)
        val NAV_ARG_11: NavArgumentConfig2 = NavArgumentConfig2(11)
        val NAV_ARG_12: NavArgumentConfig2 = NavArgumentConfig2(12)
        val NAV_ARG_13: NavArgumentConfig2 = NavArgumentConfig2(13)
        val NAV_ARG_14: NavArgumentConfig2 = NavArgumentConfig2(14)
        val NAV_ARG_15: NavArgumentConfig2 = NavArgumentConfig2(15)
        val NAV_ARG_16: NavArgumentConfig2 = NavArgumentConfig2(16)
        val NAV_ARG_17: NavArgumentConfig2 = NavArgumentConfig2(17)
        val NAV_ARG_18: NavArgumentConfig2 = NavArgumentConfig2(18)
        val NAV_ARG_19: NavArgumentConfig2 = NavArgumentConfig2(19)
        val NAV_ARG_20: NavArgumentConfig2 = NavArgumentConfig2(20)
        val NAV_ARG_21: NavArgumentConfig2 = NavArgumentConfig2(21)
        val NAV_ARG_22: NavArgumentConfig2 = NavArgumentConfig2(22)
        val NAV_ARG_23: NavArgumentConfig2 = NavArgumentConfig2(23)
        val NAV_ARG_24: NavArgumentConfig2 = NavArgumentConfig2(24)
        val NAV_ARG_25: NavArgumentConfig2 = NavArgumentConfig2(25)
        val NAV_ARG_26: NavArgumentConfig2 = NavArgumentConfig2(26)
        val NAV_ARG_27: NavArgumentConfig2 = NavArgumentConfig2(27)
        val NAV_ARG_28: NavArgumentConfig2 = NavArgumentConfig2(28)
        val NAV_ARG_29: NavArgumentConfig2 = NavArgumentConfig2(29)
    }
}
