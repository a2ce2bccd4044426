package app.util2

import notification.scheduling.NotificationScheduler

/**
 * The notification scheduler that App.onCreate takes from Koin; the workers and use cases that run
 * outside Koin read it here. Null until App has started.
 */
var sharedState: NotificationScheduler? = null
