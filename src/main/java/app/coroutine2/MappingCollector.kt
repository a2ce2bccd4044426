/*
 * Wraps a downstream FlowCollector and turns each emitted data-layer entity, or list of entities,
 * into domain models before passing it on, decoding with config.json. The integer kind, fixed at
 * construction, picks one cast and mapping for every emit, so the upstream flow must emit the type
 * that kind expects or the cast throws. Single-entity kinds forward null unchanged, and list kinds
 * map each element.
 */
package app.coroutine2

import app.content2.CoursePreview
import app.content2.LikedCourse
import app.content2.Unsupported
import app.data.model.CollectionWithContentAndExpertEntity
import app.data.model.DradarioEntity
import app.data.model.LikeEntity
import app.data.model.SectionsWithContentEntity
import chat.ChatEntity
import content.CachedPreview
import content.CourseBundle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kinds 0 to 7 each have their own mapping, and every other value, including negatives, takes the
 * sections branch.
 */
internal class MappingCollector(val downstream: FlowCollector<Any?>, val config: AppLocalDataSource, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {

        // kind selects which entity-to-model mapping is applied to the emitted value
        when (kind) {
            0 -> {  downstream.emit((value as DradarioEntity?)?.let { it.toDomain(config.json) }) }
            1 -> { downstream.emit((value as LikeEntity?)?.toDomainModel(config.json)) }
            // Entities that decode to Unsupported are removed, so the emitted list can be shorter
            // than the input.
            2 -> { downstream.emit((value as List<LikeEntity>).map { it.toDomainModel(config.json) }
                .filterNot { it is Unsupported }) }
            3 -> { downstream.emit((value as List<ChatEntity>).map { it.toDomain(config.json) }) }
            4 -> { downstream.emit((value as CollectionWithContentAndExpertEntity?)?.toDomain(config.json)) }
            5 -> { downstream.emit((value as List<DradarioEntity>).map { it.toDomain(config.json) }) }
            6 -> { downstream.emit((value as CourseBundle?)?.toDomainModel(config.json)) }
            // Previews whose decoded model is not a LikedCourse are dropped; the subscription date
            // is the course release subscription's time, not a course field.
            7 -> { downstream.emit((value as List<CachedPreview>).mapNotNull { overview ->
                overview.contentPreview.toDomain(config.json)
                    .let { it as? LikedCourse }?.let { likedCourse ->
                        CoursePreview(
                            id = likedCourse.id,
                            previewImageUrl = likedCourse.previewImageUrl,
                            comingSoon = likedCourse.comingSoon,
                            comingSoonSubscriptionDate = overview.cachedAt,
                            lessonsIds = likedCourse.lessonsIds,
                            createdAt = likedCourse.createdAt
                        )
                    }
            }) }
            else -> {
                // Sections are ordered by index after mapping, and because sortedBy is stable,
                // equal indexes keep their upstream order.
                downstream.emit((value as List<SectionsWithContentEntity>).map {
                    it.toDomainModel(config.json)
                }.sortedBy { it.index })
            }
        }
    }
}
