/*
 * Builds the insights screen's view state and turns its clicks into one-off actions. On creation,
 * loadLibrary merges two streams into stateFlow. The first patches the current date's cycle day
 * into any loaded Content. The second combines cycle day, today's daily tips, library content and
 * courses into a fresh Content. Click handlers emit an open action on actions, or the in-app
 * payment action for locked items. Analytics parameters are built from the current Content, and
 * trackEvent adds cycle properties before sending.
 */
package app.insights

import analytics.AnalyticsManager
import app.date.CurrentDateObserver
import app.collection.ui.CollectionAnalyticsParams
import app.content2.ContentItem2
import app.content2.LikedCourse as Course
import app.content2.CoursePreviewUiModel
import app.content2.Highlight
import app.content2.LibrarySection
import app.highlight.StaticHighlight
import app.payment.InAppPaymentAnalyticsParams
import app.user.CyclePropertiesUseCase
import app.user.DailyTipUseCase
import app.user.LogDailyTipViewUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.PeriodsByDateUseCase
import app.user.ScheduleCoursesSyncUseCase
import app.user.TodayDate
import base.LoadingViewModel
import home.HomeFlowUseCase
import kotlinx.collections.immutable.toImmutableList
import app.compose.util.createPeriodicFlow
import java.time.LocalDate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class InsightsViewModel(
    val getLibraryContentFlow: HomeFlowUseCase,
    val getCoursesFlow: ScheduleCoursesSyncUseCase,
    val analyticsManager: AnalyticsManager,
    val getCycleAnalyticsParams: CyclePropertiesUseCase,
    val getDailyTipForToday: DailyTipUseCase,
    logDailyTipViewing: LogDailyTipViewUseCase,
    val getCycleDayByDateFlow: PeriodsByDateUseCase,
    currentDateObserver: CurrentDateObserver,
) : LoadingViewModel() {

  /**
   * Written by loadLibrary's collector and by errorHandler; each write replaces the whole value.
   */
  val stateFlow = MutableStateFlow<ViewState>(LoadingState.idle)
  val stateFlowAdapter = stateFlow.asStateFlow()
  /**
   * With one buffer slot, tryEmit never suspends: while a collector has not yet taken the buffered
   * action, another tryEmit returns false and that action is dropped, and with no collector an
   * action is discarded since nothing is replayed.
   */
  val actions = MutableSharedFlow<HomeViewModel>(extraBufferCapacity = 1)
  val debouncedActions = actions.createPeriodicFlow(1000L)

  // Whether the user has a subscription (false until the user state is read): paid content is locked without
  // one, as the article screen and the saved content compute it; the library's user state is the use case's.
  val isPaidUser = ObserveUserSettingsUseCase(getLibraryContentFlow.userRepository)()
      .stateIn(viewModelScope, SharingStarted.Eagerly, false)
  /**
   * Every paid item counts as locked until the user state arrives, because isPaidUser starts
   * false.
   */
  val ContentItem2.isLocked: Boolean get() = isPaid && !isPaidUser.value

  // Cycle day of the current date; content that is already loaded is kept
  val contentFlow = currentDateObserver.observe().flatMapLatest { getCycleDayByDateFlow(it) }.distinctUntilChanged()
      .map { cycleDay -> (stateFlowAdapter.value as? Content)?.copy(cycleDay = cycleDay) ?: Loading(cycleDay) }

  /**
   * Same pipeline as contentFlow without the mapping; each collector gets its own subscription to
   * the date observer.
   */
  val cycleDayFlow = currentDateObserver.observe().flatMapLatest { getCycleDayByDateFlow(it) }.distinctUntilChanged()

  // A failed load shows the error state (LoadingState's other instance), whose retry calls loadLibrary again
  override val errorHandler: CoroutineContext get() = CoroutineExceptionHandler { _, _ -> stateFlow.value = LoadingState.loading }

  init {
    loadLibrary()
  }

  fun loadLibrary() {
    // The use cases below are invoked only when this flow is collected, inside the launched block.
    val contentUpdates = flow {
      emitAll(
          combine(cycleDayFlow, flow { emit(getDailyTipForToday() as List<*>) }, getLibraryContentFlow(), getCoursesFlow()) { cycleDay, dailyTips, content, courses ->
            Content(cycleDay, dailyTips.toImmutableList(), content, courses.toImmutableList())
          }
      )
    }
    launchWithLoading(showLoading = true) {
      // Whichever stream emits last wins: a date change patches only the cycle day into the
      // current Content, while any source change replaces Content entirely.
      merge(contentFlow, contentUpdates).collect { stateFlow.value = it }
    }
  }

  fun contentAnalyticsParams(content: ContentItem2, section: LibrarySection, index: Int): LinkedHashMap<String, Any?> {
    // linkedMapOf keeps insertion order, so the three base keys come first and the type-specific
    // keys follow.
    val params = linkedMapOf<String, Any?>(
        "section_title" to section.sectionTitle,
        "card_id" to content.id,
        "card_position" to index,
    )
    if (content is Course) {
      // Finds the course's preview in the Content currently shown by id; it is null if nothing is
      // loaded yet or no preview matches.
      val course = (stateFlowAdapter.value as? Content)?.courses
          ?.firstOrNull { (it as CoursePreviewUiModel).id == content.id } as CoursePreviewUiModel?
      params["action"] = when {
        course != null && course.comingSoon -> "coming_soon"
        course != null && course.allLessonsCompleted -> "completed"
        (course?.progress ?: 0f) > 0f -> "in_progress"
        else -> "default"
      }
    } else if (content is Highlight) {
      params["highlight_type"] = content.type.analyticsName
      params["highlight_title"] = content.previewTitle ?: content.title
      // A null hasVideoStory counts as text.
      params["format"] = if (content.hasVideoStory == true) "video" else "text"
    }
    return params
  }

  // Locked content leads to the in-app payment instead
  fun onCollectionClick(id: String, index: Int, sectionTitle: String, isLocked: Boolean) {
    if (isLocked) {
      openInAppPayment(index, id, sectionTitle)
    } else {
      // The position is sent as a string here.
      val analyticsParams = CollectionAnalyticsParams("insights", mapOf("card_position" to index.toString()))
      actions.tryEmit(OpenCollection(id, analyticsParams))
    }
  }

  fun onHighlightClick(id: String, ids: List<String>, isLocked: Boolean, sectionTitle: String, index: Int) {
    if (isLocked) {
      openInAppPayment(index, id, sectionTitle)
    } else {
      // The highlight viewer starts at id's first position in ids and is tagged with the insights
      // source.
      val dataSource = StaticHighlight(ids, ids.indexOf(id), "insights")
      actions.tryEmit(OpenHighlight(dataSource))
    }
  }

  fun openInAppPayment(index: Int, cardId: String, sectionTitle: String) {
    val params = mapOf(
        "card_id" to cardId,
        "section_title" to sectionTitle,
        "card_position" to index.toString(),
    )
    val analyticsParams = InAppPaymentAnalyticsParams("insights", params)
    actions.tryEmit(OpenInAppPayment(analyticsParams))
  }

  // Sends the event together with the cycle analytics params
  fun trackEvent(eventName: String, params: Map<String, Any?>) {
    launchWithLoading(Dispatchers.IO) {
      val manager = analyticsManager
      // This is a copy, so the caller's map is left unchanged.
      val allParams = params.toMutableMap()
      // These are added after the caller's params, so a cycle property with the same key
      // overwrites the caller's value.
      allParams.putAll(getCycleAnalyticsParams(TodayDate(LocalDate.now())))
      manager.trackEvent(eventName, allParams)
    }
  }
}
