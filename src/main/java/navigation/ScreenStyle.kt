package navigation

/** The callers' name for compose-destinations' [com.ramcosta.composedestinations.spec.DestinationStyle]. */
typealias ScreenStyle = com.ramcosta.composedestinations.spec.DestinationStyle

/** The callers' name for [com.ramcosta.composedestinations.spec.DestinationStyle.Default]. */
typealias DefaultScreenStyle = com.ramcosta.composedestinations.spec.DestinationStyle.Default

/** The callers' names for [com.ramcosta.composedestinations.spec.DestinationStyle.Animated]. */
typealias NavTransitions = com.ramcosta.composedestinations.spec.DestinationStyle.Animated
typealias TransitionSpec = com.ramcosta.composedestinations.spec.DestinationStyle.Animated
