/*
 * Renders one of many Compose UI pieces, or performs one of a few non-UI tasks, chosen by the
 * integer `kind`. The object implements a two-argument function. `invoke` handles kinds 1, 3, 4
 * and 6 directly: it computes grid column sizes, launches animation coroutines, or builds a
 * saved-state map. For every other kind, `invoke` treats itself as composable content and calls
 * `render` with the `Composer` it receives. The three untyped fields are cast differently in each
 * branch, so whoever builds an instance must supply exactly the types its kind expects, or the
 * cast throws a `ClassCastException` when that branch runs.
 */
package app.compose.lambda

import actions.BackAction
import actions.ClickAction
import actions.SelectAction
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import article.ArticleFooter
import article.ArticleHeader
import article.ArticleLink
import article.ArticleNote
import article.ArticleSections
import article.ArticleSource
import buttons.PrimaryButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import components.HealthWidgetContent
import components.RatingStars
import components.SearchHeader
import components.SearchResults
import components.SectionTabs
import components.SelectionHeader
import components.StepTitle
import components.UnlockButton
import conditions.StateCondition
import controls.BottomPanel
import controls.ReminderToggle
import controls.TrackerChart
import effects.LockedOverlay
import cyvinia.menstruationtracker.fertilityapp.R
import health.HealthWidgetDefaults
import health.HealthWidgetState
import insights.InsightArticle
import insights.InsightTab
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layouts.SideSlot
import logging.ItemsGrid
import logging.LogState
import logging.SelectedItemsRow
import logging.SuggestionsList
import motion.TargetAnimation
import onboarding.OnboardingPage
import panels.RatingPanel
import profile.ProfileAction
import profile.ProfileLambdas
import app.flow3.ProfileViewModel
import reports.ReportTopBarState
import screens.ScreenScaffold
import scroll.ScrollProgressAnimation
import scroll.ScrollTracker
import search.SearchState
import settings.SettingsState
import sheets.SheetContent
import sheets.SheetViewModel
import stable.StableList
import startday.ScreenContent
import startday.StartDayHint
import startday.StartDayOptions
import startday.StartDayState
import theme.AppShapes
import toggles.StateToggle
import tracker.ChartStyle
import tracker.TrackerEntries
import tracker.TrackerTopBarState
import tracker.TrackerUiState
import widgets.ContentSlot

/**
 * The meaning of `primary`, `secondary` and `callback` depends entirely on `kind`. Each branch
 * below casts them to the types it needs. The same instance is used either through `invoke` or
 * through `render`.
 */
