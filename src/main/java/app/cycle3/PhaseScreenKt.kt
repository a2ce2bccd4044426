/*
 * Renders the parts of a cycle-phase screen in Compose: icon-and-text rows, a card around the
 * medical info, a one-line phase description, a three-row period, fertility and ovulation summary,
 * and a period-status sentence with its log button. Each function takes an explicit Composer and
 * packs what it knows about its arguments into changed2, three bits per argument after a force
 * bit. It skips its body when every argument reads as same or static and the composer is skipping.
 * PhaseDetails and PhaseInfo build their texts and pass them down to PhaseRow and
 * PhaseDescription. PhaseDetails, PeriodStatus and PhaseInfo each keep a date formatter without
 * the year in the slot table, rebuilt when the locale compares as changed. Each function opens a
 * restart group first and closes it last; four register a lambda that reruns them with the same
 * arguments, while PhaseDetails and PhaseInfo hand theirs to ComposableWrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.cycle3

import android.text.Annotation
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.content
import app.convert.rememberAnnotatedText
import app.convert.stringResource as textResource // the resource's text with its annotations
import app.phase.Phase
import app.picker.ComposeComponents
import app.pills.ui.ComposableWrapper
import app.theme.Palette
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.text.Regex

/**
 * Draws one icon beside a title stacked over a value. changedFlags bits 1, 2, 4 and 8 mark
 * drawableIcon, title, value and modifier in that order; when bit 8 is set, the passed modifier is
 * ignored and the plain Modifier is used.
 */
fun PhaseRow(
    drawableIcon: Int,
    title: String,
    value: String,
    modifier: Modifier2?,
    composer: Composer?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer!!
    // The key names this group in the slot table. Each function here uses its own constant, and
    // changing it discards what the group has stored.
    composerImpl.startRestartGroup(-690839300)
    // Slot 0 of changed (mask 14) belongs to drawableIcon. A set flag bit marks it static (6), an
    // unknown slot (0) is filled by comparing with the stored value (4 when it differs, 2 when it
    // matches), and a slot the caller already filled is kept. The later slots follow the same
    // rule, shifted three bits each.
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.changed(drawableIcon)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.changed(title)) 32 else 16
    }
    if ((changedFlags and 4) != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.changed(value)) 256 else 128
    }
    // For the modifier slot (mask 7168), 3072 means static, 2048 differs and 1024 same.
    val defaultModifier = changedFlags and 8
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 3072
    } else if ((changed and 7168) == 0) {
        changed2 = changed2 or if (composerImpl.changed(modifier2)) 2048 else 1024
    }
    // Mask 5851 keeps the force bit and two bits of each of the four slots, but ignores the bit
    // that separates same from static; 1170 is same in all four slots. Example: icon same (2),
    // title same (16), value same (128) and a defaulted modifier (3072) give 3218, and 3218 and
    // 5851 is 1170, so the body is skipped.
    if ((changed2 and 5851) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            // The default is applied after the checks, so the comparison never sees the plain
            // Modifier. The restart lambda passes changedFlags again, so a null modifier2 is
            // defaulted again there.
            modifier2 = Modifier2
        }
        // The row: the icon, then the title above the value
        composerImpl.content {
            Row(modifier2 ?: Modifier2, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                Image(painterResource(drawableIcon), null)
                // weight(1f) gives the text column all the width left after the icon and the 8dp
                // gap, so a long value wraps instead of widening the row.
                Column(Modifier2.weight(1.0f), Arrangement.spacedBy(4.dp)) {
                    Text(title, color = Palette.titleText, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, lineHeight = 13.sp)
                    Text(value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
    // endRestartGroup returns null when the body read nothing that can invalidate it. Otherwise
    // the lambda reruns PhaseRow with the same arguments, and changed or 1 sets the force bit so
    // that the rerun cannot skip.
    composerImpl.endRestartGroup()?.updateScope { c, _ ->
        PhaseRow(drawableIcon, title, value, modifier2, c, updateChangedFlags(changed or 1), changedFlags)
    }
}

/**
 * Wraps MedicalInfoContent, given the state and the edit callback, in a rounded card with 2dp
 * elevation. Flag bits 1, 2 and 4 mark state, the callback and the modifier.
 */
fun OpenCalendarButton(
    state: State<OvulationState?>,
    onOpenToCalendarInEditMode: () -> Unit,
    modifier: Modifier2?,
    composer: Composer?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    var modifier2 = modifier
    val composerImpl = composer!!
    composerImpl.startRestartGroup(-1272989538)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.changed(state)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        // changedInstance compares the lambda by identity, so a caller that builds a new lambda on
        // each pass leaves this slot at 32 (differs).
        changed2 = (if (composerImpl.changedInstance(onOpenToCalendarInEditMode)) 32 else 16) or changed2
    }
    val defaultModifier = changedFlags and 4
    if (defaultModifier != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.changed(modifier2)) 256 else 128
    }
    // 731 and 146 are the three-slot forms of the skip mask and the all-same value.
    if ((changed2 and 731) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier2
        }
        // changed2 shr 6 and 14 moves the modifier slot (896) into the first slot, because
        // modifier2 is the first argument here.
        // The card holds the phase details (MedicalInfoContent), whose button opens the calendar's editor
        composerImpl.content {
            Card(modifier2 ?: Modifier2, RoundedCornerShape(16.dp), elevation = 2.0f.dp) {
                MedicalInfoContent(state, onOpenToCalendarInEditMode)
            }
        }
    }
    composerImpl.endRestartGroup()?.updateScope { c, _ ->
        OpenCalendarButton(state, onOpenToCalendarInEditMode, modifier2, c, updateChangedFlags(changed or 1), changedFlags)
    }
}

