/*
 * Task record with an id, a type string and an optional content reference.
 */
package app.tracking

data class UserTask(
    val id: Int,
    val taskType: String,
    val contentReferenceId: String?
)