class ComposeContent(
    val primary: Any?,
    val secondary: Any?,
    val callback: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Accepts `kind` first and forwards the arguments in the primary constructor's order. The
     * callback must be a one-argument function here.
     */
    constructor(
        kind: Int,
        primary: Any?,
        secondary: Any?,
        callback: Function1<*, *>,
    ) : this(primary, secondary, callback, kind)

    /**
     * Fixes `kind` to 19. It stores settings as `primary`, the focus manager as `secondary` and
     * `onEvent` as `callback`, which matches the casts in branch 19 of `render`.
     */
    constructor(
        settings: SettingsState,
        onEvent: Function1<*, *>,
        focusManager: FocusManager,
    ) : this(settings, focusManager, onEvent, 19)

    /**
     * Fixes `kind` to 5. It stores the article as `primary` and the modifier as `secondary`, as
     * `renderSummary` expects.
     */
    constructor(
        modifier: Modifier,
        article: InsightArticle,
        onEvent: Function1<*, *>,
    ) : this(article, modifier, onEvent, 5)

    /**
     * Kind 0 shows a snackbar host. Each snackbar is drawn by a `ContentSlot` built from the
     * callback and the same host state, so the slot can act on that host.
     */
    @Composable
    private fun renderSheet() {
        val hostState = primary as SnackbarHostState
        SnackbarHost(
            hostState = hostState,
            modifier = secondary as Modifier,
            snackbar = ContentSlot(callback as Function1<*, *>, 1, hostState) as @Composable (SnackbarData) -> Unit,
        )
    }

    /**
     * Kind 2 passes the three fields, in field order, to `I0.a`.
     */
    @Composable
    private fun renderScaffold() {
        I0.a(primary as I0.C_2, secondary as I0.q0_2, callback as @Composable () -> Unit)
    }

    /**
     * Kind 5 lays out an insight article in a padded column with 24dp gaps. The header, sections
     * and footer always appear, and the other parts appear only when the article has them.
     */
    @Composable
    private fun renderSummary() {
        val modifier = secondary as Modifier
        val article = primary as InsightArticle
        val onEvent = callback as Function1<*, *>
        Column(
            modifier = modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            ArticleHeader(article, Modifier.fillMaxWidth())
            ArticleSections(article.sections, onEvent, Modifier.fillMaxWidth())
            val linkTitle = article.linkTitle
            // The link row appears only when both the title and the URL are non-null. Only the
            // title and `onEvent` are passed on.
            if (linkTitle != null && article.linkUrl != null) {
                ArticleLink(linkTitle, onEvent, Modifier.fillMaxWidth())
            }
            val note = article.note
            if (note != null) {
                ArticleNote(note, Modifier.fillMaxWidth())
            }
            val source = article.source
            if (source != null) {
                ArticleSource(source, Modifier.fillMaxWidth())
            }
            ArticleFooter(article.footer, Modifier.fillMaxWidth())
            // This spacer takes the navigation bar's height, so the footer is not hidden behind
            // the system bar.
            Spacer(Modifier.navigationBarsPadding())
        }
    }

    @Composable
    private fun renderRatingPrompt() {
        // A rating of 0 means no star has been chosen yet.
        val rating = remember { mutableStateOf(0) }
        // The animated value drives both the stars and the crossfade. They therefore step through
        // the intermediate values instead of jumping, for example from 1 to 4.
        val animatedRating by animateIntAsState(rating.value)
        val submitted = remember { mutableStateOf(false) }
        val onRated = callback as (Int) -> Unit
        // Keyed on the raw rating, this effect runs once at first composition, reporting 0, and
        // again after every change. The callback therefore sees each value the user picks.
        LaunchedEffect(rating.value) { onRated(rating.value) }
        val onConfirm = primary as () -> Unit
        val onDismiss = secondary as () -> Unit
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Ratings 1 to 5 each select their own image. Any other value, including the starting
            // 0, falls to the last resource.
            Image(
                painter = painterResource(
                    when (rating.value) {
                        1 -> 2131231177
                        2 -> 2131231178
                        3 -> 2131231179
                        4 -> 2131231180
                        5 -> 2131231181
                        else -> 2131231182
                    },
                ),
                contentDescription = null,
                modifier = Modifier.size(75.dp),
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.rate_us_title),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.rate_us_subtitle),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(24.dp))
            RatingStars(
                rating = animatedRating,
                onRatingChange = remember { { value: Int -> rating.value = value } },
                modifier = Modifier.padding(horizontal = 24.dp),
            )
            Spacer(Modifier.height(24.dp))
            // The panel switches from the false state to the true state once the animated rating
            // rises above 0. The remembered `submitted` flag is shared with the panel so it
            // persists across recompositions.
            Crossfade(
                targetState = animatedRating > 0,
                label = "",
                content = RatingPanel(onConfirm, onDismiss, submitted, 12) as @Composable (Boolean) -> Unit,
            )
        }
    }

    @Composable
    private fun renderStartDayStep() {
        val onEvent = callback as Function1<*, *>
        val onNext = primary as () -> Unit
        // The state is read through `.value` inside composition, so the options and hint recompose
        // whenever the start-day state changes.
        val state = secondary as State<StartDayState>
        Column(modifier = Modifier.fillMaxSize().systemBarsPadding().padding(top = 56.dp)) {
            StepTitle(stringResource(R.string.ob_dradario_start_day_title))
            Spacer(Modifier.height(32.dp))
            StartDayOptions(StableList(state.value.days), onEvent)
            Spacer(Modifier.height(16.dp))
            StartDayHint(state.value.selection, state.value.hint)
            // The weighted spacer takes all leftover height, which pins the Next button to the
            // bottom of the screen.
            Spacer(Modifier.weight(1f))
            PrimaryButton(
                onClick = onNext,
                text = stringResource(R.string.common_next),
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                isLoading = false,
            )
        }
    }

    @Composable
    private fun renderSettingsItem() {
        // Kind 9 draws a full-screen cropped background with a square Lottie animation centred on
        // it and the page title overlaid.
        val animationState = primary as LottieAnimationState
        val page = secondary as OnboardingPage
        val compositionResult = callback as LottieCompositionResult
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(2131231186),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Box(modifier = Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(1f)) {
                // The progress lambda is remembered per animation state. Lottie reads the progress
                // when drawing, rather than the progress being captured once here.
                LottieAnimation(
                    composition = compositionResult.value,
                    progress = remember(animationState) { { animationState.progress } },
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillWidth,
                )
                // The 80dp padding keeps the title inside the middle of the square. Text longer
                // than 3 lines is cut off.
                Text(
                    text = stringResource(page.titleResId),
                    modifier = Modifier.fillMaxWidth().align(Alignment.Center).padding(80.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
        }
    }

    @Composable
    fun render() {
        // Picks the UI for this instance. Kinds without a branch here, and not handled by
        // `invoke`, fall to the label row at the end.
        when (kind) {
            0 -> renderSheet()
            2 -> renderScaffold()
            5 -> renderSummary()
            7 -> renderRatingPrompt()
            8 -> renderStartDayStep()
            9 -> renderSettingsItem()
            10 -> {
                (primary as @Composable () -> Unit)()
                val topBar = secondary as TrackerTopBarState
                val onEvent = callback as Function1<*, *>
                // The back action is rebuilt only when the top-bar state or event handler changes.
                // While this branch is in composition, `BackHandler` routes the system back
                // gesture to it.
                val onBack = remember(topBar, onEvent) { BackAction(topBar, 26, onEvent) }
                BackHandler(onBack = onBack)
                Row(
                    modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both boxes have weight 0.29 and are the row's only children, so they split
                    // its width equally. On a 360dp screen with 8dp side padding, each gets 172dp,
                    // and the inner 12dp paddings leave a 24dp gap in the middle.
                    Box(
                        modifier = Modifier.weight(0.29f).padding(end = 12.dp),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        // The start action fades in and out as `showStartAction` changes, and the
                        // end action below follows `showEndAction`.
                        AnimatedVisibility(
                            visible = topBar.showStartAction,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = SideSlot(3, onEvent) as @Composable AnimatedVisibilityScope.() -> Unit,
                        )
                    }
                    Box(
                        modifier = Modifier.weight(0.29f).padding(start = 12.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        AnimatedVisibility(
                            visible = topBar.showEndAction,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = SideSlot(4, onEvent) as @Composable AnimatedVisibilityScope.() -> Unit,
                        )
                    }
                }
            }
            11 -> {
                val entries = StableList(primary as e2.L_2)
                TrackerChart(
                    entries,
                    StableList(secondary as TrackerEntries),
                    (callback as State<TrackerUiState>).value.chartData,
                    ChartStyle.Compact,
                )
            }
            // Kind 12 has the same layout as kind 10, driven by a report top-bar state. It uses
            // different numbers for the back action and side slots.
            12 -> {
                (primary as @Composable () -> Unit)()
                val topBar = secondary as ReportTopBarState
                val onEvent = callback as Function1<*, *>
                val onBack = remember(topBar, onEvent) { BackAction(topBar, 29, onEvent) }
                BackHandler(onBack = onBack)
                Row(
                    modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier.weight(0.29f).padding(end = 12.dp),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        AnimatedVisibility(
                            visible = topBar.showStartAction,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = SideSlot(5, onEvent) as @Composable AnimatedVisibilityScope.() -> Unit,
                        )
                    }
                    Box(
                        modifier = Modifier.weight(0.29f).padding(start = 12.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        AnimatedVisibility(
                            visible = topBar.showEndAction,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            content = SideSlot(6, onEvent) as @Composable AnimatedVisibilityScope.() -> Unit,
                        )
                    }
                }
            }
            13 -> {
                val onEvent = callback as Function1<*, *>
                val widget = primary as HealthWidgetState
                val onUnlock = secondary as () -> Unit
                // `animateContentSize` animates the height change when the widget switches between
                // locked and unlocked.
                Box(modifier = Modifier.animateContentSize()) {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.health_data_widget_title),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            fontWeight = FontWeight.Bold,
                            lineHeight = 22.sp,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Spacer(Modifier.height(4.dp))
                        SectionTabs(
                            InsightTab.YourCycles,
                            onEvent,
                            Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        )
                        Spacer(Modifier.height(12.dp))
                        // The outer `Box` stacks the widget and, when locked, an overlay of the
                        // same size on top of it.
                        Box {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .then(
                                        if (widget.isLocked) {
                                            Modifier
                                                .requiredHeight(220.dp)
                                                .clip(LockedOverlay.shape)
                                                .blur(HealthWidgetDefaults.blurRadius)
                                        } else {
                                            Modifier
                                        },
                                    )
                                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            ) {
                                HealthWidgetContent(widget)
                            }
                            // `Modifier.blur` only takes effect on API 31 and above. That is why
                            // older versions need the opaque brush instead of a transparent one.
                            if (widget.isLocked) {
                                // Below API 31 the locked content is covered by a fallback brush.
                                val overlay: Brush = remember {
                                    if (Build.VERSION.SDK_INT < 31) {
                                        LockedOverlay.fallbackBrush
                                    } else {
                                        SolidColor(Color.Transparent)
                                    }
                                }
                                // `matchParentSize` makes the overlay exactly cover the locked
                                // widget without changing the outer box's size, and the unlock
                                // button sits inside it.
                                Box(modifier = Modifier.matchParentSize().background(overlay)) {
                                    UnlockButton(
                                        onClick = onUnlock,
                                        modifier = Modifier.padding(bottom = 24.dp),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                val onSelect = callback as Function1<*, *>
                val onEvent = primary as Function1<*, *>
                val state = secondary as State<LogState>
                Column(modifier = Modifier.padding(vertical = 16.dp)) {
                    // The row of chosen items is skipped entirely when nothing is selected, but
                    // the 16dp spacer below still appears.
                    if (state.value.selectedItems.isNotEmpty()) {
                        SelectedItemsRow(
                            StableList(state.value.selectedItems),
                            state.value.selectionMode,
                            onSelect,
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Remembered without keys, so the derived state is built once around the first
                    // state object. The header recomposes only when the condition's result
                    // changes, not on every log-state change.
                    val isHeaderChecked by remember { derivedStateOf(StateCondition(state, 18) as () -> Boolean) }
                    SelectionHeader(
                        isHeaderChecked,
                        !state.value.isComplete,
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    )
                    Spacer(Modifier.height(16.dp))
                    ItemsGrid(StableList(state.value.primaryItems))
                    Spacer(Modifier.height(8.dp))
                    SuggestionsList(StableList(state.value.secondaryItems), onEvent)
                }
            }
            15 -> {
                val query = primary as String
                val searchState = secondary as SearchState
                val onEvent = callback as Function1<*, *>
                Column(modifier = Modifier.fillMaxSize()) {
                    SearchHeader(query, searchState, onEvent, Modifier.fillMaxWidth())
                    // The results list appears only when there is at least one item. It takes all
                    // remaining height through its weight.
                    if (searchState.results.items.isNotEmpty()) {
                        // The select action is rebuilt only when `onEvent` changes.
                        val onResultSelect = remember(onEvent) { SelectAction(3, onEvent) }
                        SearchResults(searchState.results, onResultSelect, Modifier.weight(1f))
                    }
                }
            }
            16 -> {
                val viewModel = primary as ProfileViewModel
                // The back action is built from the view model on each composition of this branch.
                val onBack = ProfileAction(2, viewModel)
                ScreenScaffold(
                    title = stringResource(R.string.profile_title),
                    onBack = onBack,
                    content = ContentSlot(viewModel, 27, callback as State<*>) as @Composable () -> Unit,
                )
                // The crossfade follows the current value of the state passed as `secondary`, and
                // the profile lambdas draw each value.
                Crossfade(
                    targetState = (secondary as State<Any?>).value,
                    label = "welcome_progress",
                    content = ProfileLambdas.welcomeProgress,
                )
            }
            17 -> {
                val viewModel = secondary as SheetViewModel
                // The sheet body and the screen behind it are both built from the same sheet view
                // model. The sheet's open or closed position comes from the state passed as
                // `primary`.
                ModalBottomSheetLayout(
                    sheetContent = SheetContent(viewModel, 1) as @Composable ColumnScope.() -> Unit,
                    sheetState = primary as ModalBottomSheetState,
                    sheetShape = AppShapes.bottomSheet,
                    content = ScreenContent(viewModel, 8, callback as State<*>) as @Composable () -> Unit,
                )
            }
            18 -> {
                val onEvent = callback as Function1<*, *>
                // The click handler is rebuilt only when `onEvent` changes.
                val onClick = remember(onEvent) { ClickAction(20, onEvent) }
                val isChecked = (primary as SettingsState).isReminderEnabled
                val toggleState = secondary as X.k0_2
                // Remembered without keys, so this handler keeps the toggle state object from the
                // first composition.
                val onCheckedChange = remember { StateToggle(toggleState, 5) }
                ReminderToggle(
                    onClick = onClick,
                    checked = isChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.navigationBarsPadding().padding(bottom = 16.dp),
                )
            }
            19 -> {
                val settings = primary as SettingsState
                val onEvent = callback as Function1<*, *>
                val focusManager = secondary as FocusManager
                // Bottom-centre alignment with `imePadding` keeps the panel just above the
                // on-screen keyboard when it is open.
                Box(
                    modifier = Modifier.padding(bottom = 8.dp).imePadding().fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    BottomPanel(
                        visible = settings.isPanelVisible,
                        content = ContentSlot(onEvent, 28, focusManager) as @Composable () -> Unit,
                    )
                }
            }
            else -> {
                // Default branch: a full-width row with one equal-weight text cell per label. An
                // empty list produces an empty padded row.
                val padding = primary as PaddingValues
                val labels = secondary as List<String>
                val style = callback as TextStyle
                Row(modifier = Modifier.fillMaxWidth().padding(padding)) {
                    for (label in labels) {
                        Text(text = label, modifier = Modifier.weight(1f), style = style)
                    }
                }
            }
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            1 -> {
                val density = p1 as Density
                val constraints = p2 as Constraints
                // A lazy grid cannot divide unbounded width into columns, so this throws
                // `IllegalArgumentException` when the parent allows infinite width.
                require(constraints.maxWidth != Constraints.Infinity) {
                    "LazyVerticalGrid's width should be bound by parent."
                }
                val contentPadding = primary as PaddingValues
                // Padding is resolved for left-to-right layout, matching the direction later
                // passed to `arrange`.
                val horizontalPadding = contentPadding.calculateStartPadding(LayoutDirection.Ltr) +
                    contentPadding.calculateEndPadding(LayoutDirection.Ltr)
                val gridWidth = constraints.maxWidth - with(density) { horizontalPadding.roundToPx() }
                val columns = secondary as D.b_2
                val arrangement = callback as Arrangement.Horizontal
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                // `count` is the column count and must be at least 1, or the division below fails.
                val count = columns.a
                // Spread the remainder of the width over the first columns, one pixel each.
                val available = gridWidth - (count - 1) * spacing
                // Example with `gridWidth` 936, spacing 16 and count 3: available is 936 - 2 * 16
                // = 904, `slotSize` is 301 and `remainder` is 1, so the sizes are 302, 301 and
                // 301, which add back up to 904.
                val slotSize = available / count
                val remainder = available % count
                val sizeList = ArrayList<Int>(count)
                for (index in 0 until count) {
                    sizeList.add((if (index < remainder) 1 else 0) + slotSize)
                }
                val sizes = sizeList.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement fills `positions` with each column's start offset across the
                // whole grid width, placing the spacing between the computed sizes.
                with(arrangement) { density.arrange(gridWidth, sizes, LayoutDirection.Ltr, positions) }
                return D.F_2(sizes, positions)
            }
            3 -> {
                // Kind 3 launches the target animation in the given scope and returns `Unit`
                // straight away, without waiting for the animation to finish.
                val target = (p1 as Number).toFloat()
                (primary as CoroutineScope).launch(
                    block = TargetAnimation(
                        target,
                        secondary as v.r0_2,
                        callback as e2.o_2,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            4 -> {
                val state = p2 as L5.x_2
                val bundle = Bundle()
                // The `WebView` may be absent. In that case the bundle stays empty but is still
                // put in the map.
                val webView = state.h.value as WebView?
                webView?.saveState(bundle)
                // The three keys come from the fields. The two text values may be null, and the
                // bundle holds the `WebView`'s saved history when there is one.
                return mapOf(
                    (primary as String) to (state.d.value as String?),
                    (secondary as String) to (state.a.value as String?),
                    (callback as String) to bundle,
                )
            }
            6 -> {
                val index = (p1 as Number).toInt()
                val offset = (p2 as Number).toFloat()
                val tracker = primary as ScrollTracker
                // The tracker keeps the largest offset reported so far, so a smaller offset never
                // lowers it.
                tracker.maxOffset = max(offset, tracker.maxOffset)
                val scope = secondary as CoroutineScope
                val animatable = callback as v.e_2
                // The index is scaled to 0..1 over 500 items: index 250 gives 0.5, and any index
                // of 500 or more gives 1.0.
                val progress = (index / 500.0f).coerceIn(0.0f, 1.0f)
                scope.launch(
                    block = ScrollProgressAnimation(animatable, progress, null) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
        }
        // The remaining kinds are composable content; a composable lambda takes the composer and flags.
        val content: @Composable () -> Unit = { render() }
        (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
