@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat3.WeekNavigator
import app.theme.AppColors
import app.uicomponents.CacheHolderA
import app.uicomponents.ChatOpenedEvent
import app.uicomponents.CloseEvent
import app.uicomponents.Content
import app.uicomponents.PregnancyViewModel
import app.uicomponents.closeIconContent
import app.uicomponents.ignoreArgumentLambda
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cyvinia.menstruationtracker.fertilityapp.R
import effects.collectWithLifecycle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

fun PregnancyDetailsContent(
    state: Content,
    onAction: Function1<CacheHolderA, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1401626892)
    // Bit 2 of defaults marks onAction as omitted, and ignoreArgumentLambda is used in its place. The restart
    // lambda captures this resolved value.
    val actualOnAction: Function1<CacheHolderA, Unit>? = if ((defaults and 2) != 0) ignoreArgumentLambda else onAction
    val empty = Composer.Empty
    lateinit var coroutineScope: CoroutineScope
    lateinit var pagerState: PagerState
    // state.selectedWeek is a 1-based week number and the pager page is zero-based, so week 1 opens page 0. A
    // state.selectedWeek below 1 gives a negative page.
    composerImpl.content {
        coroutineScope = rememberCoroutineScope()
        pagerState = rememberPagerState(state.selectedWeek - 1) { state.weekInfos.size }
    }
    val currentWeek = state.selectedWeek
    // A week picked elsewhere (the stepper) turns the pager to it.
    composerImpl.content {
        LaunchedEffect(currentWeek) { if (pagerState.currentPage != currentWeek - 1) pagerState.scrollToPage(currentWeek - 1) }
    }
    composerImpl.startReplaceGroup(-1878029589)
    val pagerChanged = composerImpl.changed(pagerState)
    // actionBits flips the 0x30 bits of onAction's group. It exceeds 32 only when the caller left
    // the group at 0 (giving 48) or set bit 6, and then g() decides. A caller value of 0x20 counts
    // as changed through the right-hand test. A caller value of 0x10 gives 32 and 0x30 gives 0, so
    // neither triggers a rebuild.
    val actionBits = (changed and 0x70) xor 0x30
    val actionChanged = pagerChanged or
        ((actionBits > 32 && composerImpl.changed(actualOnAction)) || (changed and 0x30) == 32)
    var pageEffect = composerImpl.rememberedValue()
    if (actionChanged || pageEffect === empty) {
        // The week swiped to is the week picked.
        pageEffect = suspend { snapshotFlow { pagerState.currentPage }.collect { actualOnAction?.invoke(ChatOpenedEvent(it + 1)) } }
        composerImpl.updateRememberedValue(pageEffect)
    }
    val pageEffectBlock = pageEffect as suspend () -> Unit
    composerImpl.endReplaceGroup()
    composerImpl.content { LaunchedEffect(pagerState) { pageEffectBlock() } }
    // The week's title above its number ("week" lowercased, a newline, then the number in 36 sp).
    composerImpl.startReplaceGroup(-1455966676)
    val builder = AnnotatedString.Builder()
    // Locale.ROOT keeps the lowercasing independent of the device locale.
    val weekTitle = resourcesFrom(composerImpl).getString(R.string.week_title).lowercase(Locale.ROOT)
    builder.append(weekTitle)
    builder.append("\n")
    val styleIndex = builder.pushStyle(
        SpanStyle(fontSize = 36.sp),
    )
    // pop(styleIndex) sits in finally so it runs even if the append throws. For week 12 the text is
    // the lowercased title, a newline, then "12" inside the style opened by pushStyle.
    try {
        builder.append(currentWeek.toString())
    } finally {
        builder.pop(styleIndex)
    }
    val weekText = builder.toAnnotatedString()
    composerImpl.endReplaceGroup()
    val textAlign = TextAlign.Center
    val fontWeight = FontWeight.SemiBold
    val fontSize = 24.sp
    val lineHeight = 36.sp
    val textColor = Color.White
    composerImpl.startReplaceGroup(-1455965897)
    val onActionChanged = (actionBits > 32 && composerImpl.changed(actualOnAction)) || (changed and 0x30) == 32
    val cachedClick = composerImpl.rememberedValue()
    val onButtonClick = (if (onActionChanged || cachedClick === empty) {
        { actualOnAction?.invoke(app.uicomponents.CalendarViewModel2) }
    } else {
        cachedClick
    }) as () -> Unit
    composerImpl.endReplaceGroup()
    // The stepper's week turns the pager to that week's page.
    val onScroll = { week: Int -> coroutineScope.launch { pagerState.animateScrollToPage(week - 1) }; Unit }
    val weeks = state.weekInfos
    // This uses the same 1-based lookup. state.selectedWeek must lie between 1 and the size of state.weekInfos, and
    // that week's fruitScreenInfoCards must be non-empty, or the indexing throws.
    val contentTitle = weeks[currentWeek - 1].fruitScreenInfoCards[0].title
    val contentText = weeks[currentWeek - 1].fruitScreenInfoCards[0].text
    composerImpl.content {
        Box(Modifier.fillMaxSize().background(AppColors.TipBackground)) {
            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page -> PregnancyWeekPage(state, page) }
            Row(Modifier.statusBarsPadding().padding(start = 24.dp, top = 8.dp, end = 16.dp)) {
                Text(
                    weekText, textAlign = textAlign,
                    style = TextStyle(color = textColor, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight),
                )
                Spacer(Modifier.weight(1.0f))
                IconButton(onButtonClick, Modifier.size(44.dp)) { closeIconContent() }
            }
            WeekNavigator(state.selectedWeek, state.range, onScroll, contentTitle, contentText, Modifier.fillMaxWidth().align(Alignment.BottomCenter))
        }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> PregnancyDetailsContent(state, actualOnAction, c, updateChangedFlags(changed or 1), defaults) }
    }
}

