package appmodules

import app.user.ActionCReminderUseCase
import app.user.ContextHolder
import app.user.DradarioMapUseCase
import app.user.DradarioStateUseCase
import app.user.GetNotificationTimeUseCase
import app.user.GetPeriodUseCase
import app.user.NotificationPermissionUseCase
import app.user.NotificationUpdateUseCase
import app.user.NotificationsEnabledUseCase
import app.user.ObserveNotificationTypeUseCase
import app.user.ObserveNotificationsUseCase
import app.user.ObserveNotificationsUseCase2
import app.user.PeriodFlowProvider
import app.user.PreferencesFlowProvider
import app.user.PrefsReader
import app.user.SyncCycleUseCase
import app.user.SyncNotificationsUseCase
import app.user.UserPrefsFlowUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Use cases (the definitions of app.di2 and app.di3 that build them), each made anew where it is
 * asked for; they join as their part comes in.
 */
object DomainModule {
    val module = module {
        factory { ActionCReminderUseCase(get(), get()) }
        factory { ContextHolder(androidContext()) }
        factory { DradarioMapUseCase(get()) }
        factory { DradarioStateUseCase(get()) }
        factory { GetNotificationTimeUseCase(get()) }
        factory { GetPeriodUseCase(get()) }
        factory { NotificationPermissionUseCase(androidContext()) }
        factory { NotificationUpdateUseCase(get()) }
        factory { NotificationsEnabledUseCase(androidContext()) }
        factory { ObserveNotificationTypeUseCase(get()) }
        factory { ObserveNotificationsUseCase(get()) }
        factory { ObserveNotificationsUseCase2(get()) }
        factory { PeriodFlowProvider(get()) }
        factory { PreferencesFlowProvider(get()) }
        factory { PrefsReader(get()) }
        factory { SyncCycleUseCase(get()) }
        factory { SyncNotificationsUseCase(get()) }
        factory { UserPrefsFlowUseCase(get()) }
    }
}
