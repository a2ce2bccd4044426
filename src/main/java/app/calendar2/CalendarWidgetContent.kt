/*
 * Builds the calendar's bottom widget from composable calls. CalendarWidget lays out a column
 * holding a drag handle, a row with DayHeader and an optional action button, an optional insight
 * card and a symptoms panel. DayHeader renders a date title, a cycle or pregnancy subtitle and a
 * due-date countdown. Both methods take the composer plus bitmasks of changed parameters. They
 * reuse values stored in the composition unless the inputs feeding them report a change. Before
 * returning, each stores an object holding its own arguments on the scope from composer.t().
 * CalendarWidget passes data.day.date, data.cycleDay and data.pregnancyInfo down to DayHeader, and
 * data.day to the insight card and the symptoms panel.
 */
package app.calendar2

import B.K_2
import B.h0_2
import B.l0_2
import B.n0_2
import B.o0_2
import B.p0_2
import B.y0_2
import P0.P_2
import U.V1_2
import U.l3_2
import U.s3_2
import U.u3_2
import U.x0_2
import Vb.L_2
import X.E0_2
import X.t1_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.cycle.model.CycleDay
import cycle.CycleStatus
import cyvinia.menstruationtracker.fertilityapp.R
import insights.InsightUi
import lambdas.ClickLambda
import localization.LocaleUi
import phase.PhaseInfo
import symptoms.SymptomsUi
import theme.AppColors
import java.time.LocalDate
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.WeakHashMap
import q0.X_2

object CalendarWidgetContent {
    /**
     * Card height passed to SymptomsUi.SymptomsPanel as a plain Float of 56.
     */
    @JvmField
    val CardHeight: Float = 56f

