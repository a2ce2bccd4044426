package app.provider

import com.ramcosta.composedestinations.scope.DestinationScope

/** The destinations' name for compose-destinations' [DestinationScope], the scope their `Content` runs in. */
typealias ScreenScope<T> = DestinationScope<T>

/** The other name the destinations give the same [DestinationScope]. */
typealias ScreenContext<T> = DestinationScope<T>
