package app.serialization

/**
 * What the app hands to the classes that need its Context; ContextHolder is the one in use.
 */
interface ContextSource
