package app.encoding

import app.events.EventConfig

/**
 * Default configurer that leaves the EventConfig untouched.
 */
internal val NoOpConfigurer: EventConfig.() -> Unit = {}
