/*
 * Session record with an optional id and two timestamps; withUpdatedAt returns a copy that changes
 * only updatedAt.
 */
package app.cycle.model

import java.time.LocalDateTime

data class UserSession(
    val id: Int?,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime
) {
    companion object {
        @JvmStatic
        fun withUpdatedAt(p: UserSession, updatedAt: LocalDateTime): UserSession {
            return p.copy(updatedAt = updatedAt)
        }
    }
}
