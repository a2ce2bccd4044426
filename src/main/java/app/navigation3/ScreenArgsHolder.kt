/*
 * Wraps one MedicalExpertScreenArgs as destination args; toString prints it as NavArgs.
 */
package app.navigation3

import app.expert.ui.MedicalExpertScreenArgs

data class ScreenArgsHolder(
    val args: MedicalExpertScreenArgs,
) {
    override fun toString(): String = "NavArgs(args=$args)"
}
