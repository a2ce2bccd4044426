/*
 * Declares the app's settings store as observable flows for values read over time and suspend
 * calls for one-shot reads and writes. Several setters accept null, and the date-time and
 * daily-log entries are addressed by Long preference keys that the caller chooses.
 */
package app.config

import android.content.Context
import app.bootstrap.Environment
import app.content2.ContentRequestParams
import app.chat.model.ChatsRequestParams
import app.content2.CoursesListRequestParams
import app.notify.NotificationType2
import app.onboarding7.ObFlow
import androidx.datastore.preferences.core.Preferences
import highlight.PhaseHighlightsRequestParams
import highlight.SymptomHighlightsRequestParams
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The app's stored settings and sync state; AppPreferences keeps them in DataStore.
 */
interface PrefsDataSource {
    val context: Context
    val isPremium: Flow<Boolean>
    val highlightsRequestParams: Flow<SymptomHighlightsRequestParams?>

    suspend fun awaitEnvironment(): Environment
    suspend fun getOrCreateId(): String
    /**
     * The pair is nullable, so every caller needs a path for its absence.
     */
    suspend fun getStringPair(): Pair<String, String>?
    suspend fun putString(accessToken: String, refreshToken: String)
    fun getDataStoreFlow(): Flow<LocalDateTime?>
    fun getRemindersPrefsFlow(type: NotificationType2): Flow<Boolean>
    suspend fun clear()

    suspend fun markAsSent(eventName: String)
    suspend fun wasMarkedAsSent(eventName: String): Boolean
    suspend fun isCommonDataLoaded(): Boolean

    suspend fun saveHighlightsRequestParams(params: PhaseHighlightsRequestParams?)
    /**
     * Accepts a null list as well as an empty one, and the two are distinct inputs.
     */
    suspend fun persistHighlights(ids: List<String>?)
    suspend fun saveSymptomHighlightsRequestParams(params: SymptomHighlightsRequestParams?)
    suspend fun persistPreviews(ids: List<String>?)
    suspend fun updateLastSyncDate(date: LocalDate)
    suspend fun updateLastSyncDateForFeed(date: LocalDate)
    /**
     * A null date can come back here, while setSymptomsConfigSyncDate takes only a non-null one.
     */
    suspend fun getSymptomsConfigSyncDate(): LocalDate?
    suspend fun setSymptomsConfigSyncDate(date: LocalDate)
    suspend fun getHighlightsIdPair(): String?
    val dailyHighlightIds: Flow<List<String>>
    suspend fun getPhaseHighlightsLoadDate(): LocalDate?

    suspend fun getLastPregnancySyncTime(): LocalDateTime?
    suspend fun setLastPregnancySyncTime(time: LocalDateTime)
    suspend fun saveCoursesListParams(params: CoursesListRequestParams)
    suspend fun saveContentRequestParams(params: ContentRequestParams)
    suspend fun saveChatListType(params: ChatsRequestParams)
    /**
     * The key's Long type means the LocalDateTime is stored as a number, not as a date object.
     */
    suspend fun saveDateTime(key: Preferences.Key<Long>, time: LocalDateTime)
    fun storedEpoch(): Flow<LocalDateTime?>
    suspend fun saveLastSyncTime(time: LocalDateTime)
    /**
     * Test groups are kept per goal key; both this flow and saveTestGroup allow a null ObFlow.
     */
    fun getTestGroup(goalKey: String): Flow<ObFlow?>
    suspend fun saveTestGroup(goalKey: String, testGroup: ObFlow?)
    suspend fun updateTestGroup(goalKey: String)
    /**
     * Both keys are Long-typed, the same kind that saveDateTime writes to.
     */
    suspend fun saveDailyLogKeys(from: Preferences.Key<Long>, to: Preferences.Key<Long>)
}
