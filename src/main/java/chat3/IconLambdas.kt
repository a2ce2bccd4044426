/*
 * Holds reusable composable lambdas for the chat screen: a full-width loading indicator, three
 * labelled icons and a no-op. Because they are object fields, each lambda is created once and
 * shared.
 */
package chat3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import app.ui.loading.LoadingIndicator
import cyvinia.menstruationtracker.fertilityapp.R
import app.util3.AppHelpers

internal object IconLambdas {

    /**
     * The indicator uses ChatLambdas.layoutLambda, so it spreads 16dp wider than the row,
     * overhanging each side by half.
     */
    val loadingLambda: @Composable () -> Unit = {
        LoadingIndicator(
            0,
            Modifier
                .fillMaxWidth()
                .layout(ChatLambdas.layoutLambda),
            true
        )
    }

    val infoIconLambda: @Composable () -> Unit = {
        AppHelpers.IconWithLabel(
            icon = R.drawable.ic_info_outlined
        )
    }

    val feedbackIconLambda: @Composable () -> Unit = {
        AppHelpers.IconWithLabel(
            icon = R.drawable.ic_chat_feedback
        )
    }

    /** The top bar's feedback button: the feedback icon. */
    val feedbackButtonLambda: @Composable () -> Unit = feedbackIconLambda

    val refreshIconLambda: @Composable () -> Unit = {
        AppHelpers.IconWithLabel(
            icon = R.drawable.ic_chat_refresh
        )
    }

    /**
     * Used where a composable slot must be filled but should render nothing.
     */
    val emptyLambda: @Composable () -> Unit = {}
}
