/*
 * Records which course was subscribed to and the time.
 */
package content

import java.time.LocalDateTime

class CourseSubscription(
    val courseId: String,
    val subscribedAt: LocalDateTime,
)
