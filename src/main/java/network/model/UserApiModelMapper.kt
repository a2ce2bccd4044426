package network.model

import app.auth.model.UserProfile
import app.cycles.DateTimeUtils
import app.model2.AccountStatus
import app.model2.CycleRegularity
import app.model2.DradarioType
import app.model2.PregnancyGoal
import app.model2.TemperatureUnit
import app.model2.WeekStart

/** The server's user as the app keeps it; what the server sends is synced. */
fun UserApiModel.toUserProfile() = UserProfile(
    userId = id,
    email = email,
    name = name,
    registrationStatus = AccountStatus.Companion.transform(registrationStatus ?: "anonymous"),
    isPaid = isPaid ?: false,
    yearOfBirth = yearOfBirth,
    mainUserGoal = PregnancyGoal.Companion.transform(mainUserGoal),
    dradarioType = dradarioType?.let { DradarioType.Companion.transform(it) },
    defaultCycleLength = defaultCycleLength,
    defaultPeriodLength = defaultPeriodLength,
    defaultLutealLength = defaultLutealLength,
    defaultCycleRegularity = defaultCycleRegularity?.let { CycleRegularity.Companion.transform(it) },
    predictedCycleLength = predictedCycleLength,
    predictedPeriodLength = predictedPeriodLength,
    predictedCycleRegularity = predictedCycleRegularity?.let { CycleRegularity.Companion.transform(it) },
    hasBeenPregnant = hasBeenPregnant,
    isFertilityPredictionEnabled = isFertilityPredictionEnabled,
    isPeriodPredictionEnabled = isPeriodPredictionEnabled,
    showCycleDays = showCycleDays,
    units = TemperatureUnit.Companion.transform(units),
    weekStartsOn = WeekStart.Companion.transform(weekStartsOn),
    isSynced = true,
    createdAt = DateTimeUtils.parseDateTime(createdAt),
    nickname = null,
    avatarUrl = source, // the subscription source ("web"), as the profile and the support mail read it
    appImprovementConsentAgreed = appImprovementConsentAgreed,
    adsTrackingConsentAgreed = adsTrackingConsentAgreed,
    healthDataConsentAgreed = aiChatbotConsentAgreed,
    isConsentSynced = true,
)
