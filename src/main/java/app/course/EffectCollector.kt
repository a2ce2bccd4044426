/*
 * Carries out one-shot course effects and exit events collected from flows. Navigation effects go
 * through fileService, files open in a custom tab, and the store link opens through a view intent.
 */
package app.course

import android.content.Context
import android.content.Intent
import app.base.EventSink as FileService
import app.constants.StoreLinks
import app.util3.AppHelpers.openUrlInCustomTab
import app.navigation3.InAppPaymentDestination
import app.navigation3.MedicalExpertDestination
import app.navigation3.VideoPlayerDestination
import exit.ExitEvents
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val fileService: FileService,
    private val context: Context
) : FlowCollector<CourseEffect> {

    override suspend fun emit(value: CourseEffect) {
        when (value) {
            // The CourseAction effect navigates up from the current destination.
            CourseEffect.CourseAction -> {
                fileService.navigateUp()
            }

            is CourseEffect.OpenPayment -> {
                // A null redirect direction passes a null successfulPaymentRedirect to the route
                // builder.
                fileService.navigate(
                    InAppPaymentDestination.buildRoute(
                        successfulPaymentRedirect = value.redirectAfterPayment?.route,
                        analyticsParams = value.analyticsParams
                    )
                )
            }

            is CourseEffect.OpenVideo -> {
                fileService.navigate(VideoPlayerDestination.createRoute(value.params))
            }

            is CourseEffect.OpenFile -> {
                openUrlInCustomTab(context, value.fileUrl)
            }

            is CourseEffect.OpenMedicalExpert -> {
                fileService.navigate(MedicalExpertDestination.createRoute(args = value.args))
            }
        }
    }

}

private class ExitEventCollector(
    private val fileService: FileService,
    private val context: Context
) : FlowCollector<ExitEvents> {

    override suspend fun emit(value: ExitEvents) {
        when (value) {
            ExitEvents.Back -> {
                fileService.navigateUp()
            }

            // Opens the store listing with a plain view intent; exit events other than Back and
            // OpenLink are ignored.
            ExitEvents.OpenLink -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, StoreLinks.PLAY_STORE_URI))
            }

            else -> {}
        }
    }

}
