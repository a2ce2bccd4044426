/*
 * Chat state holding a list of selected items of any type.
 */
package chat3

data class SelectInput(val selected: List<*>) : ChatState()
