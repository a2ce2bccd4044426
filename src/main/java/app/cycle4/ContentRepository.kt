package app.cycle4

import app.cycle.model.ChangeType
import app.cycle.model.Diff
import app.content2.CollectionPreview
import app.content2.ContentItem
import app.content2.ContentRequestParams
import app.content2.CoursesListRequestParams
import app.cycle.model.ContentType
import app.content2.MedicalExpert
import app.content2.SavedContent
import app.data.model.ArticleEntity
import app.data.model.CollectionContentCrossRef
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import app.network.NetworkApi
import app.network.NetworkDataSource
import app.di.DependencyModule
import app.cycles.DateTimeUtils
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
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
    private val filesDataSource: DependencyModule
) {

    /**
     * Throws ClassCastException unless the injected DbDataSource is an AppLocalDataSource.
     */
    private fun db() = dbDataSource as AppLocalDataSource

    fun observeAddedContent(): Flow<List<ContentItem>> {
        val dataSource = db()
        return dataSource.database.savedContentDao()
            .observeByStatus(ChangeType.ADDED.key)
            .map { entities -> entities.map { it.toContentItem(dataSource.json) } }
    }
    fun observeCoursePreviews(): Flow<List<CollectionPreview>> {
        val dataSource = db()
        return dataSource.database.coursePreviewDao()
            .observeByType(ContentType.Course.key)
            .map { previews -> previews.map { it.toCollectionPreview(dataSource.json) } }
    }

    // -------------------------------------------------------------------------
    // Network sync
    // -------------------------------------------------------------------------

    /**
     * Fetches all pages of saved content changes from the server since [since].
     * Aggregates added and deleted items across all pages.
     */
    suspend fun fetchContentSince(since: LocalDateTime): Diff {
        val added   = mutableListOf<ContentItem>()
        val deleted = mutableListOf<ContentItem>()
        var page = 1
        // The do-while always requests page 1, even when the server reports zero pages. Paging
        // stops once page exceeds the latest totalPages, so totalPages = 3 fetches pages 1, 2 and
        // 3.
        do {
            val result = network().getSavedContent(since = since,
                pageSize =  PAGE_SIZE,
                page =      page)
            added   += result.added
            deleted += result.deleted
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
            contentType = params.userGoal,
            includeYoga =  params.excludeAdultContent
        )
        val fetchedIds = given.map { it.id }
        val toRemove = db().getCoursePreviews()
            .filter { it.id !in fetchedIds }
            .map { it.id }

        // Deleting stale rows and saving fetched rows in one transaction keeps observers from
        // seeing a half-replaced list. The params below are saved only if the fetch and this
        // transaction succeed.
        db().database.withTransaction {
            db().deleteCoursePreviews(toRemove)
            db().saveCoursePreviews(given)
        }
        prefsDataSource.saveCoursesListParams(params)
    }

    /** Caches a single content item and its article by [id]. */
    suspend fun cacheContentItem(id: String) {
        val (fullItem, article) = network().getArticle(id)

        db().database.contentPreviewLoader().writeContentComp(
            ArticleEntity(
                contentId = article.id,
                html =      article.html,
                syncedAt =  article.syncTime)
        )

        db().database.contentDao2().processItem(
            fullItem.toSerializable(db().json))
    }

    suspend fun cacheCourseDetails(collectionId: String) {
        val collection = network().getContentCollection(collectionId)
        // One cross-ref per content item, in the collection's order.
        val refs = collection.content.map {
            CollectionContentCrossRef(collectionId = collection.id, contentId = it.id)
        }
        db().database.withTransaction {
            db().saveFullCollection(collection, refs)
        }
    }

    /**
     * Fetches the content sections for [params], drops the locally stored
     * ones missing from the response, stores the fetched ones and saves [params].
     */
    suspend fun syncCourseContent(params: ContentRequestParams) {
        val items = network()
            .getContentLibrary(params)
        val alreadyCached = db()
            .getContentSections()
        // Cached section ids minus fetched ones. Cached [a, b, c] with fetched [b, d] removes only
        // a.
        val toRemove = alreadyCached.map { it.id }.toMutableList()
        toRemove.removeAll(items.map { it.id })
        // Same ordering as saveContentChanges: params are persisted only after the transaction
        // commits.
        db().database.withTransaction {
            db().deleteContentSections(toRemove)
            db().saveContentSections(items)
        }
        prefsDataSource.saveContentRequestParams(params)
    }
    suspend fun updateLastSyncDate(courseId: String) {
        val course = network().getCourse(courseId)
        db().saveCourse(course)
        // The sync date uses the local clock and is written only after the course has been saved.
        prefsDataSource.saveDateTime(PreferenceKeys.courseLastSyncDate(courseId), LocalDateTime.now())
    }

    suspend fun syncContentItem(id: String): MedicalExpert {
        val entity = network().getMedicalExpert(id).toMedicalExpertEntity()
        db().database.medicalExpertDao().processItem(
            entity
        )
        // Throws IllegalArgumentException if the row cannot be read back after the write.
        return requireNotNull(db().getMedicalExpertOrNull(id))
    }

    suspend fun performSync() {
        // Reads only the current stored value, not later updates.
        val since = prefsDataSource.storedEpoch().first()
        val remoteDiff = fetchContentSince(since)
        val dataSource = db()

        // Server-side additions are stored as already synced, so the push below does not send them
        // back.
        val remoteAdded = remoteDiff.added.map { SavedContent(it, ChangeType.ADDED, true) }
        dataSource.database.savedContentDao().upsertAll(
            remoteAdded.map { it.toEntity(dataSource.json) })
        // Deletions are applied after the upserts, so an item listed as both added and deleted
        // ends up removed.
        dataSource.deleteSavedContent(remoteDiff.deleted.map { it.id })

        // Rows not yet synced are local changes. Statuses other than ADDED and DELETED are dropped
        // by the mapNotNull calls below.
        val unsynced = dataSource.database.savedContentDao().getBySyncStatus(false).map {
            SavedContent(it.toContentItem(dataSource.json), ChangeType.fromKey(it.status), it.isSynced)
        }
        if (unsynced.isNotEmpty()) {
            val added = unsynced.mapNotNull {
                if (it.status == ChangeType.ADDED) it.content else null }
            val deleted = unsynced.mapNotNull {
                if (it.status == ChangeType.DELETED) it.content else null }
            val diff = Diff(added, deleted)

            network().apiClient.post {
                url("content/save")
                setBody(
                    ContentChanges(
                        added =   diff.added  .map { it.toContentId() },
                        removed = diff.deleted.map { it.toContentId() }
                    )
                )
            }
            // Rows are marked synced or removed only after the post returns. If the post throws,
            // they stay unsynced for the next run.
            dataSource.database.savedContentDao().setSynced(diff.added.map { it.id }, true)
            dataSource.deleteSavedContent(diff.deleted.map { it.id })
        }
        // Next sync starts two seconds after now
        prefsDataSource.saveLastSyncTime(LocalDateTime.now().plusSeconds(2L))
    }

    suspend fun markContentAsViewed() {
        val items = db().getContentViewLogs()
        val body = items.map {
            ContentViewedLogApiModel(
                contentId = it.contentId,
                contentType = it.contentType.key,
                viewedAt = DateTimeUtils.formatDateTime(it.viewedAt)
            )
        }
        network().apiClient.post {
            url("content/mark-as-viewed")
            setBody(body)
        }
        // Marks logs by their contentId values, the same values that were sent.
        db().database.contentViewLogDao().updateViewLogsViewedStatus(
            logIds = items.map{it.contentId},
            viewed = true
        )
    }



    // -------------------------------------------------------------------------
    // Internals
    // -------------------------------------------------------------------------

    private fun network() = networkDataSource as NetworkApi

    private companion object {
        const val PAGE_SIZE = 30
    }
}
