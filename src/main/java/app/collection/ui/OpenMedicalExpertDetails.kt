/*
 * Navigation event that asks to open a medical expert's screen with the given args.
 */
package app.collection.ui

import app.expert.ui.MedicalExpertScreenArgs

public data class OpenMedicalExpertDetails(val args: MedicalExpertScreenArgs) :
    ContentNavigationEvent()
