/*
 * Sheet event that opens a chat by its id, with a defaulted private source.
 */
package app.mainscreen

data class OpenChatDetails(
    val chatId: Int,
    private val source: String = "sai_popup"
) : SheetEvent
