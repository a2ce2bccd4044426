package navigation

/** The callers' name for compose-destinations' [com.ramcosta.composedestinations.spec.Direction]. */
typealias NavigationDirection = com.ramcosta.composedestinations.spec.Direction
