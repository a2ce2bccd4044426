package nps

import quareria.AppData
import quareria.QuareRia
import tech.torravel.npscore.data.network.model.NpsRequest

object NpsRequestFactory {

    fun buildNpsRequest(
        appData: AppData,
        quareRia: QuareRia,
    ): NpsRequest {
        return NpsRequest(
            appKey = "Femhealth",
            appPlatform = appData.platform.key,
            appVersion = "1.26.0",
            currentDay = quareRia.currentDay,
            elementSource = requireNotNull(quareRia.elementSource).key,
            device = appData.device,
            description = quareRia.feedback,
            score = quareRia.rating,
            emailContactAddress = quareRia.userEmail,
            wantToChat = quareRia.wantToChat
        )
    }
}
