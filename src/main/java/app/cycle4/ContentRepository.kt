/*
 * Keeps a local Room store of saved content, course previews, content sections, articles,
 * collections and medical experts in step with the server. Read methods return database Flows,
 * while sync methods fetch from the network, find stale rows by comparing IDs, write inside
 * transactions, and then record request params or times in preferences. Both data sources are cast
 * to concrete types on every use, so the constructor must receive those types or each call throws
 * ClassCastException. performSync first pulls remote changes since the stored epoch, then pushes
 * any unsynced local changes.
 */
package app.cycle4

import app.cycle.model.ChangeType
import app.cycle.model.Diff
import app.content2.ArticleContent
import app.content2.ContentItem
import app.content2.LikedArticle
import app.content2.LikedCourse
import app.content2.ContentRequestParams
import app.content2.CoursesListRequestParams
import app.cycle.model.ContentType
import app.content2.MedicalExpert
import app.content2.SavedContent
import app.data.model.CollectionContentCrossRef
import app.data.model.LikeEntity
import app.data.model.MedicalExpertEntity
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.network.NetworkApi
import app.network.NetworkDataSource
import app.di.DependencyModule
import app.cycles.DateTimeUtils
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.coroutine2.toDomainEntry
import app.coroutine2.toDomainModel
import app.cycle.model.StatusFinder
import android.graphics.Color
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import network.model.ContentSavingLogApiModel
import network.model.ContentChanges
import network.model.ContentViewedLogApiModel
import androidx.room.withTransaction
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ContentRepository(
    val networkDataSource: NetworkDataSource,
    val dbDataSource: DbDataSource,
    val prefsDataSource: PrefsDataSource,
    val contentDataSource: DependencyModule
) {

    private fun db() = dbDataSource as AppLocalDataSource

    /**
     * Emits a new decoded list each time the DAO's set of rows with the ADDED status key changes,
     * using the data source's Json for decoding.
     */
    fun observeAddedContent(): Flow<List<ContentItem>> {
        val dataSource = db()
        return dataSource.database.savedContentDao()
            .observeByStatus(ChangeType.ADDED.key)
            .map { entities -> entities.map { it.toDomainModel(dataSource.json) } }
    }
    fun observeCoursePreviews(): Flow<List<LikedCourse>> {
        val dataSource = db()
        // The course previews again on each change of the previews table.
        return CoroutinesRoom.createFlow(dataSource.database, false, arrayOf("content_previews"), Callable { Unit })
            .map { dataSource.getCoursePreviews() }
    }

    // -------------------------------------------------------------------------
    // Network sync
    // -------------------------------------------------------------------------

    /**
     * Fetches all pages of saved content changes from the server since [since].
     * Aggregates added and deleted items across all pages.
     */
    suspend fun fetchContentSince(since: LocalDateTime?): Diff<ContentItem> {
        val added   = mutableListOf<ContentItem>()
        val deleted = mutableListOf<ContentItem>()
        // The do-while always makes at least one request, even when totalPages is 0; with
        // totalPages 3 it asks for pages 1, 2 and 3, then page becomes 4 and the loop stops.
        var page = 1
        do {
            val result = network().getSavedContent(since = since,
                pageSize =  PAGE_SIZE,
                page =      page)
            // Elements that are not ContentItem instances are dropped silently.
            added   += result.added.filterIsInstance<ContentItem>()
            deleted += result.deleted.filterIsInstance<ContentItem>()
            page++
        } while (page <= result.totalPages)

        return Diff(added, deleted)
    }
    /**
     * Fetches courses for [params] from the server, drops the locally stored
     * ones missing from the response, stores the fetched ones and saves [params].
     */
    suspend fun saveContentChanges(params: CoursesListRequestParams) {
        val given = network().getContentCourses(
            userGoal = params.userGoal,
            excludeAdultContent =  params.excludeAdultContent
        )
        val fetchedIds = given.map { it.id }
        // Example: local previews a, b, c and fetched b, c, d give toRemove [a], while d is added
        // by saveCourses.
        val toRemove = db().getCoursePreviews()
            .filter { it.id !in fetchedIds }
            .map { it.id }

        // The transaction makes the delete and the save commit together, or roll back together if
        // either throws.
        db().database.withTransaction {
            db().deleteCoursePreviews(toRemove)
            db().saveCourses(given)
        }
        // Params are stored only after the fetch and the transaction succeed, so a failure leaves
        // the previous params in place.
        prefsDataSource.saveCoursesListParams(params)
    }

    /** Caches a single content item and its article by [id]. */
    suspend fun cacheContentItem(id: String) {
        val response = network().getArticle(id)
        // The response holds both the article's preview and its page.
        val fullItem = LikedArticle(
            response.id, null, response.previewTitle, Color.parseColor(response.previewTextColor), response.previewImageUrl,
            response.imageUrl, response.isPaid, response.title.orEmpty(),
        )
        // The article is stamped with the current time at caching.
        val article = ArticleContent(response.id, response.html, LocalDateTime.now())

        db().saveArticle(article)

        db().database.contentDao2().insertAll(listOf(
            fullItem.toDomainEntry(db().json)))
    }

    suspend fun cacheCourseDetails(collectionId: String) {
        val collection = network().getContentCollection(collectionId)
        // A collection with no content yields no cross-refs.
        val refs = collection.content.map {
            CollectionContentCrossRef(collectionId = collection.id, contentId = it.id)
        }
        db().database.withTransaction {
            db().saveFullCollection(collection, refs)
        }
        // The collection's medical expert is stored too: the collection shows it from the store.
        collection.medicalExpert?.let { syncContentItem(it.id) }
    }

    /**
     * Fetches the content sections for [params], drops the locally stored
     * ones missing from the response, stores the fetched ones and saves [params].
     */
    suspend fun syncCourseContent(params: ContentRequestParams) {
        val items = network()
            .getContentLibrary(params)
        val alreadyCached = db()
            .getContentSection()
        // This uses the same ID difference as saveContentChanges: cached sections whose IDs are
        // absent from the response are deleted.
        val toRemove = alreadyCached.map { it.id }.toMutableList()
        toRemove.removeAll(items.map { it.id })
        db().database.withTransaction {
            db().deleteContentSections(toRemove)
            db().saveContentSection(items)
        }
        prefsDataSource.saveContentRequestParams(params)
    }
    /**
     * The sync time is written only after the course details have been saved, so a failed fetch or
     * save leaves the previous time.
     */
    suspend fun updateLastSyncDate(courseId: String) {
        val course = network().getCourse(courseId)
        db().saveCourseDetails(course)
        prefsDataSource.saveDateTime(PreferenceKeys.courseLastSyncDate(courseId), LocalDateTime.now())
    }

    suspend fun syncContentItem(id: String): MedicalExpert {
        // Response fields map to the entity by position, but its id is the requested id rather
        // than one read from the response.
        val entity = network().getMedicalExpert(id).run {
            MedicalExpertEntity(id, name, bio, previewImageUrl, createdAt, updatedAt, profileBackground, category, degree,
                speciality, country, details, educationalMilestones, careerMilestones, aboutMe)
        }
        db().database.medicalExpertDao().processItem(
            entity
        )
        // The expert is read back from the store, and requireNotNull throws
        // IllegalArgumentException if processItem left no row for this id.
        return requireNotNull(db().getMedicalExpertOrNull(id))
    }

    suspend fun performSync() {
        // Only the first emission of the stored epoch is used, and a null value is passed on as
        // since.
        val since = prefsDataSource.storedEpoch().first()
        val remoteDiff = fetchContentSince(since)
        val dataSource = db()

        // Remote additions are stored as already synced, so the push step below does not send them
        // back.
        val remoteAdded = remoteDiff.added.map { SavedContent(it, ChangeType.ADDED, true) }
        remoteAdded.map { it.toEntity(dataSource.json) }.forEach {
            dataSource.database.savedContentDao().loadChunk(it) }
        dataSource.deleteUnlockedContent(ArrayList(remoteDiff.deleted.map { it.id }))

        val unsynced = dataSource.database.savedContentDao().getBySyncStatus(false).map {
            // Each row's status is rebuilt from its stored key, so rows whose status is neither
            // ADDED nor DELETED are sent in neither list.
            SavedContent(it.toDomainModel(dataSource.json), StatusFinder.findStatusByKey(it.status), it.flag)
        }
        // No request is made when every row is synced.
        if (unsynced.isNotEmpty()) {
            val added = unsynced.mapNotNull {
                if (it.status == ChangeType.ADDED) it.contentPreview else null }
            val deleted = unsynced.mapNotNull {
                if (it.status == ChangeType.DELETED) it.contentPreview else null }
            val diff = Diff(added, deleted)

            network().client.post {
                url("content/save")
                setBody(
                    ContentChanges(
                        added =   diff.added  .map { it.toContentId() },
                        deleted = diff.deleted.map { it.toContentId() }
                    )
                )
            }
            // Rows are marked or removed only after the post returns, so if it throws they stay
            // unsynced and are sent again on the next sync.
            dataSource.database.savedContentDao().setSynced(diff.added.map { it.id }, true)
            dataSource.deleteUnlockedContent(ArrayList(diff.deleted.map { it.id }))
        }
        // Next sync starts two seconds after now
        prefsDataSource.saveLastSyncTime(LocalDateTime.now().plusSeconds(2L))
    }

    suspend fun markContentAsViewed() {
        // All unsynced view logs are posted, including an empty list when there are none.
        val items = db().getUnsyncedContentViewLogs()
        val body = items.map {
            ContentViewedLogApiModel(
                contentId = it.contentId,
                contentType = it.contentType.keyValue,
                viewedAt = DateTimeUtils.formatDateTime(it.viewedAt)
            )
        }
        network().client.post {
            url("content/mark-as-viewed")
            setBody(body)
        }
        // Logs are marked synced by content ID only after the post returns, so a failed post
        // leaves them for the next call.
        db().database.contentViewLogDao().setSynced(
            contentIds = items.map{it.contentId},
            synced = true
        )
    }



    // -------------------------------------------------------------------------
    // Internals
    // -------------------------------------------------------------------------

    private fun network() = networkDataSource as NetworkApi

    /** A saved item as the server's saving log: its id, its preview row's type and when it was liked. */
    private fun ContentItem.toContentId() =
        ContentSavingLogApiModel(id, toDomainEntry(db().json).type, DateTimeUtils.formatDateTime(likedAt ?: LocalDateTime.now()))

    /** A saved item as its saved-content row: the preview row's fields with the change status and sync flag. */
    fun SavedContent.toEntity(json: kotlinx.serialization.json.Json) = contentPreview.toDomainEntry(json).let {
        // A null likedAt is stored as the current time.
        LikeEntity(it.id, it.type, contentPreview.likedAt ?: LocalDateTime.now(), it.parameters, status.key, isSynced)
    }

    private companion object {
        /**
         * This is the number of items requested per page by fetchContentSince.
         */
        const val PAGE_SIZE = 30
    }
}
