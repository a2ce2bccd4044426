/*
 * Picks the composable to show for the current course event: course content gets the details
 * screen, the pregnant event gets LansaNexContent, loading gets a rounded surface, and any other
 * event draws nothing.
 */
package app.course

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.textfield.TextFieldStateCallback
import app.cycle3.LansaNexContent

/**
 * Content shown for the current course state
 */
@Composable
internal fun AnimatedStateContent(
    targetState: CourseEvent,
    onBack: (CourseEvent) -> Unit,
    elevation: Float,
    topStyle: MutableState<*>,
    bottomStyle: MutableState<*>,
) {
    when (targetState) {
        // Standard course content
        is CourseContent -> {
            CourseDetailsContent(
                content = targetState,
                elevation = elevation,
                onPaywallClicked = onBack,
                openLesson = remember {
                    // Remembered without keys, so the callback built from the first topStyle is
                    // reused even if a different state is passed later.
                    TextFieldStateCallback(topStyle, 20)
                },
                openDocument = remember {
                    TextFieldStateCallback(bottomStyle, 21)
                }
            )
        }

        // Simple content
        SimpleCourseEvent.PregnantCourseEvent -> {
            LansaNexContent(
                throwError = remember(onBack) {
                    // Keyed on onBack, so a new handler is registered whenever the callback
                    // changes.
                    SharedHelpers.registerSeFactory(10, onBack)
                }
            )
        }

        SimpleCourseEvent.LoadingCourseEvent -> {
            RoundedSurface(
                offset = elevation
            )
        }

        // Nothing to show
        else -> {}
    }
}
