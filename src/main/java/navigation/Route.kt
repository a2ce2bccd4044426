package navigation

/** The callers' name for compose-destinations' [com.ramcosta.composedestinations.spec.Route]. */
typealias Route = com.ramcosta.composedestinations.spec.Route
