/*
 * A named player control action with optional string params.
 */
package course.video

data class PlayerControlsAction(
    val action: String,
    val params: String?,
) : Action
