package app.cycle3

import app.compose.lambda.ComposeSwitchLambda
import app.convert.ConverterUtils
import app.picker.ComposeComponents
import app.pills.ui.ComposableWrapper
import app.theme.Palette
import app.ui.screens.ScreenContent
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.text.Regex

/**
 * A row with the icon first, then a column holding title above value.
 */
fun PhaseRow(
    drawableIcon: Int,
    title: String,
    value: String,
    modifier: j0.r_2?,
    composer: X.o_2?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer as X.s_2
    composerImpl.X(-690839300)
    // Each parameter owns a 3-bit slot of changed: 14, 112, 896, 7168. A set bit in changedFlags
    // forces that slot to 6. A slot the caller left at 0 is filled from e/g: 4 when the call
    // returns true, 2 otherwise. Only 2 or 6 lets the skip test below pass.
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.e(drawableIcon)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.g(title)) 32 else 16
    }
    if ((changedFlags and 4) != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.g(value)) 256 else 128
    }
    val defaultModifier = changedFlags and 8
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 3072
    } else if ((changed and 7168) == 0) {
        changed2 = changed2 or if (composerImpl.g(modifier2)) 2048 else 1024
    }
    // Skip test. 5851 keeps bit 0 plus the 2 and 8 bits of each 3-bit slot, and 1170 is
    // 2+16+128+1024. So this passes only when bit 0 is clear and every slot reads 2 or 6, and A()
    // is true. For example, 6|16|128|3072 (defaulted modifier) masks to 1170 and still skips. Any
    // slot at 4 fails the test.
    if ((changed2 and 5851) == 1170 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultModifier != 0) {
            modifier2 = j0.o_2.b
        }
        val rowMeasurePolicy = B.l0_2.a(
            B.o_2.g(8),
            j0.b_2.R,
            composerImpl,
            54
        )
        val hash = composerImpl.P
        val compositionContext = composerImpl.n()
        val materialized = j0.a_2.d(composerImpl, modifier2)
        val factory = H0.k_2.b
        val isApplierValid = composerImpl.a is X.f_2
        if (!isApplierValid) {
            Vb.L_2.A()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = H0.k_2.g
        V3.m_2.w(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = H0.k_2.f
        V3.m_2.w(composerImpl, compositionContext, setCompositionLocalMap)
        val setReconcile = H0.k_2.j
        // a_2.t runs only when O is set or K() no longer equals the P value read before the node
        // was opened.
        if (composerImpl.O || composerImpl.K() != hash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(
                hash,
                composerImpl,
                hash,
                setReconcile
            )
        }
        val setModifier = H0.k_2.d
        V3.m_2.w(composerImpl, materialized, setModifier)
        val rowScope = B.p0_2.a
        // changed2 and 14 passes on only the icon's own slot.
        V3.b_2.d(drawableIcon, changed2 and 14, 6, composerImpl, null, null)
        val weightModifier = B.o0_2.a(rowScope, j0.o_2.b, 1.0f)
        val columnMeasurePolicy = B.A_2.a(
            B.o_2.g(4),
            j0.b_2.T,
            composerImpl,
            6
        )
        val hash2 = composerImpl.P
        val compositionContext2 = composerImpl.n()
        val materialized2 = j0.a_2.d(composerImpl, weightModifier)
        if (!isApplierValid) {
            Vb.L_2.A()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(
            composerImpl,
            columnMeasurePolicy,
            setMeasurePolicy
        )
        V3.m_2.w(composerImpl, compositionContext2, setCompositionLocalMap)
        if (composerImpl.O || composerImpl.K() != hash2) {
            com.amplifyframework.auth.cognito.actions.a_2.t(
                hash2,
                composerImpl,
                hash2,
                setReconcile
            )
        }
        V3.m_2.w(composerImpl, materialized2, setModifier)
        val fontWeight = U0.m_2.R
        // changed2 shr 3 and 14 moves the title slot (112) into the first slot, matching title's
        // position as the first argument.
        U.l3_2.b(
            title,
            null,
            Palette.titleText,
            P3.A_2.q(11),
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            P3.A_2.q(13),
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            changed2 shr 3 and 14 or 200064,
            6,
            130002
        )
        // changed2 shr 6 and 14 moves the value slot (896) into the first slot for value.
        U.l3_2.b(
            value,
            null,
            0L,
            0L,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            (composerImpl.l(U.u3_2.a) as U.s3_2).l,
            composerImpl,
            changed2 shr 6 and 14 or 196608,
            0,
            65502
        )
        // Two closes, one for each Z() above: the inner column first, then the outer row.
        composerImpl.r(true)
        composerImpl.r(true)
    }
    // The restart lambda gets the caller's original changed and changedFlags, not changed2. On a
    // re-run the slots are recomputed and defaults re-applied.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = LabelledContentLambda(
            drawableIcon,
            title,
            value,
            modifier2,
            changed,
            changedFlags
        )
    }
}

