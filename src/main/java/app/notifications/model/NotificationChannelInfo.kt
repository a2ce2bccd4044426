/*
 * Describes a notification channel's id, title, importance and optional vibration pattern.
 */
package app.notifications.model

internal class NotificationChannelInfo(
    val id: String,
    val title: String,
    val importance: Int,
    val vibrationPattern: LongArray?,
) {
    /**
     * Set to the same constant for every instance, so in practice two instances differ only by
     * their constructor values.
     */
    val lightColor: Int =
        0xff0000ff.toInt()
    /**
     * Written by hand so that the vibration arrays are compared element by element rather than by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NotificationChannelInfo

        if (id != other.id) return false
        if (title != other.title) return false
        if (importance != other.importance) return false
        // contentEquals treats two null patterns as equal, and treats null as unequal to any
        // array.
        if (!vibrationPattern.contentEquals(other.vibrationPattern)) return false
        if (lightColor != other.lightColor) return false

        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31; a null pattern contributes 0, matching
     * equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + importance
        result = 31 * result + (vibrationPattern?.contentHashCode() ?: 0)
        result = 31 * result + lightColor
        return result
    }

    override fun toString(): String =
        "NotificationChannelInfo(" +
            "id=" + id + ", " +
            "title=" + title + ", " +
            "importance=" + importance + ", " +
            "vibrationPattern=" + vibrationPattern.contentToString() + ", " +
            "lightColor=" + lightColor +
            ")"
}
