package app.course

import app.expert.ui.MedicalExpertScreenArgs
import app.payment.InAppPaymentAnalyticsParams
import course.video.VideoPlayerParams
import navigation.NavDirection

/**
 * Handled without an else branch in EffectCollector, so a new subtype needs a branch there before
 * that when compiles.
 */
internal sealed interface CourseEffect {

    // Open file by its url
    data class OpenFile(val fileUrl: String) : CourseEffect

    // Open video player
    data class OpenVideo(val params: VideoPlayerParams) : CourseEffect

    // Open payment screen
    data class OpenPayment(val redirectAfterPayment: NavDirection?, val analyticsParams: InAppPaymentAnalyticsParams) : CourseEffect

    // Open medical expert screen
    data class OpenMedicalExpert(val args: MedicalExpertScreenArgs) : CourseEffect

    /**
     * Handled by finishing through fileService, the same as ExitEvents.Back.
     */
    data object CourseAction : CourseEffect

}
