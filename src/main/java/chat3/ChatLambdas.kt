/*
 * Holds Compose lambdas for the chat details screen as fields, so every use shares the same
 * instances. These are a layout modifier that lets a child overhang its parent, a bottom spacer
 * for the message list, and the animated footer disclaimer.
 */
package chat3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource as getStringResource
import app.ui.LocalAppColors
import app.chat3.CommonUtils
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.math.roundToInt

internal object ChatLambdas {

    /**
     * Lets a child measure up to 16dp wider than its parent allows. For example, at density 2 the
     * offset is 32px, so under a 300px maximum the child may be 332px wide.
     */
    val layoutLambda: MeasureScope.(Measurable, Constraints) -> MeasureResult =
        { measurable, constraints ->
            val offsetPx = 16.dp.toPx().roundToInt()

            // Measure wider than the incoming constraints by the offset
            val placeable = measurable.measure(
                constraints.copy(
                    maxWidth = constraints.maxWidth + offsetPx
                )
            )

            layout(
                placeable.width,
                placeable.height
            ) {
                // Shifting left by half the offset splits the extra width across both edges. At
                // 32px the child starts 16px before the parent's left edge.
                placeable.place(-offsetPx / 2, 0)
            }
        }
    /**
     * Lazy list item that only reserves ChatListBottomSpacing of empty height below the messages.
     */
    val itemLambda: @Composable
        LazyItemScope.() -> Unit =

        {
            Spacer(
                modifier = Modifier.height(
                    ChatListBottomSpacing
                )
            )
        }

    /**
     * The background comes before both paddings, so the colour also fills the 20dp/16dp padding
     * and the navigation bar inset that is added after it.
     */
    val disclaimerLambda: @Composable
        AnimatedVisibilityScope.() -> Unit = {
        val dText = getStringResource(R.string.chat_details_bottom_disclaimer)
        CommonUtils.DisclaimerText(
            text = dText,
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .padding(
                    horizontal = 20.dp,
                    vertical = 16.dp
                )
                .navigationBarsPadding()
        )
    }
}
