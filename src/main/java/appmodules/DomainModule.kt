package appmodules

import app.user.ActionCReminderUseCase
import app.user.ClearActionFlagUseCase
import app.user.ClearPrefsUseCase
import app.user.DradarioMapUseCase
import app.user.DradarioStateUseCase
import app.user.DradarioUseCase
import app.user.ForceUpdateStatusUseCase
import app.user.GetNotificationTimeUseCase
import app.user.GetPeriodUseCase
import app.user.HasPendingDradarioSyncUseCase
import app.user.NotificationPermissionUseCase
import app.user.NotificationScheduler
import app.user.NotificationUpdateUseCase
import app.user.NotificationsEnabledUseCase
import app.user.ObserveCycleDaysUseCase
import app.user.ObserveNotificationTypeUseCase
import app.user.ObserveNotificationsUseCase
import app.user.ObserveNotificationsUseCase2
import app.user.ObservePrefsUseCase
import app.user.PeriodFlowProvider
import app.user.PeriodForDateUseCase
import app.user.PeriodsByDateUseCase
import app.user.PeriodsListUseCase
import app.user.PreferencesFlowProvider
import app.user.PrefsReader
import app.user.ReminderDefaultsFactory
import app.user.ResetPreferencesUseCase
import app.user.SaveTemperatureLogUseCase
import app.user.SavePrefUseCase
import app.user.SavePrefsFlagUseCase
import app.user.SyncCycleUseCase
import app.user.SyncNotificationsUseCase
import app.user.UserPrefsFlowUseCase
import app.period.usecase.FindCycleForDateUseCase
import app.period.usecase.GetCurrentCycleUseCase
import app.period.usecase.GetPregnancyInfoUseCase
import app.period.usecase.IsPeriodOverdueUseCase
import app.period.usecase.PeriodCheckTask
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Use cases.
 */
object DomainModule {
    val module = module {
        // User domain (app.user): settings, notifications, cycle and dradario reads.
        factoryOf(::ActionCReminderUseCase)
        factoryOf(::ClearActionFlagUseCase)
        factoryOf(::ClearPrefsUseCase)
        factoryOf(::DradarioMapUseCase)
        factoryOf(::DradarioStateUseCase)
        factoryOf(::DradarioUseCase)
        factoryOf(::ForceUpdateStatusUseCase)
        factoryOf(::GetNotificationTimeUseCase)
        factoryOf(::GetPeriodUseCase)
        factoryOf(::HasPendingDradarioSyncUseCase)
        factoryOf(::NotificationPermissionUseCase)
        factoryOf(::NotificationScheduler)
        factoryOf(::NotificationUpdateUseCase)
        factoryOf(::NotificationsEnabledUseCase)
        factoryOf(::ObserveCycleDaysUseCase)
        factoryOf(::ObserveNotificationTypeUseCase)
        factoryOf(::ObserveNotificationsUseCase)
        factoryOf(::ObserveNotificationsUseCase2)
        factoryOf(::ObservePrefsUseCase)
        factoryOf(::PeriodFlowProvider)
        factoryOf(::PeriodForDateUseCase)
        factoryOf(::PeriodsByDateUseCase)
        factoryOf(::PeriodsListUseCase)
        factoryOf(::PreferencesFlowProvider)
        factoryOf(::PrefsReader)
        factoryOf(::ReminderDefaultsFactory)
        factoryOf(::ResetPreferencesUseCase)
        factoryOf(::SavePrefUseCase)
        factoryOf(::SavePrefsFlagUseCase)
        factoryOf(::SaveTemperatureLogUseCase)
        factoryOf(::SyncCycleUseCase)
        factoryOf(::SyncNotificationsUseCase)
        factoryOf(::UserPrefsFlowUseCase)

        // Cycle domain (app.period.usecase): the current cycle, overdue periods, pregnancy.
        factoryOf(::FindCycleForDateUseCase)
        factoryOf(::GetCurrentCycleUseCase)
        factoryOf(::GetPregnancyInfoUseCase)
        factoryOf(::IsPeriodOverdueUseCase)
        factoryOf(::PeriodCheckTask)
    }
}
