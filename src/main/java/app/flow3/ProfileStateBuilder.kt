package app.flow3

import analytics.MainIntentFactory
import app.auth.model.UserProfile
import app.model2.AccountStatus
import app.model2.PregnancyGoal
import app.forms.AlertState
import app.model3.Res
import app.model3.TextDefaults
import profile.ModalVariant
import profile.ProfileViewState
import app.settings.state.SettingsItem
import app.settings.state.ValueItem
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Builds the profile screen state from the user and the current UI flags.
 */
/** The subscription source ("web" for a web subscription) is what the profile keeps as avatarUrl, as the support mail reads it. */
private val UserProfile.subscriptionSource: String? get() = avatarUrl

internal class ProfileStateBuilder(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke(
        user: UserProfile?,
        action: ModalVariant?,
        isLoading: Boolean,
        isSubscribed: Boolean,
        displayAlert: AlertState?
    ): ProfileViewState {
        // The email row applies only to email accounts, whether confirmed or not.
        val showEmailItemDecider: (AccountStatus?) -> Boolean = {
            it == AccountStatus.EmailRegistered || it == AccountStatus.EmailNotConfirmed
        }

        // listOfNotNull drops rows whose takeIf failed. With a null user, only Name and MyData
        // remain (with the goal row).
        val items = listOfNotNull(
            // 1. Имя пользователя
            ValueItem(SettingsItem.Name, valueText = null, hidden = true),

            // 2. Email — показываем только для зарегистрированных пользователей
            ValueItem(SettingsItem.Email,
                valueText = Res(R.string.email_not_confirmed).takeIf {
                    // The "not confirmed" subtext appears only while the email is unconfirmed.
                    user?.registrationStatus == AccountStatus.EmailNotConfirmed
                }
            ).takeIf { user?.registrationStatus.let(showEmailItemDecider) },

            // 3. Управление данными
            ValueItem(SettingsItem.MyData, valueText = null),

            // 4. Управление подпиской — показываем только для веб-подписки
            ValueItem(SettingsItem.ManageSubscription, TextDefaults.empty).takeIf {
                // This is an exact string match, so any other source or a null user hides the row.
                user?.subscriptionSource == "web"
            }
        ) + (
            // The goal switch and the pregnancy settings, as the settings root gives them (computeSettingsState's
            // UserGoalSelector and health group): a pregnancy is left for either goal, any other goal starts one
            if (user?.mainUserGoal == PregnancyGoal.TrackPregnancy) {
                listOf(SettingsItem.PregnancySettings, SettingsItem.TrackCycle, SettingsItem.GetPregnant)
            } else {
                listOf(SettingsItem.TrackPregnancy)
            }
        ).map { ValueItem(it) }


        // A null user shows the anonymous name, no email and no logout button.
        return ProfileViewState(
            // User Info
            userName = MainIntentFactory.userName(user?.name) ?: Res(R.string.user_name_anonymous),
            userEmail = user?.email,

            // Action List

            actionList = items,

            // Is Logout Button Displayed
            isLogoutDisplayed = user != null && user.registrationStatus != AccountStatus.Anonymous,

            // Status
            isLoading = isLoading,
            displayModal = action,
            isConfirmationEmailResendDisplayed = user?.registrationStatus == AccountStatus.EmailNotConfirmed,
            isSubscribed = isSubscribed,
            displayAlert = displayAlert
        )
    }
}
