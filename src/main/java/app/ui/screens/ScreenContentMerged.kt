package app.ui.screens

import android.text.Annotation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.emailchange.ExportDataActions
import app.account.emailchange.ExportDataDialogActions
import app.account.emailchange.ExportDataScreen
import app.account.emailchange.ExportDataViewModel
import app.alerts.AlertState
import app.calendar.SelectedDay
import app.common.NoOpCallback
import app.core.AppDivider
import app.cycle.model.TooltipType as TooltipTarget
import app.cycle.model.TooltipTargetInfo
import app.main.MainScreen
import app.main.MainScreenDefaults
import app.main.MainScreenState
import app.mainscreen.MonthlyTab
import app.navigation.Navigator
import app.pregnancy.PregnancyUiState
import app.settings.SettingsEntryClick
import app.settings.state.SettingsEntry
import app.settings.state.SettingsEntryWithValue
import app.settings.state.SettingsItem
import app.settings.ui.SettingsRow
import app.tooltip.TooltipController
import app.ui.components.AutoSizeText
import app.picker.FontSizeRange
import app.ui.components.IconGraphicsLayer
import app.ui.dialog.PrimaryAlertDialog
import app.ui.dialog.SecondaryAlertDialog
import app.ui2.ViewModelHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import tech.torravel.mia.presentation.settings.contraceptions.DradarioSettingsContent
import app.schedule.DradarioSettingsViewModel
import tech.torravel.mia.presentation.settings.contraceptions.ContraceptionsActionHandler
import app.schedule.SettingsState
import tech.torravel.mia.presentation.settings.contraceptions.ViewState
import tech.torravel.mia.presentation.subscriptioncancel.feedback.CancellationFeedbackActions
import tech.torravel.mia.presentation.subscriptioncancel.feedback.CancellationFeedbackContent
import app.cancellation.feedback.CancellationFeedbackViewModel
import tech.torravel.mia.presentation.subscriptioncancel.feedback.FeedbackIconContent

/**
 * What R8 merged into ScreenContent beside the contraception settings' body (id 4): bodies and
 * callbacks of other screens (a tab item, the main screen, the export and cancellation screens, a
 * settings list, tooltips, a date placeholder).
 *
 * One callable type dispatched on id. What data and state hold depends on id, and every branch
 * casts them, so a mismatched pair throws ClassCastException.
 */
