/*
 * Renders one of several small Compose UIs, chosen by an integer kind fixed at construction, with
 * one callback wired to the control that UI exposes. invoke is the entry point. It casts its
 * untyped argument to the scope or value that kind expects, then hands off to RowContent,
 * BoxContent or DestinationContent, or draws a button itself. Kinds 0–1 are navigation
 * destinations, 2–12 are row-scoped dialog actions and icons, 13–14 are full-height intro layouts,
 * 15 is a loading-aware confirm button, and any other value is an icon button. An argument that
 * does not match the kind makes the cast throw ClassCastException.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navigation3.DeleteMyDataNavArgs
import app.ui.ActionButtonContent
import app.ui.ButtonStyle
import app.ui.DataManagementContent
import app.ui.DeleteMyDataScreen
import app.ui.DialogActionButton
import app.ui.DrawableIcon
import app.ui.IconButtonContent
import app.ui.LoadingButton
import app.ui.PainterIcon
import app.ui.PrimaryButton
import app.ui.pregnancyIntroItems
import com.ramcosta.composedestinations.scope.AnimatedDestinationScope
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * kind never changes after construction, so an instance always renders the same branch. onAction
 * goes to that branch's interactive element, or is passed down to DataManagementContent or
 * DeleteMyDataScreen for kinds 0 and 1.
 */
