package app.coroutine2

import app.content2.CoursePreview
import app.content2.LikedCourse
import app.content2.Unsupported
import app.data.model.CollectionWithContentAndExpertEntity
import app.data.model.DradarioEntity
import app.data.model.LikeEntity
import app.data.model.SectionsWithContentEntity
import app.database.queries.ScreenComposables
import app.util2.AppUtils
import app.util2.toDomainModel
import chat.ChatEntity
import com.google.android.gms.internal.play_billing.K_2
import content.CachedPreview
import content.CourseBundle
import kotlinx.coroutines.flow.FlowCollector
import mappers.toDomainModel

internal class TipAnimationEffect(val downstream: FlowCollector<Any?>, val config: AppLocalDataSource, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        // kind selects which entity-to-model mapping is applied to the emitted value
        when (kind) {
            // Nullable kinds forward null unchanged.
            0 -> {  downstream.emit((value as DradarioEntity?)?.let { K_2.g0(it, config.json) }) }
            1 -> { downstream.emit((value as LikeEntity?)?.toDomainModel(config.json)) }
            // List kinds cast to a non-null list, so a null value throws rather than being
            // forwarded.
            2 -> { downstream.emit((value as List<LikeEntity>).map { it.toDomainModel(config.json) }
                .filterNot { it is Unsupported }) }
            3 -> { downstream.emit((value as List<ChatEntity>).map { it.toDomainModel(config.json) }) }
            4 -> { downstream.emit((value as CollectionWithContentAndExpertEntity?)?.toDomainModel(config.json)) }
            5 -> { downstream.emit((value as List<DradarioEntity>).map { K_2.g0(it, config.json) }) }
            6 -> { downstream.emit((value as CourseBundle?)?.toDomainModel(config.json)) }
            // Previews whose decoded model is not a LikedCourse are dropped, and lastLikedAt takes
            // the row's cache time, not a course field.
            7 -> { downstream.emit((value as List<CachedPreview>).mapNotNull { overview ->
                AppUtils.toDomainModel(overview.preview, config.json)
                    .let { it as? LikedCourse }?.let { likedCourse ->
                        CoursePreview(
                            id = likedCourse.id,
                            imageUrl = likedCourse.previewImageUrl,
                            comingSoon = likedCourse.comingSoon,
                            lastLikedAt = overview.cachedAt,
                            lessonsIds = likedCourse.lessonsIds,
                            createdAt = likedCourse.createdAt
                        )
                    }
            }) }
            else -> {
                // Every kind other than 0 to 7 lands here; sections are sorted after mapping.
                downstream.emit((value as List<SectionsWithContentEntity>).map {
                    ScreenComposables.toSerializableModel(it, config.json)
                }.sortedWith(SectionComparator()))
            }
        }
    }
}
