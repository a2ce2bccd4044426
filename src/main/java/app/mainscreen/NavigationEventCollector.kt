/*
 * Handles either screen events or errors, depending on the kind given at construction. With kind
 * 0, each value is cast to FallbackRepository. The open-cancellation and email sign-up events go
 * to onResult as navigation targets, and the hide event cancels every SubscriptionCancellation
 * notification by its id. With any other kind, the value is a Throwable that is first offered to
 * onResult. A toast shows only when onResult is missing or returns anything other than true.
 */
package app.mainscreen

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.navigation.OpenCancellationFlow
import app.navigation.OpenInAppAuthFlow
import app.notify.CancellationSource
import app.signin.AuthMode
import app.util3.AppHelpers
import cyvinia.menstruationtracker.fertilityapp.R
import java.net.UnknownHostException
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val onResult: ((Any?) -> Any?)?,
    private val context: Context,
    private val kind: Int, // 0 = screen events, anything else = errors
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (value as FallbackRepository).let {
                    when (it) {
                        OpenCancellationFeedbackNotification.Instance -> {
                            onResult?.invoke(OpenCancellationFlow)
                        }

                        HideCancellationNotification.Instance -> {
                            val notificationManager =
                                NotificationManagerCompat.from(context)
                            CancellationSource.SubscriptionCancellation.forEach {
                                notificationManager.cancel(it.id)
                            }
                        }

                        OpenEmailSignUpNotification.Instance -> {
                            onResult?.invoke(OpenInAppAuthFlow(variant = AuthMode.SignUp))
                        }
                    }
                }
            }

            else -> {
                // A null value passes this cast and is then ignored, while a value that is not a
                // Throwable throws ClassCastException.
                value as Throwable?
                if ((value != null) && onResult?.invoke(value) != true) {
                    // UnknownHostException shows the no-connection message, and every other error
                    // shows the default one.
                    when (value) {
                        is UnknownHostException -> {
                            AppHelpers.showToast(context, R.string.err_no_connection)
                        }

                        else -> AppHelpers.showToast(context, R.string.err_default)
                    }
                }
            }
        }
    }
}