class ComposeLambda(
    private val kind: Int,
    private val onAction: () -> Unit,
) {
    // The receiver type of p1 depends on kind.
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            // Kinds 0 and 1 receive the destination scope so they can read its navigator and
            // navigation arguments.
            0, 1 -> DestinationContent(p1 as AnimatedDestinationScope<*>)
            in 2..12 -> RowContent(p1 as RowScope)
            // BoxWithConstraintsScope is needed because BoxContent reads maxHeight and aligns the
            // button to the bottom of the box.
            13, 14 -> BoxContent(p1 as BoxWithConstraintsScope)
            15 -> {
                // For kind 15 the argument is the loading flag itself, not a scope, so anything
                // other than a Boolean throws here.
                val isLoading = p1 as Boolean
                if (isLoading) {
                    // While loading, LoadingButton replaces the confirm button and is given no
                    // callback, so onAction cannot be triggered from this branch until the flag
                    // turns false.
                    LoadingButton(ButtonStyle.Primary, Modifier.fillMaxWidth())
                } else {
                    // isLoading is passed as the literal false because this branch runs only when
                    // the flag is false.
                    PrimaryButton(
                        onAction,
                        stringResource(R.string.confirm_email),
                        Modifier.fillMaxWidth(),
                        isLoading = false,
                    )
                }
            }
            else -> {
                // The cast result is not used; the call only succeeds when the argument is an
                // AnimatedVisibilityScope.
                p1 as AnimatedVisibilityScope
                IconButton(onClick = onAction) { IconButtonContent() }
            }
        }
    }

    @Composable
    fun RowContent(scope: RowScope) {
        // Kinds 2 to 9 show a DialogActionButton whose label comes from a string resource, and
        // several kinds share a label, e.g. 4, 5 and 6 all use alert_action_ok. Through invoke,
        // only kind 12 reaches the final info-icon branch, which insets its drawable by 4 dp.
        when (kind) {
            2 -> DialogActionButton(text = stringResource(R.string.alert_action_try_again), onClick = onAction)
            3 -> DialogActionButton(text = stringResource(R.string.common_ok), onClick = onAction)
            4 -> DialogActionButton(text = stringResource(R.string.alert_action_ok), onClick = onAction)
            5 -> DialogActionButton(text = stringResource(R.string.alert_action_ok), onClick = onAction)
            6 -> DialogActionButton(text = stringResource(R.string.alert_action_ok), onClick = onAction)
            7 -> DialogActionButton(text = stringResource(R.string.alert_action_try_again), onClick = onAction)
            8 -> DialogActionButton(text = stringResource(R.string.alert_action_try_again), onClick = onAction)
            9 -> DialogActionButton(text = stringResource(R.string.common_ok), onClick = onAction)
            // clip comes before clickable so the touch feedback stays inside the circle. padding
            // comes last so the 34 dp touch target keeps its full size while the drawable is inset
            // by 2 dp.
            10 -> DrawableIcon(
                R.drawable.ic_calendar_close,
                Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onAction)
                    .padding(2.dp),
            )
            // Zero content padding removes TextButton's default insets around ActionButtonContent.
            11 -> TextButton(
                onClick = onAction,
                contentPadding = PaddingValues(0.dp),
            ) { ActionButtonContent() }
            else -> PainterIcon(
                painterResource(R.drawable.ic_info_outlined),
                Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onAction)
                    .padding(4.dp),
                null,
            )
        }
    }

    @Composable
    fun BoxContent(scope: BoxWithConstraintsScope) {
        // Kind 13 shows the pregnancy intro, and every other kind shows the pregnancy program
        // screen. Both stack an image and a text block, then place a button at the bottom of the
        // same box.
        when (kind) {
            13 -> {
                // Image height steps with the available height. At a maxHeight of 550 dp it is 220
                // dp, at 650 dp it is 240 dp, and from 700 dp up it is Unspecified, so height()
                // adds no constraint.
                val imageHeight = when {
                    scope.maxHeight < 600.dp -> 220.dp
                    scope.maxHeight < 700.dp -> 240.dp
                    else -> Dp.Unspecified
                }
                Column {
                    Image(
                        painter = painterResource(2131231175),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(imageHeight),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.height(24.dp))
                    Column(Modifier.padding(horizontal = 24.dp)) {
                        Text(
                            text = stringResource(R.string.pregnancy_intro_title),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        Spacer(Modifier.height(16.dp))
                        // The string array is turned into a list that pregnancyIntroItems renders
                        // as LazyColumn entries spaced 16 dp apart.
                        val items = stringArrayResource(R.array.pregnancy_intro_items).toList()
                        LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                            pregnancyIntroItems(items)
                        }
                    }
                }
                // The button is a sibling of the Column, not a child, so it is placed directly in
                // the box and can use the box's align.
                PrimaryButton(
                    onAction,
                    stringResource(R.string.pregnancy_intro_action),
                    with(scope) {
                        // with(scope) brings BoxScope's align into reach. navigationBarsPadding is
                        // applied after the 16 dp bottom padding, keeping the button clear of the
                        // system navigation bar.
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .navigationBarsPadding()
                    },
                )
            }
            else -> {
                // Unlike kind 13 there is one threshold: below 700 dp of height the image is 350
                // dp, otherwise its height is Unspecified.
                val imageHeight = if (scope.maxHeight < 700.dp) 350.dp else Dp.Unspecified
                Column {
                    Image(
                        painter = painterResource(2131231174),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(imageHeight),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.height(24.dp))
                    Column(Modifier.padding(horizontal = 24.dp)) {
                        Text(
                            text = stringResource(R.string.pregnancy_program_title),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.pregnancy_program_subtitle),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
                // Uses the same bottom placement as the intro button, with a generic continue
                // label.
                PrimaryButton(
                    onAction,
                    stringResource(R.string.common_continue),
                    with(scope) {
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .navigationBarsPadding()
                    },
                )
            }
        }
    }

    @Composable
    fun DestinationContent(scope: AnimatedDestinationScope<*>) {
        // Kind 0 hands the navigator and onAction to DataManagementContent; any other kind renders
        // the delete screen.
        when (kind) {
            0 -> DataManagementContent(scope.destinationsNavigator, onAction)
            else -> {
                // Throws ClassCastException if the destination's arguments are not
                // DeleteMyDataNavArgs, so this branch must only host that destination.
                val args = scope.navArgs as DeleteMyDataNavArgs
                val navigator = scope.destinationsNavigator
                // Keyed on onAction, remember returns the same wrapper lambda across
                // recompositions and builds a new one only when onAction changes.
                val onDelete = remember(onAction) { { onAction() } }
                DeleteMyDataScreen(args.mode, navigator, onDelete)
            }
        }
    }
}
