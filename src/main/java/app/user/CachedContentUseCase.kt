/*
 * Serves a content's video player HTML from the local cache while the stored entry is under three
 * days old. Otherwise it fetches the HTML from the network, stores it with the current time and
 * returns it. execute just delegates to getCachedContent.
 */
package app.user

import app.coroutine2.AppLocalDataSource
import app.content2.CourseVideoCache
import app.cycle4.ContentRepository
import app.network.NetworkApi
import content.VideoPlayerCache
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import state.ValueProcessor

/**
 * Returns the video HTML from the local cache while it is less than 3 days old,
 * otherwise fetches it from the network and caches it.
 */
class CachedContentUseCase(
    private val contentRepository: ContentRepository
) :ValueProcessor<String, String>(){

    suspend fun getCachedContent(contentId: String): String {
        val cached = (contentRepository.dbDataSource
            .getCourseVideo(contentId))

        // ChronoUnit.DAYS counts whole days, so an entry cached 2 days 23 hours ago is still
        // served and one cached exactly 3 days ago is refetched; a missing entry always goes to
        // the network.
        if (cached != null && ChronoUnit.DAYS.between(cached.cachedAt, LocalDateTime.now()) < 3) {
            return cached.playerHtml
        }
        val htmlPlayer = (contentRepository.networkDataSource as NetworkApi)
            .getContentVideo(contentId)
        val cache = CourseVideoCache(contentId, htmlPlayer, LocalDateTime.now())
        val courseVideoDao = (contentRepository.dbDataSource as AppLocalDataSource).database.courseVideoCacheDao()
        // The fetched HTML goes to the cache DAO together with the time it was fetched, which is
        // the timestamp the age check above compares against.
        courseVideoDao.loadChunk(VideoPlayerCache(cache.videoId, cache.playerHtml, cache.cachedAt))
        return htmlPlayer
    }

    override suspend fun execute(params: String) = getCachedContent(params)
}
