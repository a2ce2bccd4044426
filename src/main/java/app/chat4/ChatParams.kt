package app.chat4

/** A chat to open: its id and the user's chat parameters that the server fills the chat with. */
class ChatParams(
    val category: Int,
    val params: Map<String, Any>,
)