fun OpenCalendarButton(
    state: X.t1_2,
    onOpenToCalendarInEditMode: () -> Unit,
    modifier: j0.r_2?,
    composer: X.o_2?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    var modifier2 = modifier
    val composerImpl = composer as X.s_2
    composerImpl.X(-1272989538)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.g(state)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = (if (composerImpl.i(onOpenToCalendarInEditMode)) 32 else 16) or changed2
    }
    val defaultModifier = changedFlags and 4
    if (defaultModifier != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.g(modifier2)) 256 else 128
    }
    if ((changed2 and 731) == 146 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultModifier != 0) {
            modifier2 = j0.o_2.b
        }
        // changed2 shr 6 and 14 moves the modifier slot (896) into the first slot, because
        // modifier2 is the first argument here.
        Ad.e_2.b(
            modifier2,
            I.f_2.a(16),
            0L,
            null,
            2.0f,
            f0.d_2.b(
                -842494463,
                MedicalInfoContent(onOpenToCalendarInEditMode, state, 0),
                composerImpl
            ),
            composerImpl,
            changed2 shr 6 and 14 or 1769472,
            28
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // Copies of the original bits go to the restart lambda, so a re-run starts from the
        // caller's flags.
        val changedFlags2 = changed
        val changedFlags3 = changedFlags
        scope.d = ComposeSwitchLambda(
            changedFlags2,
            changedFlags3,
            25,
            modifier2,
            state,
            onOpenToCalendarInEditMode
        )
    }
}

/**
 * A row with the icon followed by the description text at 12 for the size argument.
 */
fun PhaseDescription(
    drawableIcon: Int,
    description: P0.f_2?,
    modifier: j0.r_2?,
    composer: X.o_2?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer as X.s_2
    composerImpl.X(-1084958441)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.e(drawableIcon)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.g(description)) 32 else 16
    }
    val defaultModifier = changedFlags and 4
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.g(modifier2)) 256 else 128
    }
    if ((changed2 and 731) == 146 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultModifier != 0) {
            modifier2 = j0.o_2.b
        }
        val rowMeasurePolicy = B.l0_2.a(
            B.o_2.g(8),
            j0.b_2.R,
            composerImpl,
            54
        )
        val hash = composerImpl.P
        val compositionContext = composerImpl.n()
        val materialized = j0.a_2.d(composerImpl, modifier2)
        val factory = H0.k_2.b
        if (!(composerImpl.a is X.f_2)) {
            Vb.L_2.A()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = H0.k_2.g
        V3.m_2.w(composerImpl, rowMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = H0.k_2.f
        V3.m_2.w(composerImpl, compositionContext, setCompositionLocalMap)
        val setReconcile = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != hash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(
                hash,
                composerImpl,
                hash,
                setReconcile
            )
        }
        val setModifier = H0.k_2.d
        V3.m_2.w(composerImpl, materialized, setModifier)
        // Only the icon's slot (14) is forwarded.
        V3.b_2.d(drawableIcon, changed2 and 14, 6, composerImpl, null, null)
        val textStyle = (composerImpl.l(U.u3_2.a) as U.s3_2).l
        // The description slot (112) is shifted down into the first slot to match description's
        // position.
        U.l3_2.c(
            description,
            null,
            0L,
            P3.A_2.q(12),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            textStyle,
            composerImpl,
            changed2 shr 3 and 14 or 3072,
            0,
            131062
        )
        // One close, matching the single Z() for the row.
        composerImpl.r(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = U.e0_2(
            drawableIcon,
            description,
            modifier2,
            changed,
            changedFlags
        )
    }
}

