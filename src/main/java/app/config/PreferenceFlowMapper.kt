package app.config

import androidx.datastore.preferences.core.Preferences
import app.cycle.model.CycleDayType
import app.cycles.epochMillisToDate
import app.cycles.epochMillisToDateTime
import app.datastore.cache.ObFlowCacheModel
import app.datastore.cache.PhaseHighlightsRequestParamsCache
import app.datastore.cache.SymptomHighlightsRequestParamsCache
import app.datastore.cache.SymptomsDialogShowEventsCache
import app.model2.KeyLookupI
import app.onboarding7.ObFlow
import app.onboarding7.ScreenConfig
import app.onboarding7.ScreenData
import app.onboarding7.OnboardingScreen as ScreenKeyConverter
import highlight.PhaseHighlightsRequestParams
import highlight.SymptomHighlightsRequestParams
import kotlinx.coroutines.flow.FlowCollector
import quiz.SymptomsDialogShowEvents

/**
 * Converts each upstream value according to [mode] and forwards the result to [downstream].
 */
internal class PreferenceFlowMapper<T>(
    private val downstream: FlowCollector<T?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * The type of value must match mode. Modes 5, 6, 11 and 13 take a nullable cache object; every
     * other mode takes Preferences. A mismatch throws ClassCastException here.
     */
    @Suppress("ComplexMethod")
    override suspend fun emit(value: Any?) {
        // T is not checked at runtime, so a wrong T fails only where downstream uses the value.
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            // Only the first stored id is emitted; a missing or empty collection gives null.
            0 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.symptomDailyHighlightsIdsKey]?.firstOrNull() as T?,
            )

            1 -> downstream.emit((value as Preferences)[PreferenceKeys.deviceUuidKey] as T?)

            // A health logs sync date wins if present. Otherwise this is the earlier of the
            // symptoms and menstruation sync dates, and only when both are stored; if either is
            // missing it emits null. Example: symptoms 1000, menstruation 500 gives 500 as a
            // date-time.
            2 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.healthLogsSyncDateKey]?.let {
                    it.epochMillisToDateTime()
                } ?: value[PreferenceKeys.symptomsLogsSyncDateKey]?.let { syncDate ->
                    value[PreferenceKeys.menstruationSyncDateKey]?.let { menstruationSyncDate ->
                        minOf(
                            syncDate,
                            menstruationSyncDate,
                        ).epochMillisToDateTime()
                    }
                }) as T?,
            )

            3 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.phaseHighlightsLoadDateKey]?.let { it.epochMillisToDate() } as T?,
            )

            4 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.symptomHighlightsLoadDateKey]?.let { it.epochMillisToDate() } as T?,
            )

            // A null cache emits null, but a cache without screen data gives a flow with an empty
            // list. Products are collected into a set, so duplicates collapse.
            5 -> downstream.emit(
                (value as ObFlowCacheModel?)?.let { flowCache ->
                    ObFlow(
                        data = flowCache.data?.map { screenCache ->
                            ScreenData(
                                screen = ScreenKeyConverter.fromKey(screenCache.identifier),
                                version = screenCache.version,
                                isPayment = screenCache.isPayment,
                                canSkip = screenCache.canSkip,
                                products = screenCache.products?.toSet(),
                                screenConfig = screenCache.screenConfig?.let { screenConfigCache ->
                                    ScreenConfig(
                                        skipPosition = screenConfigCache.skipPosition,
                                        mediaLink = screenConfigCache.videoLink,
                                    )
                                },
                            )
                        } ?: listOf(),
                        flowName = flowCache.flowName,
                        deepLinkPaymentName = flowCache.deepLinkPaymentName,
                    )
                } as T?,
            )

            // A stored null for firstSession is read as false.
            6 -> downstream.emit(
                (value as PhaseHighlightsRequestParamsCache?)?.let { cache ->
                    PhaseHighlightsRequestParams(
                        phaseDay = cache.phaseDay,
                        funnelTopic = cache.funnelTopic,
                        cyclePhase = CycleDayType.Companion.parseOrNull(cache.phase),
                        userGoal = KeyLookupI().transform(cache.userGoal),
                        excludeAdultContent = cache.excludeAdultContent,
                        firstSession = cache.firstSession ?: false,
                    )
                } as T?,
            )

            7 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.pregnancySyncDateKey]?.epochMillisToDateTime() as T?,
            )

            8 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.savedContentSyncDateKey]?.epochMillisToDateTime() as T?,
            )

            // Boolean modes substitute their default when the key was never written, so they never
            // emit null.
            9 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.shouldShowCancellationFlowKey]
                    ?: false) as T?,
            )

            10 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.subtitlesDefaultStateKey]) as T?,
            )

            11 -> downstream.emit(
                (value as SymptomHighlightsRequestParamsCache?)?.let { cache ->
                    SymptomHighlightsRequestParams(
                        userGoal = KeyLookupI().transform(cache.userGoal),
                        cyclePhase = CycleDayType.Companion.parseOrNull(cache.cyclePhase),
                        symptoms = cache.symptoms,
                        excludeAdultContent = cache.excludeAdultContent,
                    )
                } as T?,
            )

            12 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.symptomsConfigSyncDateKey]?.let { it.epochMillisToDate() } as T?,
            )

            // A null cycleStart leaves cycleMode null; each stored date is converted one by one.
            13 -> downstream.emit(
                (value as SymptomsDialogShowEventsCache?)?.let { cache ->
                    SymptomsDialogShowEvents(
                        cycleStart = cache.cycleStart?.epochMillisToDate(),
                        phase = cache.phase,
                        dates = cache.dates.map { it.epochMillisToDate() },
                    )
                } as T?,
            )

            14 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.userCurrencyKey] as T?,
            )

            // With no stored value, the user currency is ignored by default.
            15 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.ignoreUserCurrencyKey] ?: true) as T?,
            )

            16 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.userSyncDateKey]?.epochMillisToDateTime() as T?,
            )

            17 -> downstream.emit((value as Preferences)[PreferenceKeys.accessTokenKey] as T?)
            18 -> downstream.emit((value as Preferences)[PreferenceKeys.refreshTokenKey] as T?)
            // A pair is emitted only when both tokens are stored; if either is absent, null is
            // emitted rather than a half pair.
            19 -> downstream.emit(
                (value as Preferences)[PreferenceKeys.accessTokenKey]?.let { accessToken ->
                    value[PreferenceKeys.refreshTokenKey]?.let { refreshToken ->
                        accessToken to refreshToken
                    }
                } as T?,
            )

            // An unwritten count reads as 0.
            20 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.symptomsUpdatesCountKey]
                    ?: 0) as T?,
            )

            21 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.accessByAgeDeniedKey] ?: false) as T?,
            )

            // Mode 22 passes the raw value, so null means never written, while mode 23 treats that
            // as true.
            22 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.firstLaunchKey]) as T?,
            )

            23 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.firstLaunchKey] ?: true) as T?,
            )

            24 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.notificationPermissionRequestedKey]
                    ?: false) as T?,
            )

            25 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.shouldDisplayRemotePushContentKey]
                    ?: false) as T?,
            )

            26 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.shouldShowDradarioPromotionKey]
                    ?: true) as T?,
            )

            27 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.showFirstSessionTooltipsKey]
                    ?: true) as T?,
            )

            28 -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.shouldShowSymptomHlTooltipKey]
                    ?: false) as T?,
            )

            else -> downstream.emit(
                ((value as Preferences)[PreferenceKeys.shouldTrackAppsflyerEventsKey]
                    ?: false) as T?,
            )
        }
    }
}