/**
 * Draws an icon next to a single styled text; a null description is shown as empty text.
 */
fun PhaseDescription(
    drawableIcon: Int,
    description: AnnotatedString?,
    modifier: Modifier2?,
    composer: Composer?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer!!
    composerImpl.startRestartGroup(-1084958441)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.changed(drawableIcon)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.changed(description)) 32 else 16
    }
    val defaultModifier = changedFlags and 4
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.changed(modifier2)) 256 else 128
    }
    if ((changed2 and 731) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier2
        }
        composerImpl.content {
            Row(modifier2 ?: Modifier2, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
                Image(painterResource(drawableIcon), null)
                Text(description ?: AnnotatedString(""), fontSize = 12.sp, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    composerImpl.endRestartGroup()?.updateScope { c, _ ->
        PhaseDescription(drawableIcon, description, modifier2, c, updateChangedFlags(changed or 1), changedFlags)
    }
}

/**
 * Lists the period or delay, the fertility window and the ovulation date as three PhaseRows
 * separated by dividers. Every date goes through one day-and-month formatter that is kept across
 * recompositions.
 */
fun PhaseDetails(
    uiState: FullOvulationState,
    modifier: Modifier2?,
    composer: Composer?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer!!
    composerImpl.startRestartGroup(-419101193)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.changed(uiState)) 4 else 2
    } else {
        changed2 = changed
    }
    val defaultModifier = changedFlags and 2
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.changed(modifier2)) 32 else 16
    }
    if ((changed2 and 91) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier2
        }
        val locale = ComposeComponents.rememberLocale(composerImpl)
        // The replace group holds only the formatter's slots, so the changed and rememberedValue
        // calls read the same positions on each pass.
        composerImpl.startReplaceGroup(711905778)
        val localeChanged = composerImpl.changed(locale)
        var cachedFormatter = composerImpl.rememberedValue()
        // The formatter is rebuilt only when g reports the locale as changed or the stored slot
        // still equals Composer.Empty. Otherwise the one saved by f0 on an earlier pass is reused, so the
        // pattern lookup and regex don't run on every recomposition.
        if (localeChanged || cachedFormatter == Composer.Empty) {
            // Localized medium date pattern with the year part removed
            val localizedDateTimePattern =
                DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    FormatStyle.MEDIUM,
                    null,
                    IsoChronology.INSTANCE,
                    locale
                )
            // The regex drops the year field together with the non-day, non-month characters
            // around it, or a quoted de joiner just before it. For example, "MMM d, y" becomes
            // "MMM d", and "d 'de' MMMM 'de' y" becomes "d 'de' MMMM". A null time style makes the
            // lookup return a date-only pattern.
            cachedFormatter = DateTimeFormatter.ofPattern(
                Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(
                    localizedDateTimePattern,
                    ""
                ),
                locale
            )
            composerImpl.updateRememberedValue(cachedFormatter)
        }
        val dateTimeFormatter = cachedFormatter as DateTimeFormatter
        composerImpl.endReplaceGroup()
        // periodOrDelay must be a Delay or a Period2. Each branch opens a replace group under its
        // own key, so switching between them replaces the stored strings instead of reusing the
        // other branch's slots.
        val periodOrDelay = uiState.periodOrDelay
        val periodTitle: String
        val periodValue: String
        val iconRes: Int
        if (periodOrDelay is Delay) {
            composerImpl.startReplaceGroup(711906051)
            val title = composerImpl.content { stringResource(R.string.phase_delay) }
            val quantityString =
                composerImpl.content { pluralStringResource(R.plurals.days, periodOrDelay.daysCount, periodOrDelay.daysCount) }
            // The plural is lowercased with Locale.ROOT, so its casing does not follow the device
            // locale's special rules, and is then placed into the delay sentence.
            periodValue = composerImpl.content { stringResource(R.string.delay_for_days, quantityString.lowercase(Locale.ROOT)) }
            composerImpl.endReplaceGroup()
            iconRes = R.drawable.ic_phase_delay
            periodTitle = title
        } else {
            // Any other subtype throws, but only after opening and closing an empty group, so
            // group starts and ends stay paired.
            if (!(periodOrDelay is Period2)) {
                composerImpl.startReplaceGroup(711901933)
                composerImpl.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            composerImpl.startReplaceGroup(711906449)
            val title = composerImpl.content { stringResource(R.string.phase_period) }
            // Both ends go through the same formatter without the year, so a period that crosses
            // into a new year shows no year on either side.
            periodValue = composerImpl.content { stringResource(R.string.dates_interval, 
                    dateTimeFormatter.format(periodOrDelay.start),
                    dateTimeFormatter.format(periodOrDelay.end)
                ) }
            composerImpl.endReplaceGroup()
            iconRes = R.drawable.ic_phase_period
            periodTitle = title
        }
        composerImpl.startReplaceGroup(711906846)
        // The window is taken apart by its first two components, which are used as its first and
        // last date.
        val datesRange = uiState.fertilityWindowDatesRange
        val fertilityValue = composerImpl.content { stringResource(R.string.dates_interval, 
                dateTimeFormatter.format(datesRange.component1()),
                dateTimeFormatter.format(datesRange.component2())
            ) }
        composerImpl.endReplaceGroup()
        // format is not composable and reads no composition state, so this call needs no group of
        // its own.
        val ovulationValue = dateTimeFormatter.format(uiState.ovulationDate)
        val fertilityTitle = composerImpl.content { stringResource(R.string.phase_fertility) }
        val ovulationTitle = composerImpl.content { stringResource(R.string.phase_ovulation) }
        // The column of the three rows, a divider between each two
        composerImpl.content {
            Column(modifier2 ?: Modifier2, Arrangement.spacedBy(16.dp), Alignment.Start) {
        // changed 0 leaves every slot for PhaseRow to evaluate itself. changedFlags 8 marks the
        // modifier as defaulted, so the null here is replaced with Modifier.
        PhaseRow(iconRes, periodTitle, periodValue, null, currentComposer, 0, 8)
        Divider()
        PhaseRow(R.drawable.ic_phase_fert_window, fertilityTitle, fertilityValue, null, currentComposer, 0, 8)
        Divider()
        PhaseRow(R.drawable.ic_phase_ovulation, ovulationTitle, ovulationValue, null, currentComposer, 0, 8)
            }
        }
    }
    // Restart is handed to ComposableWrapper together with the original changed and changedFlags,
    // uiState and the defaulted modifier.
    @Suppress("UNCHECKED_CAST")
    composerImpl.endRestartGroup()?.updateScope(ComposableWrapper(changed, changedFlags, 16, uiState, modifier2) as (Composer, Int) -> Unit)
}