fun PregnancyDetailsRoute(
    timeMs: Int,
    navigator: DestinationsNavigator,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-486014452)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(timeMs)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(navigator)) 32 else 16)
    }
    // 0x5b covers bit 0 and two groups, and 18 is 2 + 16.
    if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-1718124338)
        // A change in timeMs (group value 4) rebuilds the parameter factory passed to the
        // view-model lookup.
        val timeChanged = (dirty and 0xe) == 4
        var parameters = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (timeChanged || parameters === empty) {
            parameters = { parametersOf(timeMs) }
            composerImpl.updateRememberedValue(parameters)
        }
        // Without a ViewModelStoreOwner in the composition, the lookup ends in
        // IllegalStateException instead of a null view model.
        val parametersFactory = parameters as () -> ParametersHolder
        var resolved: Any? = null
        composerImpl.content { resolved = koinViewModel<PregnancyViewModel>(parameters = parametersFactory) }
        composerImpl.endReplaceGroup()
        val viewModel = resolved as PregnancyViewModel
        val events = viewModel.debouncedEvents
        composerImpl.startReplaceGroup(-1718124156)
        // 32 is 4 shifted left by 3, meaning the navigator compared different, so the collector is
        // rebuilt around the new navigator.
        val navigatorChanged = (dirty and 0x70) == 32
        var eventCollector = composerImpl.rememberedValue()
        if (navigatorChanged || eventCollector === empty) {
            // A close event leaves the screen.
            eventCollector = FlowCollector<CloseEvent> { navigator.navigateUp() }
            composerImpl.updateRememberedValue(eventCollector)
        }
        val collector = eventCollector as FlowCollector<CloseEvent>
        composerImpl.endReplaceGroup()
        composerImpl.content { events.collectWithLifecycle { collector.emit(it) } }
        var uiState: androidx.compose.runtime.State<app.uicomponents.ViewState>? = null
        composerImpl.content { uiState = viewModel.state.collectAsState() }
        // Content is emitted only once the UI state's content is non-null; until then this route draws
        // nothing.
        if (uiState!!.value.content != null) {
            val content = uiState!!.value.content
            PregnancyDetailsContent(
                content!!,
                viewModel::onAction,
                composerImpl, 8, 0,
            )
        }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> PregnancyDetailsRoute(timeMs, navigator, c, updateChangedFlags(changed or 1)) }
    }
}

/** One week's page of the pager: no source holds its body, so it shows the week's fruit and the fetus screen's cards. */
@androidx.compose.runtime.Composable
private fun PregnancyWeekPage(state: Content, page: Int) {
    val week = state.weekInfos[page]
    androidx.compose.foundation.layout.Column(Modifier.fillMaxSize().padding(top = 96.dp, start = 24.dp, end = 24.dp)) {
        coil.compose.AsyncImage(week.fruitUrl, contentDescription = null, modifier = Modifier.size(160.dp))
        week.fetusScreenInfoCards.forEach { card ->
            Text(card.title, color = Color.White, style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold))
            Text(card.text, color = Color.White)
        }
    }
}
