package tech.torravel.mia.notifications

/**
 * A stored value that a push replaces: the pushed user profile and a subscription cancellation's
 * info (DomainModule binds one of each, named "user" and "cancellation").
 */
fun interface ValueHolder<T> {
    suspend fun update(value: T)
}