/**
 * Three rows in order: period or delay, fertility window, and ovulation. All dates use one
 * year-less MEDIUM formatter.
 */
fun PhaseDetails(
    uiState: FullOvulationState,
    modifier: j0.r_2?,
    composer: X.o_2?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer as X.s_2
    composerImpl.X(-419101193)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.g(uiState)) 4 else 2
    } else {
        changed2 = changed
    }
    val defaultModifier = changedFlags and 2
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.g(modifier2)) 32 else 16
    }
    if ((changed2 and 91) == 18 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultModifier != 0) {
            modifier2 = j0.o_2.b
        }
        val locale = ComposeComponents.rememberLocale(composerImpl)
        composerImpl.V(711905778)
        val localeChanged = composerImpl.g(locale)
        var cachedFormatter = composerImpl.K()
        // The formatter is rebuilt only when g reports the locale as changed or the stored slot
        // still equals X.n_2.a. Otherwise the one saved by f0 on an earlier pass is reused, so the
        // pattern lookup and regex don't run on every recomposition.
        if (localeChanged || cachedFormatter == X.n_2.a) {
            // Localized medium date pattern with the year part removed
            val localizedDateTimePattern =
                DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.MEDIUM,
                    null,
                    IsoChronology.INSTANCE,
                    locale
                )
            // Strips the year field and the separators around it, up to the next d or M. A literal
            // quoted " 'de' " just before y goes with it. A pattern such as "MMM d, y" becomes
            // "MMM d", and "y-MM-dd" becomes "MM-dd". The formatter built here can only print day
            // and month.
            cachedFormatter = DateTimeFormatter.ofPattern(
                Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(
                    localizedDateTimePattern,
                    ""
                ),
                locale
            )
            composerImpl.f0(cachedFormatter)
        }
        val dateTimeFormatter = cachedFormatter as DateTimeFormatter
        composerImpl.r(false)
        val periodOrDelay = uiState.periodOrDelay
        val periodTitle: String
        val periodValue: String
        val iconRes: Int
        if (periodOrDelay is Delay) {
            composerImpl.V(711906051)
            val title = T4.t_2.L(R.string.phase_delay, composerImpl)
            // daysCount both selects the plural form and fills the number into it.
            val quantityString =
                T4.t_2.y(
                    R.plurals.days,
                    periodOrDelay.daysCount,
                    arrayOf(periodOrDelay.daysCount),
                    composerImpl
                )
            // The plural text is lowercased with Locale.ROOT, so the result does not depend on the
            // device locale's case rules.
            periodValue = T4.t_2.M(
                R.string.delay_for_days,
                arrayOf(quantityString.lowercase(Locale.ROOT)),
                composerImpl
            )
            composerImpl.r(false)
            iconRes = R.drawable.ic_phase_delay
            periodTitle = title
        } else {
            // Only Delay and Period2 are handled. Any other value closes the just-opened group
            // with r(false) before throwing, so V/r calls stay paired.
            if (!(periodOrDelay is Period2)) {
                composerImpl.V(711901933)
                composerImpl.r(false)
                throw wb.p_2(0)
            }
            composerImpl.V(711906449)
            val title = T4.t_2.L(R.string.phase_period, composerImpl)
            periodValue = T4.t_2.M(
                R.string.dates_interval,
                arrayOf(
                    dateTimeFormatter.format(periodOrDelay.start),
                    dateTimeFormatter.format(periodOrDelay.end)
                ),
                composerImpl
            )
            composerImpl.r(false)
            iconRes = R.drawable.ic_phase_period
            periodTitle = title
        }
        composerImpl.V(711906846)
        // component1 and component2 are printed as the two ends of the interval, in that order.
        val datesRange = uiState.fertilityWindowDatesRange
        val fertilityValue = T4.t_2.M(
            R.string.dates_interval,
            arrayOf(
                dateTimeFormatter.format(datesRange.component1()),
                dateTimeFormatter.format(datesRange.component2())
            ),
            composerImpl
        )
        composerImpl.r(false)
        // The ovulation date uses the same year-less formatter as the two intervals above.
        val ovulationValue = dateTimeFormatter.format(uiState.ovulationDate)
        val columnMeasurePolicy = B.A_2.a(
            B.o_2.g(16),
            j0.b_2.T,
            composerImpl,
            6
        )
        val hash = composerImpl.P
        val compositionContext = composerImpl.n()
        val materialized = j0.a_2.d(composerImpl, modifier2)
        val factory = H0.k_2.b
        if (!(composerImpl.a is X.f_2)) {
            Vb.L_2.A()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(
            composerImpl,
            columnMeasurePolicy,
            H0.k_2.g
        )
        V3.m_2.w(composerImpl, compositionContext, H0.k_2.f)
        val setReconcile = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != hash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(
                hash,
                composerImpl,
                hash,
                setReconcile
            )
        }
        V3.m_2.w(composerImpl, materialized, H0.k_2.d)
        // changed 0 leaves every slot for PhaseRow to evaluate itself. changedFlags 8 marks the
        // modifier as defaulted, so the null here is replaced with j0.o_2.b.
        PhaseRow(
            iconRes,
            periodTitle,
            periodValue,
            null,
            composerImpl,
            0,
            8
        )
        Ad.e_2.d(null, 0L, 0.0f, 0.0f, composerImpl, 0, 15)
        PhaseRow(
            R.drawable.ic_phase_fert_window,
            T4.t_2.L(R.string.phase_fertility, composerImpl),
            fertilityValue,
            null,
            composerImpl,
            0,
            8
        )
        Ad.e_2.d(null, 0L, 0.0f, 0.0f, composerImpl, 0, 15)
        val ovulationTitle = T4.t_2.L(
            R.string.phase_ovulation,
            composerImpl
        )
        PhaseRow(
            R.drawable.ic_phase_ovulation,
            ovulationTitle,
            ovulationValue,
            null,
            composerImpl,
            0,
            8
        )
        // Closes the column opened above, after all three rows.
        composerImpl.r(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = ComposableWrapper(changed, changedFlags, 16, uiState, modifier2)
    }
}

