/*
 * A side effect that onExpertClick emits to open an expert profile.
 */
package app.article

import app.expert.ui.MedicalExpertScreenArgs

internal data class OpenMedicalExpert(
    val args: MedicalExpertScreenArgs
) : ArticleSideEffect()
