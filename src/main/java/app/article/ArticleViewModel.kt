/*
 * Turns an article id into screen state: loadArticle maps the content flow into ArticleLoading,
 * ArticleLoaded or ArticleOpened in uiState and mirrors the saved flag into isSaved. Navigation
 * requests go out through events. Analytics helpers read articleId and startTime, which
 * loadArticle resets for each article. A web page action reaches onExpertClick. trackReadingEnd
 * sends the close event with section data and reading time.
 */
package app.article

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.content2.ArticleContent
import app.content2.ContentItem2
import app.content2.ContentSection
import app.content2.LikedArticle
import app.cycle4.ContentRepository
import app.user.ContentFlowUseCase
import app.user.CyclePropertiesUseCase
import app.user.EnqueueSavedContentSyncUseCase
import app.user.GetContentByIdUseCase
import app.user.LogContentViewedUseCase
import app.user.ObserveSavedContentUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.TodayDate
import app.expert.ui.MedicalExpertScreenArgs
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.compose.util.createPeriodicFlow as withPeriodicFlow

internal class ArticleViewModel(
    articleId: String,
    internal val analyticsParams: ArticleAnalyticsParams,
    private val getArticleFlowUseCase: ContentFlowUseCase,
    private val contentRepository: ContentRepository,
    internal val analyticsManager: AnalyticsManager,
    isPaidUserFlow: ObserveUserSettingsUseCase,
    internal val isContentSavedByIdFlow: ObserveSavedContentUseCase,
    internal val updateSavedContentStatus: EnqueueSavedContentSyncUseCase,
    internal val getContentPreviewById: GetContentByIdUseCase,
    internal val setContentViewed: LogContentViewedUseCase,
    private val getCycleAnalyticsParams: CyclePropertiesUseCase,
    private val json: Json
) : LoadingViewModel() {
    /**
     * Starts as ArticleLoading, so the screen shows loading before the first collection.
     */
    internal val mutableUiState = MutableStateFlow<ArticleEvent>(ArticleLoading)
    val uiState = mutableUiState.asStateFlow()
    /**
     * One extra buffer slot lets tryEmit succeed for one pending event without suspending. With no
     * collector, the event is dropped.
     */
    internal val events = MutableSharedFlow<ArticleSideEffect>(extraBufferCapacity = 1)
    val eventsFlow = events.withPeriodicFlow(1000L)
    internal val mutableIsSaved = MutableStateFlow(false)
    val isSaved = mutableIsSaved.asStateFlow()
    private val sideEffects = MutableSharedFlow<ArticleSideEffect>(extraBufferCapacity = 1)
    val sideEffectsFlow = sideEffects.asSharedFlow()
    /**
     * This starts eagerly with false, so until settings emit, the user counts as unpaid and paid
     * articles load as locked.
     */
    val isPaidUser = isPaidUserFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    internal var source = analyticsParams.elementSource
    private var startTime: LocalTime? = null
    private var scrollProgress = 0f
    private var articleId = articleId
    private var title: String? = null
    private var selectedTab: LikedArticle? = null
    private var sections = emptyList<ContentSection>()

    init {
        loadArticle(articleId)
    }

    /**
     * Per-article state is reset before subscribing. startTime stays null until the article emits,
     * so trackReadingEnd sends no timing for an article that never loaded.
     */
    fun loadArticle(id: String) {
        scrollProgress = 0f
        articleId = id
        startTime = null
        // flowOn runs everything above it on IO, including the getContentPreviewById call in map.
        // A failure replaces the state with ArticleOpened(id) and ends the flow.
        val articleFlow = getArticleFlowUseCase(id)
            .map<ArticleContent, ArticleEvent> { article ->
                startTime = LocalTime.now()
                // The article is locked only when its preview is a ContentItem2 with isPaid true
                // and the user is unpaid. A preview of another type gives null and is never
                // locked. Each emission re-stamps startTime.
                ArticleLoaded(
                    article = article,
                    isLocked = !((getContentPreviewById(article.id) as? ContentItem2)?.isPaid != true || isPaidUser.value)
                )
            }
            .onStart { emit(ArticleLoading) }
            .catch { emit(ArticleOpened(id)) }
            .flowOn(Dispatchers.IO)

        launchWithLoading {
            articleFlow.collect { mutableUiState.value = it }
        }
        launchWithLoading {
            isContentSavedByIdFlow(id).collect { mutableIsSaved.value = it }
        }
    }

    // Section title, card position and cycle properties of the current article for analytics.
    suspend fun buildSectionAnalytics(): MutableMap<String, Any?> {
        // Sections are cached after the first fetch, but an empty result is fetched again on the
        // next call.
        if (sections.isEmpty()) {
            sections = contentRepository.dbDataSource.getContentSection()
        }
        // This picks the first section containing the article. For content [a, b, c] and articleId
        // b, the position is 1. With no match, the title and position are null.
        val section = sections.firstOrNull { candidate -> candidate.content.any { it.id == articleId } }
        val position = section?.content?.indexOfFirst { it.id == articleId }
        // The cycle property pairs come last, so a duplicate key overrides the section values.
        return mutableMapOf(
            "section_title" to section?.sectionTitle,
            "card_id" to articleId,
            "card_position" to position,
            *getCycleAnalyticsParams(TodayDate.today).toTypedArray()
        )
    }

    suspend fun onExpertClick(expertId: String) {
        // type reflects the article's current saved state: "save" when it is saved.
        val type = resolveSaveAction()
        analyticsManager.trackEvent(
            "expert_profile__link__click",
            mapOf("element_source" to "article", "type" to type, "expert_id" to expertId)
        )
        val args = MedicalExpertScreenArgs(expertId = expertId, elementSource = "article", type = type)
        events.tryEmit(OpenMedicalExpert(args))
    }

    /**
     * An action that the article page sends through [WebJsBridge]: "open_medical_expert" with the
     * JSON parameters {"expert_id": ...} opens that expert's profile; other actions are ignored.
     */
    fun onPageAction(action: String, parameters: String) {
        // Malformed JSON or a missing expert_id key throws inside the launched coroutine, so no
        // click is tracked.
        if (action == "open_medical_expert") launchWithLoading {
            onExpertClick(json.parseToJsonElement(parameters).jsonObject.getValue("expert_id").jsonPrimitive.content)
        }
    }

    internal suspend fun resolveSaveAction(): String =
        if (isContentSavedByIdFlow(articleId).first()) "save" else "unsave"

    fun trackReadingEnd() {
        // Without a startTime, the timing keys are left out of the event.
        val params = startTime?.let {
            // floorMod by the seconds in a day handles reading across midnight. A start of
            // 23:59:50 and an end of 00:00:10 give -86380, which is floored to 20.
            val duration = Math.floorMod(ChronoUnit.SECONDS.between(it, LocalTime.now()), ChronoUnit.DAYS.duration.seconds)
            val status = if (scrollProgress >= 0.95f) "finished" else "closed"
            mapOf("time_spent" to duration, "scroll" to scrollProgress, "status" to status)
        }.orEmpty()

        launchWithLoading {
            // params come last, so its keys override section keys of the same name.
            analyticsManager.trackEvent("article__close", buildSectionAnalytics() + params)
        }
        // Skip goes out immediately, without waiting for the analytics coroutine.
        events.tryEmit(Skip)
    }
}