fun PeriodStatus(
    status: Delay?,
    onClick: () -> Unit,
    modifier: j0.r_2?,
    composer: X.o_2?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer as X.s_2
    composerImpl.X(-349281239)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.g(status)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.i(onClick)) 32 else 16
    }
    val defaultModifier = changedFlags and 4
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.g(modifier2)) 256 else 128
    }
    if ((changed2 and 731) == 146 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultModifier != 0) {
            modifier2 = j0.o_2.b
        }
        val locale = ComposeComponents.rememberLocale(composerImpl)
        composerImpl.V(-90608287)
        val localeChanged = composerImpl.g(locale)
        var cachedFormatter = composerImpl.K()
        // Same rebuild rule as PhaseDetails, but starting from the LONG localized pattern instead
        // of MEDIUM.
        if (localeChanged || cachedFormatter == X.n_2.a) {
            // Localized long date pattern with the year part removed
            val localizedDateTimePattern =
                DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.LONG,
                    null,
                    IsoChronology.INSTANCE,
                    locale
                )
            cachedFormatter = DateTimeFormatter.ofPattern(
                Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(
                    localizedDateTimePattern,
                    ""
                ),
                locale
            )
            composerImpl.f0(cachedFormatter)
        }
        val dateTimeFormatter = cachedFormatter as DateTimeFormatter
        composerImpl.r(false)
        val columnMeasurePolicy = B.A_2.a(
            B.o_2.g(16),
            j0.b_2.U,
            composerImpl,
            54
        )
        val hash = composerImpl.P
        val compositionContext = composerImpl.n()
        val materialized = j0.a_2.d(composerImpl, modifier2)
        val factory = H0.k_2.b
        if (!(composerImpl.a is X.f_2)) {
            Vb.L_2.A()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(factory)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(
            composerImpl,
            columnMeasurePolicy,
            H0.k_2.g
        )
        V3.m_2.w(composerImpl, compositionContext, H0.k_2.f)
        val setReconcile = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != hash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(
                hash,
                composerImpl,
                hash,
                setReconcile
            )
        }
        V3.m_2.w(composerImpl, materialized, H0.k_2.d)
        val text by ConverterUtils.rememberAnnotatedText(
            ConverterUtils.stringResource(R.string.have_has_period_since, composerImpl),
            arrayOf("font_weight", "placeholder"),
            PhaseSpanStyles.periodSince,
            ScreenContent(dateTimeFormatter, 2, status),
            null,
            composerImpl,
            16
        )
        val textStyle = (composerImpl.l(U.u3_2.a) as U.s3_2).l
        U.l3_2.c(
            text,
            androidx.compose.foundation.layout.e_2.d(j0.o_2.b, 1.0f),
            0L,
            P3.A_2.q(12),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            textStyle,
            composerImpl,
            3120,
            0,
            131060
        )
        val defaultPadding = U.u_2.a
        val colors = U.u_2.b(
            (composerImpl.l(U.J_2.a) as U.G_2).j,
            0L,
            0L,
            0L,
            composerImpl,
            14
        )
        // changed2 shr 3 and 14 moves the onClick slot down to the first slot, matching onClick's
        // position here.
        o4.c_2.a(
            onClick,
            androidx.compose.foundation.layout.e_2.t(j0.o_2.b, 140.0f, 0.0f, 2),
            false,
            I.f_2.a(8.0f),
            colors,
            null,
            null,
            B.h0_2(12.0f, 8.0f, 12.0f, 8.0f),
            null,
            PhaseScreenSingletons.buttonContent,
            composerImpl,
            changed2 shr 3 and 14 or 818085936,
            324
        )
        composerImpl.r(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = ComposeSwitchLambda(
            changed,
            changedFlags,
            24,
            modifier2,
            status,
            onClick
        )
    }
}

