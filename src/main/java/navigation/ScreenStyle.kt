package navigation

/** The callers' name for compose-destinations' [com.ramcosta.composedestinations.spec.DestinationStyle]. */
typealias ScreenStyle = com.ramcosta.composedestinations.spec.DestinationStyle

/** The callers' name for [com.ramcosta.composedestinations.spec.DestinationStyle.Default]. */
typealias DefaultScreenStyle = com.ramcosta.composedestinations.spec.DestinationStyle.Default
