package app.chat4

/**
 * The chats list request: the user's chat parameters, and whether this is the first load (which
 * creates or syncs no chat).
 */
class ProfileParams(
    val userParameters: Map<String, Any>,
    val enabled: Boolean,
)