/**
 * Shows a sentence with the date the current delay began and, below it, a button that calls
 * onClick. Flag bits 1, 2 and 4 mark status, onClick and modifier.
 */
fun PeriodStatus(
    status: Delay?,
    onClick: () -> Unit,
    modifier: Modifier2?,
    composer: Composer?,
    changed: Int,
    changedFlags: Int
) {
    var changed2: Int
    val composerImpl = composer!!
    composerImpl.startRestartGroup(-349281239)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.changed(status)) 4 else 2
    } else {
        changed2 = changed
    }
    if ((changedFlags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.changedInstance(onClick)) 32 else 16
    }
    val defaultModifier = changedFlags and 4
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or if (composerImpl.changed(modifier2)) 256 else 128
    }
    if ((changed2 and 731) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier2
        }
        val locale = ComposeComponents.rememberLocale(composerImpl)
        composerImpl.startReplaceGroup(-90608287)
        val localeChanged = composerImpl.changed(locale)
        var cachedFormatter = composerImpl.rememberedValue()
        // This is the same locale-keyed formatter as in PhaseDetails, but built from the LONG
        // style, so month names are spelled out wherever the locale's long pattern spells them
        // out.
        if (localeChanged || cachedFormatter == Composer.Empty) {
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
            composerImpl.updateRememberedValue(cachedFormatter)
        }
        val dateTimeFormatter = cachedFormatter as DateTimeFormatter
        composerImpl.endReplaceGroup()
        // The sentence's placeholder is the date the delay began
        val text = composerImpl.content {
            // The lambda returns the formatted status.start for an annotation keyed placeholder
            // when status and its start are non-null. For any other key, or when the date is
            // missing, it returns the string it was given.
            rememberAnnotatedText(
                textResource(R.string.have_has_period_since),
                arrayOf("font_weight", "placeholder"),
                PhaseSpanStyles.periodSince,
                { string, annotation -> if (annotation.key == "placeholder") status?.start?.let(dateTimeFormatter::format) ?: string else string },
            ).text
        }
        // The sentence above the button, which opens the calendar's editor
        composerImpl.content {
            Column(modifier2 ?: Modifier2, Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
                Text(text, Modifier2.fillMaxWidth(1.0f), fontSize = 12.sp, style = MaterialTheme.typography.bodySmall)
                Button(
                    onClick,
                    Modifier2.widthIn(min = 140.0f.dp),
                    shape = RoundedCornerShape(8.0f.dp),
                    colors = ButtonDefaults.buttonColors(),
                    contentPadding = PaddingValues(12.0f.dp, 8.0f.dp, 12.0f.dp, 8.0f.dp),
                ) { Text(stringResource(R.string.phase_log_period)) }
            }
        }
    }
    composerImpl.endRestartGroup()?.updateScope { c, _ ->
        PeriodStatus(status, onClick, modifier2, c, updateChangedFlags(changed or 1), changedFlags)
    }
}