/**
 * Builds one annotated sentence for a Delay or a Period2 and passes it to PhaseDescription with
 * the matching icon.
 */
fun PhaseInfo(phase: Pb.w_2?, modifier: j0.r_2?, composer: X.o_2?, changed: Int, changedFlags: Int) {
    var changed2: Int
    val composerImpl = composer as X.s_2
    composerImpl.X(-2118255540)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.g(phase)) 4 else 2
    } else {
        changed2 = changed
    }
    val defaultModifier = changedFlags and 2
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.g(modifier2)) 32 else 16
    }
    if ((changed2 and 91) == 18 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultModifier != 0) {
            modifier2 = j0.o_2.b
        }
        val locale = ComposeComponents.rememberLocale(composerImpl)
        composerImpl.V(1054152057)
        val localeChanged = composerImpl.g(locale)
        var cachedFormatter = composerImpl.K()
        val empty = X.n_2.a
        if (localeChanged || cachedFormatter == empty) {
            // Localized medium date pattern with the year part removed
            val localizedDateTimePattern =
                DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.MEDIUM,
                    null,
                    IsoChronology.INSTANCE,
                    locale
                )
            cachedFormatter = DateTimeFormatter.ofPattern(
                Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(
                    localizedDateTimePattern,
                    ""
                ),
                locale
            )
            composerImpl.f0(cachedFormatter)
        }
        val dateTimeFormatter = cachedFormatter as DateTimeFormatter
        composerImpl.r(false)
        val descriptionBlock: P0.f_2?
        val iconRes: Int
        if (phase is Delay) {
            composerImpl.V(1054152253)
            // Lowercased with Locale.ROOT so the result is the same under every device locale.
            val daysText =
                T4.t_2.y(
                    R.plurals.days,
                    phase.daysCount,
                    arrayOf(phase.daysCount),
                    composerImpl
                ).lowercase(Locale.ROOT)
            val template =
                ConverterUtils.stringResource(R.string.delay_duration_info, composerImpl)
            val tags = arrayOf("font_weight")
            val spanStyles = PhaseSpanStyles.delayDuration
            composerImpl.V(1054152724)
            val daysTextChanged = composerImpl.g(daysText)
            var placeholderLambda = composerImpl.K()
            // Same caching rule as the period branch: the lambda capturing daysText is rebuilt
            // only when that text changes.
            if (daysTextChanged || placeholderLambda == empty) {
                placeholderLambda = U.V_2(daysText, 8)
                composerImpl.f0(placeholderLambda)
            }
            val placeholders = placeholderLambda as Function2<*, *, *>
            composerImpl.r(false)
            descriptionBlock = ConverterUtils.rememberAnnotatedText(template, tags, spanStyles, placeholders, null, composerImpl, 16).first
            composerImpl.r(false)
            iconRes = R.drawable.ic_phase_delay
        } else {
            // Same rule as PhaseDetails: any value that is neither Delay nor Period2 ends here
            // after the group is closed.
            if (phase !is Period2) {
                composerImpl.V(1054145116)
                composerImpl.r(false)
                throw wb.p_2(0)
            }
            composerImpl.V(1054152828)
            val startText = dateTimeFormatter.format(phase.start)
            val endText = dateTimeFormatter.format(phase.end)
            val template =
                ConverterUtils.stringResource(R.string.period_dates_info, composerImpl)
            val tags = arrayOf("font_weight", "placeholder")
            val spanStyles = PhaseSpanStyles.periodDates
            composerImpl.V(1054153304)
            // Uses a plain or rather than ||, so g runs for both texts on every pass. With || the
            // second call would be skipped whenever the first returned true, and the call count
            // would differ from pass to pass.
            val datesChanged = composerImpl.g(startText) or composerImpl.g(
                endText
            )
            var placeholderLambda = composerImpl.K()
            // The placeholder lambda captures startText and endText. It is recreated only when
            // either string changes, so an unchanged lambda instance reaches
            // rememberAnnotatedText.
            if (datesChanged || placeholderLambda == empty) {
                placeholderLambda = U.U_2(1, startText, endText)
                composerImpl.f0(placeholderLambda)
            }
            val placeholders = placeholderLambda as Function2<*, *, *>
            composerImpl.r(false)
            descriptionBlock = ConverterUtils.rememberAnnotatedText(
                template,
                tags,
                spanStyles,
                placeholders,
                null,
                composerImpl,
                16
            ).first
            composerImpl.r(false)
            iconRes = R.drawable.ic_phase_period
        }
        // Moves the modifier slot (112) up to the third slot (896), where PhaseDescription expects
        // its modifier. The phase slot shifts to 112 and is masked away. The icon and description
        // slots stay 0, so PhaseDescription evaluates them itself.
        PhaseDescription(iconRes, descriptionBlock, modifier2, composerImpl, changed2 shl 3 and 896, 0)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = ComposableWrapper(changed, changedFlags, 17, phase, modifier2)
    }
}