class ScreenContentMerged(
    private val data: Any?,
    private val id: Int,
    private val state: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes id 9, with the view model as data and the feedback state as state.
     */
    constructor(
        feedbackState: MutableState<*>,
        viewModel: CancellationFeedbackViewModel,
    ) : this(viewModel, 9, feedbackState)

    /**
     * Composable bodies for every id except 2, 3 and 5. Any id not matched below falls through to
     * the tab branch.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (id) {
            0 -> {
                // Skips only when the change bits report nothing changed and the composer allows
                // skipping. Each branch returns here before any group or node is opened, so starts
                // and ends stay balanced.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val boxModifier = androidx.compose.foundation.layout.a_2.v(
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                        1.05f
                    ),
                    2
                )
                val text = data as String?
                val colorState = state as State<*>
                val measurePolicy = B.u_2.e(Alignment.TopStart, false)
                // Emits the Box layout node
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(boxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Creates the layout node on first insertion and reuses the existing one on
                // recomposition.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // The key hash is pushed to the node only on insert or when it differs from the
                // remembered one, which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                val color = colorState.value as Color
                // Text shrinks between 12sp and 15sp. The fixed 18sp line height stays above the
                // 15sp maximum.
                val fontSizeRange = FontSizeRange(12.sp, 15.sp)
                val lineHeight = 18.sp
                val textModifier = androidx.compose.foundation.layout.b_2.a.a(Modifier, j0.b_2.i)
                // The text is non-null asserted, so null data throws here, after the node has been
                // started.
                AutoSizeText(
                    text!!, fontSizeRange, textModifier, color, null, null, null, 0L, null, null,
                    lineHeight, 0, false, 0, 0, null, false, null, composer,
                    48, 6, 261104
                )
                // Closes the node opened by startReusableNode above.
                composer.endNode()
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val navigator = data as Navigator
                val navigatorHolder = ViewModelHolder(navigator)
                val screenState = state as MainScreenState
                MainScreen(
                    navigatorHolder,
                    ViewModelHolder(screenState),
                    NoOpCallback,
                    MainScreenDefaults,
                    composer,
                    3456
                )
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val viewModel = data as ExportDataViewModel
                ExportDataScreen(ExportDataActions(2, viewModel), composer, 0)
                // Read after the screen is emitted. Each alert kind gets its own replace-group
                // key, so switching kinds replaces the dialog instead of reusing its slots.
                val alertState = (state as State<*>).value as AlertState?
                when (alertState) {
                    AlertState.Primary -> {
                        composer.startReplaceGroup(1648431188)
                        PrimaryAlertDialog(ExportDataDialogActions(0, viewModel), composer, 0)
                        composer.endReplaceGroup()
                    }
                    AlertState.Secondary -> {
                        composer.startReplaceGroup(1648431369)
                        SecondaryAlertDialog(ExportDataDialogActions(1, viewModel), composer, 0)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        // An empty group keeps the group structure the same when no alert is
                        // shown, including null.
                        composer.startReplaceGroup(1648431506)
                        composer.endReplaceGroup()
                    }
                }
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val boxModifier = androidx.compose.foundation.layout.e_2.c
                val feedbackState = state as State<*>
                val viewModel = data as CancellationFeedbackViewModel
                val measurePolicy = B.u_2.e(Alignment.TopStart, false)
                // Emits the Box layout node
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(boxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // The content comes first, and the padded action follows as a later child of the
                // same Box.
                CancellationFeedbackContent(feedbackState, viewModel::handleAction, composer, 0)
                kotlin.jvm.internal.q_2.a(
                    CancellationFeedbackActions(viewModel, 1),
                    androidx.compose.foundation.layout.b_2.a.a(
                        androidx.compose.foundation.layout.a_2.A(Modifier).padding(end = 16.dp),
                        j0.b_2.e
                    ),
                    false,
                    null,
                    null,
                    FeedbackIconContent,
                    composer,
                    196608,
                    28
                )
                composer.endNode()
            }
            7 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val columnModifier = androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f)
                val entries = data as List<*>
                val onEntryClick = state as Function1<*, *>
                val measurePolicy = B.A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                // Emits the Column layout node
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(columnModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                composer.startReplaceGroup(1194606959)
                // Each entry keeps the same group keys, so rows are matched by their position in
                // the list.
                entries.forEachIndexed { index, element ->
                    val entry = element as SettingsEntry
                    val title = T4.t_2.L(entry.item.titleResId, composer)
                    val entryWithValue = if (entry is SettingsEntryWithValue) entry else null
                    val value = entryWithValue?.value
                    // The subtitle composable runs only for entries with a value. A fixed group
                    // around it keeps the slots stable whether or not it runs.
                    composer.startReplaceGroup(-838669464)
                    val subtitle = if (value == null) null else com.google.android.gms.internal.play_billing.K_2.y(value, composer)
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-838866105)
                    // Both changed() calls run every time, since or does not short-circuit. The
                    // click handler is recreated only when the callback or the entry changes.
                    val invalid = composer.changed(onEntryClick) or composer.changed(entry)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SettingsEntryClick(onEntryClick, entry, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as Function0<Unit>
                    composer.endReplaceGroup()
                    SettingsRow(
                        title,
                        Modifier.clickable(onClick = onClickAction),
                        entry.item != SettingsItem.ManageSubscription,
                        subtitle,
                        composer,
                        0,
                        0
                    )
                    // A group with a fixed key wraps the conditional divider. With 3 entries,
                    // dividers follow indexes 0 and 1 only.
                    composer.startReplaceGroup(-838669249)
                    // Divider between rows, not after the last one
                    if (index < entries.lastIndex) {
                        AppDivider(null, 0L, 0.0f, 16, composer, 3072, 7)
                    }
                    composer.endReplaceGroup()
                }
                // The loop group closes before the Column node, matching the order they were
                // opened.
                composer.endReplaceGroup()
                composer.endNode()
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Fallback for any unmatched id. Data must be a MonthlyTab, or the cast throws.
                val tab = data as MonthlyTab
                U.k1_2.a(
                    o4.c_2.K(tab.iconRes, composer, 0),
                    null,
                    Modifier.graphicsLayer(IconGraphicsLayer(tab, 0, state as v.e_2)),
                    0L,
                    composer,
                    56,
                    8
                )
                val text = T4.t_2.L(tab.nameRes, composer)
                val fontSize = 12.sp
                val lineHeight = 16.sp
                U.l3_2.b(
                    text, null, 0L, fontSize, null, U0.m_2.x, null, 0L, null, null,
                    lineHeight, 0, false, 0, 0, null, null, composer,
                    199680, 6, 130006
                )
            }
        }
    }

    /**
     * Ids 2, 3 and 5 are two-argument callbacks. Every other id treats p1 as the Composer and p2
     * as the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            2 -> {
                var text = p1 as String
                val annotation = p2 as Annotation
                // Only the "placeholder" annotation is replaced, by the selected day formatted
                // with the formatter. Every other annotation returns the incoming text unchanged.
                if (annotation.key == "placeholder") {
                    text = (data as DateTimeFormatter).format((state as SelectedDay).date)
                }
                return text
            }
            3 -> {
                // p1 is ignored. Each call overwrites the stored coordinates and registers the
                // tooltip target again.
                val coordinates = p2 as LayoutCoordinates
                (state as MutableState<LayoutCoordinates>).value = coordinates
                (data as TooltipController).registerTarget(
                    TooltipTarget.DradarioSettingsSection,
                    TooltipTargetInfo(androidx.compose.ui.layout.a_2.c(coordinates), null)
                )
                return Unit
            }
            5 -> {
                val weeks = (p1 as Number).toInt()
                val days = (p2 as Number).toInt()
                // True when there is no start date, or when enough days have elapsed. For example,
                // weeks 3 and days 2 need (3-1)*7+2 = 16 days since the start. A start date in the
                // future gives a negative count, so the result is false.
                val startDate = (data as PregnancyUiState).pregnancy.startDate
                (state as MutableState<Boolean>).value = startDate == null ||
                    startDate.until(LocalDate.now(), ChronoUnit.DAYS) >= (weeks - 1) * 7 + days
                return Unit
            }
            else -> {
                // p2 may be any Number and is narrowed to Int flags.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