/**
 * Turns a phase into one sentence with an icon. For a Delay the day count fills the sentence, and
 * for a Period2 its start and end dates do; PhaseDescription does the drawing.
 */
fun PhaseInfo(phase: Phase?, modifier: Modifier2?, composer: Composer?, changed: Int, changedFlags: Int) {
    var changed2: Int
    val composerImpl = composer!!
    composerImpl.startRestartGroup(-2118255540)
    if ((changedFlags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = changed or if (composerImpl.changed(phase)) 4 else 2
    } else {
        changed2 = changed
    }
    val defaultModifier = changedFlags and 2
    var modifier2 = modifier
    if (defaultModifier != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or if (composerImpl.changed(modifier2)) 32 else 16
    }
    if ((changed2 and 91) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (defaultModifier != 0) {
            modifier2 = Modifier2
        }
        val locale = ComposeComponents.rememberLocale(composerImpl)
        composerImpl.startReplaceGroup(1054152057)
        val localeChanged = composerImpl.changed(locale)
        var cachedFormatter = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // This is the MEDIUM formatter without the year, as in PhaseDetails, stored under this
        // function's own group key.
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
            composerImpl.updateRememberedValue(cachedFormatter)
        }
        val dateTimeFormatter = cachedFormatter as DateTimeFormatter
        composerImpl.endReplaceGroup()
        val descriptionBlock: AnnotatedString?
        val iconRes: Int
        if (phase is Delay) {
            composerImpl.startReplaceGroup(1054152253)
            val daysText =
                composerImpl.content { pluralStringResource(R.plurals.days, phase.daysCount, phase.daysCount) }.lowercase(Locale.ROOT)
            val template =
                composerImpl.content { textResource(R.string.delay_duration_info) }
            val tags = arrayOf("font_weight")
            val spanStyles = PhaseSpanStyles.delayDuration
            // The nested group holds only the remembered lambda, keyed on daysText, so the same
            // lambda instance comes back while the day text is unchanged.
            composerImpl.startReplaceGroup(1054152724)
            val daysTextChanged = composerImpl.changed(daysText)
            var placeholderLambda = composerImpl.rememberedValue()
            if (daysTextChanged || placeholderLambda == empty) {
                // the bold part of the sentence is the number of days
                placeholderLambda = { _: String, _: Annotation -> daysText }
                composerImpl.updateRememberedValue(placeholderLambda)
            }
            val placeholders = placeholderLambda as (String, Annotation) -> String
            composerImpl.endReplaceGroup()
            descriptionBlock = composerImpl.content { rememberAnnotatedText(template, tags, spanStyles, placeholders) }.text
            composerImpl.endReplaceGroup()
            iconRes = R.drawable.ic_phase_delay
        } else {
            if (phase !is Period2) {
                composerImpl.startReplaceGroup(1054145116)
                composerImpl.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            composerImpl.startReplaceGroup(1054152828)
            val startText = dateTimeFormatter.format(phase.start)
            val endText = dateTimeFormatter.format(phase.end)
            val template =
                composerImpl.content { textResource(R.string.period_dates_info) }
            val tags = arrayOf("font_weight", "placeholder")
            val spanStyles = PhaseSpanStyles.periodDates
            composerImpl.startReplaceGroup(1054153304)
            // Boolean or does not short-circuit, so both changed calls run and each reads its own
            // slot. With ||, a changed start would skip the end's slot and shift every later read.
            val datesChanged = composerImpl.changed(startText) or composerImpl.changed(
                endText
            )
            var placeholderLambda = composerImpl.rememberedValue()
            if (datesChanged || placeholderLambda == empty) {
                // the placeholders "start" and "end" are the period's dates
                placeholderLambda = { string: String, annotation: Annotation ->
                    when (annotation.value) { "start" -> startText; "end" -> endText; else -> string }
                }
                composerImpl.updateRememberedValue(placeholderLambda)
            }
            val placeholders = placeholderLambda as (String, Annotation) -> String
            composerImpl.endReplaceGroup()
            descriptionBlock = composerImpl.content { rememberAnnotatedText(template, tags, spanStyles, placeholders) }.text
            composerImpl.endReplaceGroup()
            iconRes = R.drawable.ic_phase_period
        }
        // changed2 shl 3 and 896 moves PhaseInfo's modifier slot (mask 112) into
        // PhaseDescription's third slot and leaves icon and description unknown, so
        // PhaseDescription compares those two itself. For example, a same modifier (16) becomes
        // 128. changedFlags 0 keeps modifier2, which was already defaulted here.
        PhaseDescription(iconRes, descriptionBlock, modifier2, composerImpl, changed2 shl 3 and 896, 0)
    }
    @Suppress("UNCHECKED_CAST")
    composerImpl.endRestartGroup()?.updateScope(ComposableWrapper(changed, changedFlags, 17, phase, modifier2) as (Composer, Int) -> Unit)
}

/** The styles of the phase sentences' annotated parts: each is one of PaintingLambda's annotation styles. */
private object PhaseSpanStyles {
    /**
     * An object's vals are built once, so each of these lambdas keeps a single instance across
     * every call.
     */
    val periodSince: (Annotation) -> SpanStyle = { PaintingLambda.annotationStyleInstance5.mapAnnotation(it) }
    val delayDuration: (Annotation) -> SpanStyle = { PaintingLambda.annotationStyleInstance6.mapAnnotation(it) }
    val periodDates: (Annotation) -> SpanStyle = { PaintingLambda.annotationStyleInstance7.mapAnnotation(it) }
}
