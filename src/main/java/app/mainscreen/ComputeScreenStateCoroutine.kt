package app.mainscreen

import androidx.compose.ui.text.input.TextFieldValue as H_2
import analytics.MainIntentFactory
import app.auth.model.UserProfile
import app.bbt.SymptomsLogViewModel
import app.calendar.ui.FirstLogViewModel
import app.calendar3.CalendarConfig
import app.calendar3.CalendarData
import app.content2.CoursePreviewUiModel
import app.firstlog.FirstLogViewState
import app.model2.AccountStatus
import app.forms.AlertState
import app.model2.PregnancyGoal
import app.model3.Res
import app.pregnancy.ProfileViewModel
import app.settings.state.GroupItem
import app.settings.state.ProfileItem
import app.settings.state.SectionItem
import app.settings.state.SettingsItem
import app.settings.state.SettingsRootViewState
import app.settings.state.SignInSettingsItem
import app.settings.state.UserGoalSelector
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Computes the state for the main screen based on the given parameters.
 *
 * @param preEnrollCourse The UI model representing the pre-enrolled course.
 * @param isCancellationPopupHasAmazonVariant A flag indicating if the cancellation popup has an Amazon variant.
 * @param user The user's profile, or null if not available.
 * @return A [MainScreenViewState] representing the current state of the main screen.
 */
fun computeMainScreenState(
    preEnrollCourse: CoursePreviewUiModel,
    isCancellationPopupHasAmazonVariant: Boolean,
    user: UserProfile?
): MainScreenViewState {
    // Default to TrackCycle goal if user or goal is null
    val userGoal = user?.mainUserGoal ?: PregnancyGoal.TrackCycle
    // Create and return the MainScreenViewState
    return MainScreenViewState(
        preEnrollToCoursePopupState = preEnrollCourse,
        isCancellationPopupHasAmazonVariant = isCancellationPopupHasAmazonVariant,
        isLoading = false,
        userGoal = userGoal
    )
}
internal fun computeFirstLogState(
    viewModel: FirstLogViewModel,
    calendarData: CalendarData,
    isIdkChecked: Boolean,
    calendarConfig: CalendarConfig
): FirstLogViewState {
    // If not "I don't know" option and no days selected, screen can't be continued.
    val canContinue = isIdkChecked || viewModel.daysState.value.isNotEmpty()
    return FirstLogViewState(calendarData, isIdkChecked, canContinue, calendarConfig)
}
/**
 * Builds the settings list from the profile. A null user gets the anonymous name, unregistered
 * status and the TrackCycle goal.
 */
fun computeSettingsState(
    user: UserProfile?,
    alertState: AlertState?,
    emailConfirmationSending: Boolean
): SettingsRootViewState {
    // A null user gives false here, so no email is shown.
    val emailIsNotConfirmed = user?.registrationStatus == AccountStatus.EmailNotConfirmed
    val statusText = when {
        // Only a null or Anonymous user reads as unregistered. EmailNotConfirmed counts as
        // registered.
        user == null || user.registrationStatus == AccountStatus.Anonymous ->
            Res(R.string.user_status_unregistered)

        else -> Res(R.string.user_status_registered)
    }
    // List order is display order. The sign-in row appears only for an Anonymous user, never for a
    // null one.
    return SettingsRootViewState(
        settings = listOfNotNull(
            SignInSettingsItem.takeIf { user?.registrationStatus == AccountStatus.Anonymous },
            ProfileItem(
                name = MainIntentFactory.userName(user?.name) ?: Res(R.string.user_name_anonymous),
                status = statusText
            ),
            UserGoalSelector(user?.mainUserGoal ?: PregnancyGoal.TrackCycle),
            GroupItem(
                titleResId = R.string.settings_health_profile,
                items = mutableListOf<SectionItem>().apply {
                    // Pregnancy settings come first in the health group, but only for the
                    // TrackPregnancy goal.
                    if (user?.mainUserGoal == PregnancyGoal.TrackPregnancy) {
                        add(SectionItem(SettingsItem.PregnancySettings))
                    }
                    add(SectionItem(SettingsItem.HealthAndCycle))
                }.toPersistentList()
            ),
            GroupItem(
                titleResId = R.string.settings_preferences,
                items = mutableListOf<SectionItem>().apply {
                    add(SectionItem(SettingsItem.Notifications))
                    // OC pills are hidden only for TrackPregnancy. A null user still gets them.
                    if (user?.mainUserGoal != PregnancyGoal.TrackPregnancy) {
                        add(SectionItem(SettingsItem.OcPills))
                    }
                    add(SectionItem(SettingsItem.Calendar))
                    add(SectionItem(SettingsItem.UnitsSettings))
                }.toPersistentList()
            ),
            GroupItem(
                titleResId = R.string.settings_app,
                items = persistentListOf(
                    SectionItem(SettingsItem.FAQ),
                    SectionItem(SettingsItem.Support),
                    SectionItem(SettingsItem.Privacy),
                    SectionItem(SettingsItem.TermsOfUse),
                    SectionItem(SettingsItem.SubscriptionTerms)
                )
            )
        ).toImmutableList(),
        userEmail = user?.email?.takeIf { emailIsNotConfirmed },
        dialogAlertState = alertState,
        isEmailConfirmationSending = emailConfirmationSending
    )
}

/** The settings root's state of [viewModel] from its user, its alert and whether a confirmation is being sent. */
class ComputeScreenStateCoroutine(viewModel: ProfileViewModel) :
    suspend (UserProfile?, AlertState?, Boolean) -> SettingsRootViewState {
    override suspend fun invoke(user: UserProfile?, alertState: AlertState?, emailConfirmationSending: Boolean) =
        computeSettingsState(user, alertState, emailConfirmationSending)
}

/**
 * Computes the enabled state for a BBT input field for a specific date.
 * @param isBbtEnabled The global BBT enabled flag.
 * @param bbtInputs The current map of BBT inputs for all dates.
 * @param date The date of the input field.
 * @return True if the specific BBT input field should be enabled, false otherwise.
 */
fun computeBbtValueEnabled(
    viewModel: SymptomsLogViewModel,
    isBbtEnabled: Boolean,
    bbtInputs: Map<LocalDate, H_2>,
    date: LocalDate,
): Boolean {
    // With BBT off, every date's field is disabled whatever it holds.
    return if (!isBbtEnabled) {
        false
    } else {
        // Missing or empty input falls back to the cache. The field is enabled if that date has a
        // cached value.
        val inputValue = bbtInputs[date]?.text
        if (inputValue.isNullOrEmpty()) {
            !viewModel.bbtValuesCache[date]?.text.isNullOrEmpty()
        } else {
            // The range check depends on the current temperature unit.
            val unit = viewModel.temperatureUnit.value
            // Text that does not parse gives null, which disables the field.
            val number = viewModel.parseBbtValue(inputValue)
            number != null && viewModel.isBbtValueInRange(number, unit)
        }
    }
}
