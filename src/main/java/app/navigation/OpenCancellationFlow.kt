package app.navigation

/** Opens the subscription-cancellation feedback flow (the main screen's cancellation modal). */
object OpenCancellationFlow : NavigationEvent
