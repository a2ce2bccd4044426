/*
 * Builds one NpsRequest from app data and the user's feedback state. App name and version are
 * fixed literals; every other field is copied across. requireNotNull throws
 * IllegalArgumentException when elementSource is null, so that value must be set before this is
 * called.
 */
package nps

import quareria.AppData
import quareria.QuareRia
import tech.torravel.npscore.data.network.model.NpsRequest

internal object NpsRequestFactory {

    fun buildNpsRequest(
        appData: AppData,
        quareRia: QuareRia,
    ): NpsRequest {
        return NpsRequest(
            appName = "Femhealth",
            platform = appData.platform.key,
            appVersion = "1.26.0",
            period = quareRia.currentDay,
            type = requireNotNull(quareRia.elementSource).key,
            deviceType = appData.device,
            message = quareRia.feedback,
            rating = quareRia.rating,
            email = quareRia.userEmail,
            consentReceived = quareRia.wantToChat
        )
    }
}
