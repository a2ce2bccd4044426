/*
 * Drives a course video screen by loading content, routing player actions and saving progress.
 * Actions go to processAction on the IO dispatcher, and player events from there are passed on to
 * events, which feeds videoState. observeProgress combines the fetched player HTML with the saved
 * subtitle flag and writes the result into stateFlow, which the UI reads through state.
 * PeriodicProgressSaver is started under launchWithLoading when the view model is built.
 */
package course.video

import base.LoadingViewModel

import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.compose.util.createPeriodicFlow
import app.user.CachedContentUseCase
import app.user.ContentDataUseCase
import app.user.ContentSettingUpdater
import app.user.SaveDailyNoteUseCase
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CourseVideoViewModel(
    params: VideoPlayerParams,
    internal val getCourseVideoById: CachedContentUseCase,
    val updateCourseVideoProgress: SaveDailyNoteUseCase,
    private val analyticsManager: AnalyticsManager,
    private val getSubtitlesDefaultState: ContentDataUseCase,
    private val setSubtitlesDefaultState: ContentSettingUpdater,
) : LoadingViewModel() {
    val videoId = params.videoId
    internal val startedAt = LocalTime.now()

    internal val sourceElement = params.analyticsParams

    /**
     * Starts as PlayerStateUpdate and is replaced by a Content value each time the combined flow
     * in observeProgress emits.
     */
    internal val stateFlow = MutableStateFlow<PlayerEffect>(PlayerStateUpdate)
    val state = stateFlow.asStateFlow()

    /**
     * The one extra buffer slot lets tryEmit succeed without suspending while a collector is busy;
     * when that slot is full, tryEmit returns false and the value is dropped.
     */
    internal val actions = MutableSharedFlow<Action>(extraBufferCapacity = 1)
    private val events = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 1)

    /**
     * Each event is handed to PlayerCloseHandlerCoroutine along with this view model, and the work
     * runs on IO once the flow is collected.
     */
    val videoState = events.createPeriodicFlow(1500)
        .onEach { PlayerCloseHandlerCoroutine(it, this).run() }
        .flowOn(Dispatchers.IO)

    // Current playback position, saved with the video progress
    var initialPosition: Int = params.startFromSec ?: 0

    /**
     * The content load starts first, then the action pipeline in viewModelScope, then the progress
     * saver.
     */
    init {
        observeProgress()

        val actionFlow = actions.createPeriodicFlow(500)

        actionFlow
            .onEach(::processAction)
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        launchWithLoading(
            context = Dispatchers.IO,
            block = { PeriodicProgressSaver(this@CourseVideoViewModel).run(this) }
        )
    }

    /**
     * Player events are forwarded, Reload starts a new content load, Close emits CloseEvent, and
     * control actions update subtitles and analytics; other actions do nothing.
     */
    internal suspend fun processAction(action: Action) {
        when (action) {
            is PlayerEvent -> {
                events.tryEmit(action)
            }

            VideoEndedSignal.Reload -> {
                // Each Reload launches another collection, and every collection writes its values
                // into stateFlow.
                observeProgress()
            }

            VideoEndedSignal.Close -> {
                events.tryEmit(CloseEvent)
            }

            is PlayerControlsAction -> {
                // The subtitle choice is stored even when there are no analytics params.
                when (action.action) {
                    "subtitles_on" -> setSubtitlesDefaultState(true)
                    "subtitles_off" -> setSubtitlesDefaultState(false)
                }

                // Example: "rewind_back" sends courses__reverse__click with action "back", and
                // "toggle_forth" sends courses__toggle__click with "forth".
                if (sourceElement != null) {
                    when (action.action) {
                        "rewind_back", "rewind_forth" -> {
                            trackEvent(
                                event = "courses__reverse__click",
                                extraParams = mapOf(
                                    "action" to if (action.action == "rewind_back") "back" else "forth"
                                )
                            )
                        }

                        "toggle_back", "toggle_forth" -> {
                            trackEvent(
                                event = "courses__toggle__click",
                                extraParams = mapOf(
                                    "action" to if (action.action == "toggle_forth") "forth" else "back"
                                )
                            )
                        }

                        "sound_on", "sound_off" -> {
                            trackEvent(
                                event = "courses__sound__click",
                                extraParams = mapOf(
                                    "action" to if (action.action == "sound_on") "on" else "off"
                                )
                            )
                        }

                        "subtitles_on", "subtitles_off" -> {
                            trackEvent(
                                event = "courses__subtitles__click",
                                extraParams = mapOf(
                                    "action" to if (action.action == "subtitles_on") "on" else "off"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun observeProgress() {
        // Only a stored value of exactly true turns subtitles on; false or null gives false.
        val subtitlesFlow = flow { emit(getSubtitlesDefaultState() == true) }

        // combine turns the latest fetched HTML and the subtitle flag into a Content, so each new
        // fetch emission produces a new state.
        val contentFlow = combine(flow { FetchAndEmitCoroutine(this, this@CourseVideoViewModel).run() }, subtitlesFlow, ::Content)
            .flowOn(Dispatchers.IO)

        launchWithLoading(
            context = Dispatchers.IO,
            block = {
                contentFlow.collect {
                    stateFlow.value = it
                }
            }
        )
    }

    fun trackEvent(
        event: String,
        extraParams: Map<String, Any?>,
    ) {
        val source = sourceElement ?: return

        val params = buildMap<String, Any?> {
            put("element_id", source.courseId)
            put("main_user_goal", source.userGoal?.key)
            put("element_order", source.lessonOrder)
            // extraParams go in last, so a key such as element_id in them would replace the base
            // value.
            putAll(extraParams)
        }

        analyticsManager.trackEvent(
            event = event,
            params = params
        )
    }
}
