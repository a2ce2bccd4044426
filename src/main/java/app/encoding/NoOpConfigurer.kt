/*
 * Holds an empty configuration block for a converter receiver, so applying it changes nothing.
 */
package app.encoding

import io.ktor.serialization.ContentConverter as EventConfig

internal val NoOpConfigurer: EventConfig.() -> Unit = {}
