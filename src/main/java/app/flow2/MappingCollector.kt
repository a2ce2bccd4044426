/*
 * Adapts values passing through a coroutine Flow. Each emit call casts the incoming value to the
 * type that the caseIndex branch expects, converts or filters it, and forwards the result to the
 * downstream collector. Because caseIndex is fixed in the constructor, one instance applies the
 * same branch to every value. Some branches drop a value by not emitting it, others emit null in
 * place of a rejected value, and the ReadResult branch throws instead of emitting for every state
 * except success. No state is kept between calls beyond the two constructor fields, and each
 * incoming value leads to at most one downstream emit.
 */
package app.flow2

import app.analytics.AnalyticsTracker
import app.calendar.draw.DayCellRenderer
import app.chat.model.ChatsRequestParams
import app.chat3.CommonUtils
import app.config.PreferenceKeys
import app.content2.ArticleContent
import app.content2.ContentRequestParams
import app.content2.CoursesListRequestParams
import app.cycle.model.ChangeType
import app.cycle.model.ChatCtaPopupForSymptomsData
import app.cycle.model.CycleDayType
import app.cycle.model.UserSession
import app.cycle2.CycleConfig
import app.cycles.DateTimeUtils
import app.data.model.ArticleEntity
import app.data.model.ContentViewEntity
import app.data.model.HighlightInfo
import app.data.model.TimestampedIdEntity
import app.data.model.UserEntity
import app.database.queries.QueryRecord
import app.datastore.cache.ChatCtaPopupForSymptomsCache
import app.datastore.cache.ChatsRequestParamsCache
import app.datastore.cache.ContentRequestParamsCache
import app.datastore.cache.CoursesListRequestParamsCache
import app.datastore.preferences.Preferences
import app.datastore.read.ReadEmpty
import app.datastore.read.ReadFailure
import app.datastore.read.ReadResult
import app.datastore.read.ReadSuccess
import app.datastore.read.ReadUnavailable
import app.model2.PregnancyGoal
import app.pills.Dradario
import app.pills.UnsupportedPlan
import app.pregnancy.model.PregnancyEntity
import app.pregnancy.ui.ScreenUtils
import app.symptoms.model.SymptomEntity
import app.ui.components.UiComponents
import app.ui.dimension.Dimensions
import app.ui.dimension.FixedDimension
import app.ui.dimension.SizeBounds
import app.util.constraints.ConstraintsKt
import app.util.size.SizeUtils
import com.google.android.gms.internal.play_billing.K_2
import content.LessonEntry
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps or filters each value before passing it on to [downstream];
 * [caseIndex] selects which mapping is applied.
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Suspends while downstream.emit runs, so a slow downstream collector holds back the upstream
     * producer. A value of the wrong runtime type for the selected case fails with a
     * ClassCastException at its cast. Any caseIndex outside 0 to 28, negative ones included, falls
     * into the else branch, which reads a preference set.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // empty maps are dropped
                if (!(value as Map<*, *>).isEmpty()) {
                    // The non-empty map is forwarded as the same reference it arrived as.
                    downstream.emit(value)
                }
            }

            1 -> {
                // Only ReadSuccess reaches downstream. A ReadFailure throws the throwable it
                // carries into the flow's collector. ReadEmpty and ReadUnavailable both end the
                // flow with an IllegalStateException.
                when (val state = value as ReadResult) {
                    is ReadSuccess -> {
                        downstream.emit(state.b)
                    }

                    is ReadFailure -> throw state.b

                    is ReadEmpty -> {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                        )
                    }

                    is ReadUnavailable -> {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                        )
                    }
                }
            }

            2 -> {
                // Each QueryRecord is converted with toModel, keeping order and size. An empty
                // list is emitted as an empty list rather than dropped.
                val mapped = (value as List<QueryRecord>).map { entity -> entity.toModel() }
                downstream.emit(mapped)
            }

            3 -> {
                val packed = (value as SizeUtils).packedValue
                val sizeBounds = if (packed == 9205357640488583168L) {
                    SizeBounds.Unspecified  // both packed halves are NaN: unspecified size
                } else if (SizeUtils.unpackWidth(packed) >= 0.5f && SizeUtils.unpackHeight(packed) >= 0.5f) {
                    SizeBounds(
                        toFixedWidth = if (SizeUtils.unpackWidth(packed).isInfinite() || SizeUtils.unpackWidth(packed).isNaN()) {
                            Dimensions.unset
                        } else {
                            FixedDimension(pixel = SizeUtils.unpackWidth(packed).roundToInt())
                        },
                        toFixedHeight = if (SizeUtils.unpackHeight(packed).isInfinite() || SizeUtils.unpackHeight(packed).isNaN()) {
                            Dimensions.unset
                        } else {
                            FixedDimension(pixel = SizeUtils.unpackHeight(packed).roundToInt())
                        },
                    )
                } else {
                    null  // width or height below half a pixel: nothing is emitted
                }
                if (sizeBounds != null) {
                    downstream.emit(sizeBounds)
                }
            }

            4 -> {
                val packed = (value as ConstraintsKt).packedValue
                // A zero constraint value emits nothing. Otherwise each side becomes a
                // FixedDimension only when its ConstraintsKt check passes, and falls back to
                // Dimensions.unset when it does not.
                val sizeBounds = if (ConstraintsKt.isZero(packed)) {
                    null
                } else {
                    SizeBounds(
                        toFixedWidth = if (ConstraintsKt.hasMinWidth(packed)) {
                            FixedDimension(pixel = ConstraintsKt.minWidth(packed))
                        } else {
                            Dimensions.unset
                        },
                        toFixedHeight = if (ConstraintsKt.hasMaxHeight(packed)) {
                            FixedDimension(pixel = ConstraintsKt.maxHeight(packed))
                        } else {
                            Dimensions.unset
                        },
                    )
                }
                if (sizeBounds != null) {
                    downstream.emit(sizeBounds)
                }
            }

            5 -> {
                // null values are dropped
                if (value != null) {
                    downstream.emit(value)
                }
            }

            6 -> {
                // Null and UnsupportedPlan both become null downstream, so collectors receive a
                // value every time but must handle null. Any other plan passes through unchanged.
                val entity = value as Dradario?
                val localFilter = if (entity != null && entity !is UnsupportedPlan) {
                    entity
                } else {
                    null  // unsupported plans are passed on as null
                }
                downstream.emit(localFilter)
            }

            7 -> {
                // changeType is compared with the key of ChangeType.DELETED, so downstream cannot
                // tell a null entity from a deleted one.
                val entity = value as PregnancyEntity?
                val localFilter = if (entity != null && entity.changeType != ChangeType.DELETED.key) {
                    entity
                } else {
                    null  // entries marked as deleted are passed on as null
                }
                downstream.emit(localFilter)
            }

            8 -> {
                val entity = value as PregnancyEntity?
                val domain = entity?.let { ScreenUtils.toDomainEntry(it) }
                downstream.emit(domain)
            }

            9 -> {
                // Each symptom entity is converted with DayCellRenderer.toCycleModel in list
                // order, and an empty list stays empty.
                val mapped = (value as List<SymptomEntity>).map { entity -> DayCellRenderer.toCycleModel(entity) }
                downstream.emit(mapped)
            }

            10 -> {
                // Same per-element symptom conversion as the previous case.
                val mapped = (value as List<SymptomEntity>).map { entity -> DayCellRenderer.toCycleModel(entity) }
                downstream.emit(mapped)
            }

            11 -> {
                val entity = value as ArticleEntity?
                val domain = entity?.let { ArticleContent(id = it.id, html = it.html, syncTime = it.syncTime) }
                downstream.emit(domain)
            }

            12 -> {
                val mapped = (value as List<ContentViewEntity>).map { entity -> UiComponents.toDomainRecord(entity) }
                downstream.emit(mapped)
            }

            13 -> {
                val mapped = (value as List<ContentViewEntity>).map { entity -> UiComponents.toDomainRecord(entity) }
                downstream.emit(mapped)
            }

            14 -> {
                // Each lesson entry is passed through K_2.f0, and the list keeps its order and
                // length.
                val mapped = (value as List<LessonEntry>).map { entity -> K_2.f0(entity) }
                downstream.emit(mapped)
            }

            15 -> {
                // predicted lengths win when positive; without a user, 29 and 5 are used
                val entity = value as UserEntity?
                val cycleLength = entity?.let { ue -> if (ue.predictedCycleLength > 0f) ue.predictedCycleLength else ue.defaultCycleLength } ?: 29f
                val periodLength = entity?.let { ue -> if (ue.predictedPeriodLength > 0f) ue.predictedPeriodLength else ue.defaultPeriodLength } ?: 5f
                // Without a user, both prediction switches default to enabled.
                val fertilityPredictionEnabled = entity?.isFertilityPredictionEnabled ?: true
                val periodPredictionEnabled = entity?.isPeriodPredictionEnabled ?: true
                val cycleConfig = CycleConfig(cycleLength = cycleLength, periodLength = periodLength, fertilityPredictionEnabled = fertilityPredictionEnabled, periodPredictionEnabled = periodPredictionEnabled)
                downstream.emit(cycleConfig)
            }

            16 -> {
                val mapped = (value as List<PregnancyEntity>).map { entity -> ScreenUtils.toDomainEntry(entity) }
                downstream.emit(mapped)
            }

            17 -> {
                // Each highlight is converted with CommonUtils.toPromoModel, preserving order.
                val mapped = (value as List<HighlightInfo>).map { model -> CommonUtils.toPromoModel(model) }
                downstream.emit(mapped)
            }

            18 -> {
                // Same symptom conversion as case 9, one output element per input element.
                val mapped = (value as List<SymptomEntity>).map { entity -> DayCellRenderer.toCycleModel(entity) }
                downstream.emit(mapped)
            }

            19 -> {
                val mapped = (value as List<SymptomEntity>).map { entity -> DayCellRenderer.toCycleModel(entity) }
                downstream.emit(mapped)
            }

            20 -> {
                val entity = value as UserEntity?
                val mapped = entity?.let { userEntity -> AnalyticsTracker.toUserModel(userEntity) }
                downstream.emit(mapped)
            }

            21 -> {
                // Each row is copied field by field into a UserSession with the same id and both
                // timestamps.
                val mapped = (value as List<TimestampedIdEntity>).map { entity -> UserSession(id = entity.id, createdAt = entity.createdAt, updatedAt = entity.updatedAt) }
                downstream.emit(mapped)
            }

            22 -> {
                // The stored value is treated as epoch milliseconds. A missing key emits null, and
                // a stored value of another type fails the Long? cast.
                val raw = (value as Preferences).get(PreferenceKeys.accessTokenExpDateKey) as Long?
                val mapped = if (raw != null) {
                    DateTimeUtils.epochMillisToDateTime(raw)
                } else {
                    null
                }
                downstream.emit(mapped)
            }

            23 -> {
                val flag = (value as Preferences).get(PreferenceKeys.wasMenstruationTriggerUsedKey) as Boolean?
                val mapped = flag ?: false
                downstream.emit(mapped)
            }

            24 -> {
                val cache = value as ChatCtaPopupForSymptomsCache?
                val mapped = if (cache != null) {
                    // The cached date is stored as epoch milliseconds, and only its local date
                    // part is kept alongside the symptom ids.
                    val date = DateTimeUtils.epochMillisToDateTime(cache.date).toLocalDate()
                    ChatCtaPopupForSymptomsData(date = date, symptomIds = cache.symptomIds)
                } else {
                    null
                }
                downstream.emit(mapped)
            }

            25 -> {
                val cache = value as ChatsRequestParamsCache?
                val mapped = if (cache != null) {
                    // The goal is looked up by name with PregnancyGoal.valueOf, whereas cases 26
                    // and 28 use findByKey. The phase goes through CycleDayType.fromKey, and
                    // requestTime is converted from epoch milliseconds.
                    ChatsRequestParams(
                        cyclePhase = CycleDayType.fromKey(cache.cyclePhase),
                        phaseDay = cache.phaseDay,
                        userGoal = PregnancyGoal.valueOf(cache.userGoal),
                        funnelTopic = cache.funnelTopic,
                        excludeAdultContent = cache.excludeAdultContent,
                        loggedSymptoms = cache.loggedSymptoms,
                        requestTime = DateTimeUtils.epochMillisToDateTime(cache.requestTime),
                        pregnancyWeek = cache.pregnancyWeek,
                    )
                } else {
                    null
                }
                downstream.emit(mapped)
            }

            26 -> {
                val cache = value as ContentRequestParamsCache?
                val mapped = if (cache != null) {
                    // A null cache yields null. Otherwise the goal is resolved with findByKey and
                    // the request time is converted from epoch milliseconds.
                    ContentRequestParams(
                        excludeAdultContent = cache.excludeAdultContent,
                        userGoal = PregnancyGoal.findByKey(cache.userGoal),
                        cyclePhase = CycleDayType.parseOrNull(cache.cyclePhase) ?: CycleDayType.None,  // unknown phase keys fall back to None
                        funnelTopic = cache.funnelTopic,
                        requestTime = DateTimeUtils.epochMillisToDateTime(cache.requestTime),
                    )
                } else {
                    null
                }
                downstream.emit(mapped)
            }

            27 -> {
                val raw = (value as Preferences).get(PreferenceKeys.dradarioSyncDateKey) as Long?
                val mapped = raw?.let { lv -> DateTimeUtils.epochMillisToDateTime(lv) }
                downstream.emit(mapped)
            }

            28 -> {
                val cache = value as CoursesListRequestParamsCache?
                val mapped = if (cache != null) {
                    // Only the adult-content flag, goal and request time are carried, converted
                    // the same way as in case 26.
                    CoursesListRequestParams(
                        excludeAdultContent = cache.excludeAdultContent,
                        userGoal = PregnancyGoal.findByKey(cache.userGoal),
                        requestTime = DateTimeUtils.epochMillisToDateTime(cache.requestTime),
                    )
                } else {
                    null
                }
                downstream.emit(mapped)
            }

            else -> {
                // Emits the first element of the stored highlight id set, or null when the key is
                // absent or the set is empty. Which element comes first depends on the set's
                // iteration order.
                val highlightIdSet = (value as Preferences).get(PreferenceKeys.phaseDailyHighlightsIdsKey) as Set<*>?
                val mapped = highlightIdSet?.firstOrNull()
                downstream.emit(mapped)
            }
        }
    }
}