    /**
     * Renders the widget for one CalendarWidgetData. changed carries three bits per parameter in
     * argument order: masks 0xe for data, then 0x70, 0x380, 0x1c00, 0xe000 and 0x70000. Bits 1, 2,
     * 4, 8, 16 and 32 of defaults mark data, onOpenSymptomsScreen, onArticleClick, onAddSymptom,
     * onCycleClick and modifier as omitted. Omitted callbacks become empty lambdas, and an omitted
     * modifier becomes j0.o_2.b.
     */
    @JvmStatic
    fun CalendarWidget(
        data: CalendarWidgetData,
        onOpenSymptomsScreen: Function2<*, *, *>,
        onArticleClick: (Int) -> Unit,
        onAddSymptom: (() -> Unit)?,
        onCycleClick: (() -> Unit)?,
        modifier: j0.r_2?,
        composerParam: X.o_2,
        changed: Int,
        defaults: Int,
    ) {
        val composer = composerParam as X.s_2
        composer.X(993661350)
        // Change flags per parameter; a set bit in "defaults" means the default value is used
        var dirty: Int
        // Each block fills one 3-bit field of dirty. A defaulted parameter gets 6 shifted into its
        // field. Otherwise the caller's bits are kept, or, when they are zero, 4 if the composer.g
        // or composer.i call returns true and 2 if it returns false. For data that gives 4 or 2;
        // for modifier it gives 131072 or 65536.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer.g(data)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.i(onOpenSymptomsScreen)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.i(onArticleClick)) 256 else 128)
        }
        // The defaults bit is kept because the empty lambda is substituted only on the path that
        // actually composes.
        val addSymptomDefault = defaults and 8
        var addSymptom = onAddSymptom
        if (addSymptomDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.i(onAddSymptom)) 2048 else 1024)
        }
        val cycleClickDefault = defaults and 0x10
        var cycleClick = onCycleClick
        if (cycleClickDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composer.i(onCycleClick)) 16384 else 8192)
        }
        val modifierDefault = defaults and 0x20
        var modifierValue = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composer.g(modifier)) 131072 else 65536)
        }
        // Nothing changed and composition may skip: keep the previous content
        if ((dirty and 0x5b6db) == 74898 && composer.A()) {
            composer.P()
        } else {
            // Defaults are applied only here, after the skip test. On a skipped call, addSymptom,
            // cycleClick and modifierValue stay as passed, and the restart object at the end
            // receives them unchanged.
            if (addSymptomDefault != 0) {
                addSymptom = {}
            }
            if (cycleClickDefault != 0) {
                cycleClick = {}
            }
            val emptyModifier = j0.o_2.b
            if (modifierDefault != 0) {
                modifierValue = emptyModifier
            }
            val insetsViewMap: WeakHashMap<*, *> = y0_2.v
            val insets = K_2.c(composer)
            // safeDrawing feeds only the symptom popup offset state below.
            val safeDrawing = androidx.compose.foundation.layout.a_2.h(insets.e, composer).a()
            composer.V(-1650291630)
            // dataChanged holds data's 3-bit field; 4 means the data comparison reported a change,
            // which rebuilds the values below that check it.
            val dataChanged = dirty and 0xe
            val dataInvalid = dataChanged == 4
            var showSymptomPrompt = composer.K()
            val emptyValue = X.n_2.a
            if (dataInvalid || showSymptomPrompt === emptyValue) {
                val day = data.day
                val prompt: Boolean
                if (!day.isReadOnly) {
                    val today = LocalDate.now()
                    prompt = day.date.compareTo(today) <= 0 && day.loggedSymptoms.isEmpty()
                } else {
                    prompt = false
                }
                showSymptomPrompt = prompt
                composer.f0(showSymptomPrompt)
            }
            showSymptomPrompt as Boolean
            composer.r(false)
            composer.V(-1650291438)
            var symptomPopupOffsetState = composer.K()
            // No input is checked here. The state is created only when the slot holds emptyValue,
            // so later safeDrawing values never reach a new InsetOffsetLambda.
            if (symptomPopupOffsetState === emptyValue) {
                symptomPopupOffsetState = P3.E_2.o(InsetOffsetLambda(safeDrawing, 0))
                composer.f0(symptomPopupOffsetState)
            }
            val symptomPopupOffset = symptomPopupOffsetState as t1_2
            composer.r(false)
            val day = data.day
            composer.V(-1650291346)
            // This state is keyed on the day, not on dataChanged. A new data whose day compares
            // equal keeps the old state, while a different day rebuilds it from
            // WidgetDataLambda(1, data).
            val dayChanged = composer.g(day)
            var symptomsHiddenState = composer.K()
            if (dayChanged || symptomsHiddenState === emptyValue) {
                symptomsHiddenState = P3.E_2.o(WidgetDataLambda(1, data))
                composer.f0(symptomsHiddenState)
            }
            val symptomsHidden = symptomsHiddenState as t1_2
            composer.r(false)

            val columnModifier = androidx.compose.foundation.layout.e_2.d(modifierValue, 1.0f)
            val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnNodeModifier = j0.a_2.d(composer, columnModifier)
            val nodeFactory = H0.k_2.b
            // validApplier is computed once and reused when the nested row node is emitted.
            val validApplier = composer.a is X.f_2
            if (!validApplier) {
                L_2.A()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = H0.k_2.g
            V3.m_2.w(composer, columnPolicy, setMeasurePolicy)
            val setLocals = H0.k_2.f
            V3.m_2.w(composer, columnLocals, setLocals)
            val setKeyHash = H0.k_2.j
            if (composer.O || composer.K() != columnKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = H0.k_2.d
            V3.m_2.w(composer, columnNodeModifier, setModifier)
            // The same 16 is used for the top gap, the gap above the insight card, and the first
            // value given to androidx.compose.foundation.layout.a_2.x for the row and the insight
            // card.
            val spacing = 16f
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, spacing), composer)
            // Drag handle
            val handleModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.ui.draw.a_2.c(
                    androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.layout.e_2.s(emptyModifier, 32f), 4f),
                    I.f_2.a(2),
                ),
                AppColors.dragHandleColor,
                X_2.a,
            )
            val centerHorizontally = j0.b_2.U
            // The handle is centred through HorizontalAlignElement with j0.b_2.U, while its own
            // modifier sets its size and AppColors.dragHandleColor.
            B.u_2.a(handleModifier.e(HorizontalAlignElement(centerHorizontally)), composer, 0)
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, 6f), composer)

            val rowModifier = androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.a_2.x(emptyModifier, spacing, 0.0f, 2),
                1.0f,
            )
            val centerVertically = j0.b_2.y
            val rowPolicy: n0_2 = l0_2.a(B.o_2.a, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowNodeModifier = j0.a_2.d(composer, rowModifier)
            if (!validApplier) {
                L_2.A()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.i0()
            }
            V3.m_2.w(composer, rowPolicy, setMeasurePolicy)
            V3.m_2.w(composer, rowLocals, setLocals)
            if (composer.O || composer.K() != rowKeyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            V3.m_2.w(composer, rowNodeModifier, setModifier)
            val rowScope = p0_2.a
            // rowDay is read once and reused for the header date, the insight check and the
            // insight card's date.
            val rowDay = data.day
            val date = rowDay.date
            val headerModifier = o0_2.a(rowScope, emptyModifier, 1.0f)
            DayHeader(date, data.cycleDay, data.pregnancyInfo, headerModifier, composer, 520)
            composer.V(-1869929419)
            val cycleDay = data.cycleDay
            // The trailing action appears only when cycleDay exists and isMissing is true. A null
            // cycleDay or a day that is not missing shows no button. With an active pregnancy the
            // button calls addSymptom; otherwise it calls cycleClick.
            if (cycleDay != null && cycleDay.isMissing) {
                val pregnancyInfo = data.pregnancyInfo
                if (pregnancyInfo != null && pregnancyInfo.isActive) {
                    composer.V(563072477)
                    // ((dirty shr 9) and 0xe) moves addSymptom's field from bits 10-12 to bits
                    // 1-3, the first argument's slot; a field holding 2048 arrives as 4.
                    kotlin.jvm.internal.q_2.a(
                        addSymptom,
                        androidx.compose.foundation.layout.e_2.o(emptyModifier, 48f),
                        false,
                        null,
                        null,
                        CalendarWidgetLambdas.iconButtonContent,
                        composer,
                        ((dirty shr 9) and 0xe) or 0x30030,
                        28,
                    )
                    composer.r(false)
                } else {
                    composer.V(563072847)
                    val noPadding = 0f
                    // The content padding is an h0_2 built from four zeros. ((dirty shr 12) and
                    // 0xe) moves cycleClick's field from bits 13-15 to bits 1-3, so 16384 becomes
                    // 4.
                    o4.c_2.l(
                        cycleClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        h0_2(noPadding, noPadding, noPadding, noPadding),
                        null,
                        CalendarWidgetLambdas.buttonContent,
                        composer,
                        ((dirty shr 12) and 0xe) or 0x30c00000,
                        382,
                    )
                    composer.r(false)
                }
            }
            composer.r(false)
            composer.r(true)
            composer.V(-1869928457)
            // The 16 gap and the insight card are both emitted only when the day carries an
            // insight.
            if (rowDay.insight != null) {
                androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, spacing), composer)
                val insightModifier = androidx.compose.foundation.layout.a_2.x(emptyModifier, spacing, 0.0f, 2)
                composer.V(-1869928093)
                // ClickLambda captures both onOpenSymptomsScreen and data. It is rebuilt when
                // onOpenSymptomsScreen's field is 32 or data's field is 4.
                val insightClickInvalid = ((dirty and 0x70) == 32) or (dataChanged == 4)
                var insightClick = composer.K()
                if (insightClickInvalid || insightClick === emptyValue) {
                    insightClick = ClickLambda(onOpenSymptomsScreen, 19, data)
                    composer.f0(insightClick)
                }
                val onInsightClick = insightClick as Function0<*>
                composer.r(false)
                // ((dirty shl 6) and 0xe000) moves onArticleClick's field from bits 7-9 to bits
                // 13-15, the slot of the fifth argument; 256 becomes 16384.
                InsightUi.InsightCard(
                    rowDay.insight,
                    rowDay.date,
                    insightModifier,
                    onInsightClick,
                    onArticleClick,
                    composer,
                    ((dirty shl 6) and 0xe000) or 0x1c0,
                    0,
                )
            }
            composer.r(false)
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, 24f), composer)
            composer.V(-1650288778)
            // The symptoms panel is composed only while symptomsHidden.value is false.
            if (!(symptomsHidden.value as Boolean)) {
                val panelModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
                val offset = (symptomPopupOffset.value as b1.e_2).a
                composer.V(-1869927770)
                // x0_2 captures only onOpenSymptomsScreen, so a change of data alone keeps the
                // previous callback.
                val symptomClickInvalid = (dirty and 0x70) == 32
                var symptomClick = composer.K()
                if (symptomClickInvalid || symptomClick === emptyValue) {
                    symptomClick = x0_2(9, onOpenSymptomsScreen)
                    composer.f0(symptomClick)
                }
                val onSymptomClick = symptomClick as Function2<*, *, *>
                composer.r(false)
                // The panel receives the day, the offset read from the popup state, the CardHeight
                // constant and the cached callback.
                SymptomsUi.SymptomsPanel(
                    data.day,
                    offset,
                    panelModifier,
                    0.0f,
                    onSymptomClick,
                    null,
                    CardHeight,
                    false,
                    null,
                    composer,
                    1573248,
                    424,
                )
            }
            composer.r(false)
            composer.r(true)
        }
        // This runs on both the skip and compose paths. The object set on scope.d carries every
        // argument plus the original changed and defaults, not dirty.
        val scope: E0_2? = composer.t()
        if (scope != null) {
            scope.d = u.n_2(data, onOpenSymptomsScreen, onArticleClick, addSymptom, cycleClick, modifierValue, changed, defaults)
        }
    }

    /**
     * Renders the title, subtitle and optional due-date line in a column. Its text depends on
     * date, cycleDay, pregnancyInfo and the current locale. changed is only forwarded to the
     * restart object at the end.
     */
    @JvmStatic
    fun DayHeader(
        date: LocalDate,
        cycleDay: CycleDay?,
        pregnancyInfo: PregnancyInfo?,
        modifier: j0.r_2?,
        composerParam: X.o_2,
        changed: Int,
    ) {
        val composer = composerParam as X.s_2
        composer.X(-20584289)
        val locale: Locale = LocaleUi.currentLocale(composer)
        composer.V(1135143385)
        // The non-short-circuit or evaluates both comparisons. A change in either the date or the
        // locale rebuilds the formatted text.
        val dateChanged = composer.g(date) or composer.g(locale)
        var dateToDisplay = composer.K()
        // Cached by `date` and `locale`.
        if (dateChanged || dateToDisplay === X.n_2.a) {
            val formatStyle = FormatStyle.MEDIUM
            // Takes the locale's MEDIUM date-only pattern (time style null) for the ISO calendar.
            val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                formatStyle,
                null,
                IsoChronology.INSTANCE,
                locale,
            )
            // Strip the year (and a Spanish/Portuguese " de " before it) from the localized pattern
            val modifiedPattern = pattern.replace("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*".toRegex(), "")
            dateToDisplay = DateTimeFormatter.ofPattern(modifiedPattern, locale).format(date)
            composer.f0(dateToDisplay)
        }
        var titleForDate = dateToDisplay as String
        composer.r(false)
        composer.V(1135143571)
        if (cycleDay != null && !cycleDay.isMissing) {
            // dayIndex is zero-based, so dayIndex 0 shows as day 1. The label is appended after a
            // comma only for a present cycle day that is not missing.
            val cycleDayLabel = T4.t_2.M(R.string.cycle_day, arrayOf<Any>(cycleDay.dayIndex + 1), composer)
            titleForDate = jd.a_2.x(titleForDate).append(", $cycleDayLabel").toString()
        }
        composer.r(false)
        val subtitle: String
        // Checked in order: no cycle day gives the no-cycles text; pregnancy info with status
        // PregnancyDelay gives the delay text; any other pregnancy info gives week and day;
        // otherwise the phase title for the cycle status is used.
        if (cycleDay == null) {
            subtitle = A0.a_2.i(composer, 1135143843, R.string.widget_calendar_no_cycles_logged, composer, false)
        } else {
            val cycleStatus = cycleDay.cycleStatus
            if (pregnancyInfo != null && cycleStatus == CycleStatus.PregnancyDelay) {
                subtitle = A0.a_2.i(composer, 1135144001, R.string.pregnancy_delay_subtitle, composer, false)
            } else if (pregnancyInfo != null) {
                composer.V(1135144107)
                val weekArgs = arrayOfNulls<Any>(1)
                val progress = pregnancyInfo.progress
                weekArgs[0] = progress.week
                subtitle = T4.t_2.M(R.string.pregnancy_week, weekArgs, composer) + ", " +
                    T4.t_2.M(R.string.day_number, arrayOf<Any>(progress.day), composer)
                composer.r(false)
            } else {
                composer.V(1135144456)
                subtitle = T4.t_2.L(PhaseInfo.from(cycleStatus).titleResId, composer)
                composer.r(false)
            }
        }
        composer.V(1135144574)
        val infoTextForDate: String?
        if (pregnancyInfo != null && cycleDay?.cycleStatus == CycleStatus.PregnancyDelay || pregnancyInfo == null) {
            infoTextForDate = null
        } else {
            val unit = ChronoUnit.WEEKS
            val dueDate = pregnancyInfo.dueDate
            // A due date 17 days away gives 2 weeks and 3 days, 14 days gives 2 and 0, and 5 days
            // gives 0 and 5. Past the due date both counts are negative: -10 days gives -1 and -3,
            // since whole weeks truncate toward zero and % keeps the sign.
            val diffWeeks = unit.between(date, dueDate).toInt()
            val diffDays = ChronoUnit.DAYS.between(date, dueDate).toInt() % 7
            val diffString: String
            // Zero whole weeks shows days only, including 0 days on the due date itself. A whole
            // number of weeks shows weeks only; any other case shows weeks then days.
            if (diffWeeks == 0) {
                composer.V(1135144929)
                diffString = T4.t_2.y(R.plurals.days, diffDays, arrayOf<Any>(diffDays), composer).lowercase()
                composer.r(false)
            } else if (diffDays == 0) {
                composer.V(1135145172)
                diffString = T4.t_2.y(R.plurals.weeks, diffWeeks, arrayOf<Any>(diffWeeks), composer).lowercase()
                composer.r(false)
            } else {
                composer.V(1135145237)
                val weeksStr = T4.t_2.y(R.plurals.weeks, diffWeeks, arrayOf<Any>(diffWeeks), composer).lowercase()
                val daysStr = T4.t_2.y(R.plurals.days, diffDays, arrayOf<Any>(diffDays), composer).lowercase()
                diffString = "$weeksStr $daysStr"
                composer.r(false)
            }
            infoTextForDate = diffString + " " + T4.t_2.L(R.string.until_due_date, composer)
        }
        composer.r(false)
        val subtitleStyle: P_2
        // An active pregnancy takes the theme's j style; any other case, including inactive
        // pregnancy info, takes the body style tinted with AppColors.subtitleColor. The subtitle
        // and the due-date line share this style.
        if (pregnancyInfo != null && pregnancyInfo.isActive) {
            composer.V(1135145951)
            subtitleStyle = P_2.a(0, 16777211, 0L, 0L, 0L, 0L, null, (composer.l(u3_2.a) as s3_2).j, null, U0.m_2.i, null)
            composer.r(false)
        } else {
            composer.V(1135146082)
            val bodyStyle = (composer.l(u3_2.a) as s3_2).k
            subtitleStyle = P_2.a(0, 16777214, AppColors.subtitleColor, 0L, 0L, 0L, null, bodyStyle, null, null, null)
            composer.r(false)
        }
        val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val columnNodeModifier = j0.a_2.d(composer, modifier)
        val nodeFactory = H0.k_2.b
        if (composer.a !is X.f_2) {
            L_2.A()
        }
        composer.Z()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.i0()
        }
        V3.m_2.w(composer, columnPolicy, H0.k_2.g)
        V3.m_2.w(composer, columnLocals, H0.k_2.f)
        val setKeyHash = H0.k_2.j
        if (composer.O || composer.K() != columnKeyHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        V3.m_2.w(composer, columnNodeModifier, H0.k_2.d)
        val emptyModifier = j0.o_2.b
        // A gap of 10 comes before the title, and 4 separates each following line.
        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, 10f), composer)
        l3_2.b(
            titleForDate, null, 0L, 0L, null, U0.m_2.i, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.l(u3_2.a) as s3_2).g, composer, 196608, 0, 65502,
        )
        val lineSpacing = 4f
        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, lineSpacing), composer)
        l3_2.b(
            subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            subtitleStyle, composer, 0, 0, 65534,
        )
        composer.V(1135146511)
        // The due-date line and its gap are emitted only when the text above was built.
        if (infoTextForDate != null) {
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, lineSpacing), composer)
            l3_2.b(
                infoTextForDate, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                subtitleStyle, composer, 0, 0, 65534,
            )
        }
        composer.r(false)
        composer.r(true)
        // The restart object stores the same arguments this call received.
        val scope: E0_2? = composer.t()
        if (scope != null) {
            scope.d = V1_2(date, cycleDay, pregnancyInfo, modifier, changed, 3)
        }
    }
}
