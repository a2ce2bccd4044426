/*
 * Acts as the composable body that a Compose host calls with a tab, the active Composer and change
 * flags, and draws that tab's screen according to the tab's ordinal. It first checks the flags to
 * see whether the previous output can be reused. Otherwise it opens one replace group per branch,
 * builds or reuses the callbacks the screen needs from the composer's remembered slots, and emits
 * the screen through composer.content with the scaffold's bottom padding applied. State that spans
 * recompositions lives only in those slots and in the constructor's holders, view models and list
 * states, which outlive any single call.
 */
package app.mainscreen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import calendar2.CalendarScreen
import calendar3.CalendarScreenParams
import app.calendar6.CycleScreen
import app.calendar6.DateSelectionHandler
import app.chat2.ChatsLayouts.ChatsScreen
import app.chat2.ChatsViewModel
import app.compose.util.content
import app.flow3.ProfileRoute
import app.ui3.ScreenLambda as MultiCaseLambda
import app.helpers.rememberEventAction
import app.helpers.rememberEventHandler
import app.helpers.rememberStateSetter
import app.home.HomeScreen
import app.insights.InsightsRoot
import app.model2.PregnancyGoal
import app.insights.InsightsViewModel as InsightsState
import androidx.compose.material.ModalBottomSheetState as ModalSheetState
import app.viewmodel.ViewModelHolder
import app.util2.rememberDispatchAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders the content for the selected bottom-navigation [HomeTab]. The calendar, chats, insights and profile
 * tabs run their screens' roots, each over the scaffold's bottom padding; closing the calendar or the profile
 * selects the Today tab, and the profile's sign-up row asks [onBannerEvent] for the sign-up modal.
 */
