/*
 * A ShowAction carrying the user's NPS group and a new-flow UI flag.
 */
package tech.torravel.npscore.models

data class NpsFeedback(val isNewFlowUI: Boolean, val userNpsGroup: NpsGroup) : ShowAction()
