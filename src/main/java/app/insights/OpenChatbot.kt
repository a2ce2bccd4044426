/*
 * Action value carrying a numeric id; the source defaults to insights.
 */
package app.insights

data class OpenChatbot(
    val id: Int,
    val elementSource: String = "insights",
) : HomeViewModel