class NavItemContent(
    private val screenState: MainScreenViewState,
    private val userName: String,
    private val onEvent: Function1<Any?, Unit>,
    private val viewModel: SymptomsViewModel,
    private val innerPadding: PaddingValues,
    private val cycleStateHolder: ViewModelHolder,
    private val scrollState: ScrollState,
    private val showBanner: Boolean,
    private val onBannerEvent: Function1<Any?, Unit>,
    private val onNavigate: Function1<Any?, Unit>,
    private val dayState: MutableState<HomeTab>,
    private val chatsListState: LazyListState,
    private val chatsViewModel: ChatsViewModel,
    private val insightsState: InsightsState,
    private val insightsListState: LazyListState,
    private val onSettingsClick: Function0<Unit>,
    private val onSubscriptionClick: Function0<Unit>,
    private val onSupportClick: Function0<Unit>,
    private val onPrivacyPolicyClick: Function0<Unit>,
    private val onTermsClick: Function0<Unit>,
    private val scope: CoroutineScope,
    private val modalSheet: ModalSheetState,
) : Function3<HomeTab, Composer, Int, Unit> {

    /**
     * Every remembered slot value comes back typed as Any? and is cast to a generic function type
     * whose type arguments cannot be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(navItem: HomeTab, composer: Composer, changed: Int) {
        // The bits of changed that describe navItem are zero when the caller did not know whether
        // it changed. In that case the composer is asked, and 4 (changed) or 2 (same) is merged
        // in. For example, changed = 0 with the same tab as last time gives dirty = 2.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(navItem)) 4 else 2)
        }
        // Skipping needs the masked flags to equal exactly 18. Continuing the example, dirty = 2
        // masks to 2, so the body runs. With changed = 16 and the same tab, dirty = 18 and masks
        // to 18, so if the composer is skipping, the whole group is reused without redrawing.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The branch is picked by ordinal, not by enum entry, so reordering HomeTab's entries
            // changes which screen each tab shows. The order of the when branches themselves does
            // not matter, because each ordinal is distinct.
            when (navItem.ordinal) {
                0 -> {
                    // Each startReplaceGroup here is matched by exactly one endReplaceGroup on the
                    // same path. An unmatched start or end leaves the composer's group stack
                    // unbalanced and breaks later composition.
                    composer.startReplaceGroup(-945679693)
                    // Only the pregnancy-tracking goal gets HomeScreen; every other value of
                    // userGoal gets CycleScreen.
                    if (screenState.userGoal == PregnancyGoal.TrackPregnancy) {
                        composer.startReplaceGroup(-945679602)
                        // A new holder is built around the same view model on every pass through
                        // this branch, so the holder itself carries no state between
                        // recompositions.
                        val holder = ViewModelHolder(viewModel)
                        composer.content { HomeScreen(userName, onEvent, holder) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-945679312)
                        val holder = ViewModelHolder(viewModel)
                        // calculateBottomPadding reads only the bottom edge, so the screen
                        // receives the scaffold's bottom inset and none of its top or side insets.
                        val bottomPadding = innerPadding.calculateBottomPadding()
                        // show is a suspending call, so it is launched on scope rather than run
                        // during composition. The trailing Unit makes the lambda a no-result
                        // callback instead of one that returns the Job.
                        val scopedLayoutAction = { scope.launch { modalSheet.show() }; Unit }
                        composer.startReplaceGroup(-945677912)
                        // The remembered slot is reused unless onNavigate has changed or the slot
                        // is still empty on first composition; in those cases rememberEventAction
                        // supplies the callback. The same pattern repeats for the handlers below,
                        // each in its own group so their slots do not collide.
                        val navigateChanged = composer.changed(onNavigate)
                        val rememberedNavigate = composer.rememberedValue()
                        val onOpenNavigate = (if (navigateChanged || rememberedNavigate === Composer.Empty) {
                            rememberEventAction(28, onNavigate, composer)
                        } else {
                            rememberedNavigate
                        }) as Function0<Unit>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-945678206)
                        val eventChanged = composer.changed(onEvent)
                        val rememberedHandler = composer.rememberedValue()
                        val onHandleEvent = (if (eventChanged || rememberedHandler === Composer.Empty) {
                            rememberEventHandler(7, onEvent, composer)
                        } else {
                            rememberedHandler
                        }) as Function1<Any?, Unit>
                        composer.endReplaceGroup()
                        // Built anew on each pass, like the holder above.
                        val dateSelectionHandler = DateSelectionHandler(viewModel, 1)
                        composer.startReplaceGroup(-945678064)
                        val dayStateChanged = composer.changed(dayState)
                        val rememberedSetter = composer.rememberedValue()
                        // Keyed on dayState itself, so a different MutableState instance yields a
                        // new setter, while writes to the same state keep the cached one.
                        val onDayStateChange = (if (dayStateChanged || rememberedSetter === Composer.Empty) {
                            rememberStateSetter(dayState, 0, composer)
                        } else {
                            rememberedSetter
                        }) as Function1<Any?, Unit>
                        composer.endReplaceGroup()
                        // The arguments are positional, so their order must follow CycleScreen's
                        // parameter list exactly.
                        composer.content {
                            CycleScreen(
                                userName, holder, cycleStateHolder, scrollState, bottomPadding, showBanner, onBannerEvent,
                                scopedLayoutAction, onOpenNavigate, onHandleEvent, dateSelectionHandler, onDayStateChange,
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                2 -> {
                    composer.startReplaceGroup(-945677459)
                    val holder = ViewModelHolder(chatsViewModel)
                    composer.startReplaceGroup(-945677277)
                    val chatClickChanged = composer.changed(onEvent)
                    var rememberedChatClick = composer.rememberedValue()
                    // Unlike the rememberEventAction calls, this slot is filled directly: the
                    // lambda is built, stored with updateRememberedValue, and reused until onEvent
                    // changes. The click and action callbacks differ only in the first argument, 8
                    // or 9.
                    if (chatClickChanged || rememberedChatClick === Composer.Empty) {
                        rememberedChatClick = MultiCaseLambda(8, onEvent)
                        composer.updateRememberedValue(rememberedChatClick)
                    }
                    val onChatClick = rememberedChatClick as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945677101)
                    val chatActionChanged = composer.changed(onEvent)
                    var rememberedChatAction = composer.rememberedValue()
                    if (chatActionChanged || rememberedChatAction === Composer.Empty) {
                        rememberedChatAction = MultiCaseLambda(9, onEvent)
                        composer.updateRememberedValue(rememberedChatAction)
                    }
                    val onChatAction = rememberedChatAction as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    val bottomPadding = innerPadding.calculateBottomPadding()
                    // The chats' root takes its loading skeleton's bar width (48% of the screen) in the padding's place
                    composer.content {
                        Box(Modifier.padding(bottom = bottomPadding)) {
                            // With a 360 dp wide screen, the width passed is 360 × 0.48 = 172.8
                            // dp. The value is read from LocalConfiguration inside the content, so
                            // it follows the current configuration.
                            ChatsScreen(chatsListState, holder, onChatClick, onChatAction, (LocalConfiguration.current.screenWidthDp * 0.48f).dp)
                        }
                    }
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(-945676801)
                    // These parameters reach Koin through parametersOf only when the view model is
                    // first created for the current owner. Later passes reuse the existing view
                    // model, so changing the values here would not rebuild it.
                    val params = CalendarScreenParams(false, "home_screen", null, null)
                    val bottomPadding = innerPadding.calculateBottomPadding()
                    composer.startReplaceGroup(-945675021)
                    val dayActionChanged = composer.changed(onEvent)
                    var rememberedDayAction = composer.rememberedValue()
                    if (dayActionChanged || rememberedDayAction === Composer.Empty) {
                        rememberedDayAction = { _: Any?, _: Any?, _: Any? -> }
                        composer.updateRememberedValue(rememberedDayAction)
                    }
                    val onDayAction = rememberedDayAction as Function3<Any?, Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945676262)
                    val settingsChanged = composer.changed(onEvent)
                    val rememberedSettings = composer.rememberedValue()
                    val onCalendarSettingsClick = (if (settingsChanged || rememberedSettings === Composer.Empty) {
                        rememberDispatchAction(0, onEvent, composer)
                    } else {
                        rememberedSettings
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945675223)
                    val historyChanged = composer.changed(onEvent)
                    val rememberedHistory = composer.rememberedValue()
                    val onLansaNexClick = (if (historyChanged || rememberedHistory === Composer.Empty) {
                        rememberEventAction(25, onEvent, composer)
                    } else {
                        rememberedHistory
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945675682)
                    val resetChanged = composer.changed(onEvent)
                    val rememberedReset = composer.rememberedValue()
                    val onResetClick = (if (resetChanged || rememberedReset === Composer.Empty) {
                        rememberEventAction(26, onEvent, composer)
                    } else {
                        rememberedReset
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945675858)
                    val calendarEventChanged = composer.changed(onEvent)
                    var rememberedCalendarEvent = composer.rememberedValue()
                    if (calendarEventChanged || rememberedCalendarEvent === Composer.Empty) {
                        rememberedCalendarEvent = MultiCaseLambda(3, onEvent)
                        composer.updateRememberedValue(rememberedCalendarEvent)
                    }
                    val onCalendarEvent = rememberedCalendarEvent as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    // The calendar's root runs its own day, settings and history actions; its close is onResetClick
                    composer.content {
                        Box(Modifier.padding(bottom = bottomPadding)) {
                            CalendarScreen(koinViewModel { parametersOf(params) }, onResetClick)
                        }
                    }
                    composer.endReplaceGroup()
                }
                3 -> {
                    composer.startReplaceGroup(-945674473)
                    val bottomPadding = innerPadding.calculateBottomPadding()
                    composer.startReplaceGroup(-945674193)
                    val articleChanged = composer.changed(onEvent)
                    var rememberedArticle = composer.rememberedValue()
                    if (articleChanged || rememberedArticle === Composer.Empty) {
                        rememberedArticle = MultiCaseLambda(4, onEvent)
                        composer.updateRememberedValue(rememberedArticle)
                    }
                    val onArticleClick = rememberedArticle as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945674009)
                    val insightEventChanged = composer.changed(onEvent)
                    val rememberedInsightEvent = composer.rememberedValue()
                    val onInsightEvent = (if (insightEventChanged || rememberedInsightEvent === Composer.Empty) {
                        rememberEventHandler(6, onEvent, composer)
                    } else {
                        rememberedInsightEvent
                    }) as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945673608)
                    val datePickerChanged = composer.changed(onEvent)
                    val rememberedDatePicker = composer.rememberedValue()
                    val onDatePickerConfirm = (if (datePickerChanged || rememberedDatePicker === Composer.Empty) {
                        rememberEventAction(27, onEvent, composer)
                    } else {
                        rememberedDatePicker
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945673441)
                    val storyChanged = composer.changed(onEvent)
                    var rememberedStory = composer.rememberedValue()
                    if (storyChanged || rememberedStory === Composer.Empty) {
                        rememberedStory = MultiCaseLambda(5, onEvent)
                        composer.updateRememberedValue(rememberedStory)
                    }
                    val onStoryClick = rememberedStory as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-945673260)
                    val categoryChanged = composer.changed(onEvent)
                    var rememberedCategory = composer.rememberedValue()
                    if (categoryChanged || rememberedCategory === Composer.Empty) {
                        rememberedCategory = MultiCaseLambda(6, onEvent)
                        composer.updateRememberedValue(rememberedCategory)
                    }
                    val onCategoryClick = rememberedCategory as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    val sheetAction = { scope.launch { modalSheet.show() }; Unit }
                    composer.startReplaceGroup(-945673075)
                    val insightOpenChanged = composer.changed(onEvent)
                    var rememberedInsightOpen = composer.rememberedValue()
                    if (insightOpenChanged || rememberedInsightOpen === Composer.Empty) {
                        rememberedInsightOpen = MultiCaseLambda(7, onEvent)
                        composer.updateRememberedValue(rememberedInsightOpen)
                    }
                    val onInsightOpen = rememberedInsightOpen as Function2<Any?, Any?, Unit>
                    composer.endReplaceGroup()
                    val listState = insightsListState
                    // The insights' root opens an article, a story, a category or a chat itself
                    composer.content {
                        // Only the state and the list state are passed in. The list state comes
                        // from the constructor rather than from a slot here, so its scroll
                        // position is kept by whoever owns it.
                        Box(Modifier.padding(bottom = bottomPadding)) { InsightsRoot(insightsState, listState) }
                    }
                    composer.endReplaceGroup()
                }
                4 -> {
                    composer.startReplaceGroup(-945672464)
                    val bottomPadding = innerPadding.calculateBottomPadding()
                    composer.startReplaceGroup(-945671991)
                    val navigateChanged = composer.changed(onNavigate)
                    val rememberedNavigate = composer.rememberedValue()
                    val onCloseClick = (if (navigateChanged || rememberedNavigate === Composer.Empty) {
                        // Cached in its own group and keyed on onNavigate, the same way as in the
                        // cycle branch.
                        rememberEventAction(29, onNavigate, composer)
                    } else {
                        rememberedNavigate
                    }) as Function0<Unit>
                    composer.endReplaceGroup()
                    // The profile's root opens its settings, subscription, privacy and terms rows itself
                    composer.content {
                        Box(Modifier.padding(bottom = bottomPadding)) {
                            // The sign-up lambda is created inline and not cached in a slot, so
                            // each pass hands the profile root a new instance, unlike the
                            // callbacks above.
                            ProfileRoute.ProfileRoute(onSupportClick, { onBannerEvent(SingleOutcome.Instance) }, onCloseClick)
                        }
                    }
                    composer.endReplaceGroup()
                }
                else -> {
                    // Any other ordinal emits an empty group, so the group structure keeps its
                    // shape and nothing is drawn.
                    composer.startReplaceGroup(-945671832)
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
