/*
 * Holds shared lambdas for the calendar: a scale-and-fade transition between two Boolean states,
 * month callbacks that ignore their input, and a weekday successor.
 */
package app.calendar4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import app.calendar3.MonthData
import java.time.DayOfWeek

/**
 * A true target grows the new content in from 0.9 and swells the old to 1.2, and false swaps the
 * factors; only the fade-out is shorter, at 300 ms.
 */
val ContentTransitionLambda: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
    (fadeIn(tween(500)) + scaleIn(tween(500), if (!targetState) 1.2f else 0.9f)) togetherWith
        (fadeOut(tween(300)) + scaleOut(tween(500), if (targetState) 1.2f else 0.9f))
}

// Month callbacks that do nothing
val IgnoreMonthClick: (MonthData) -> Unit = { }

val IgnoreMonthLongClick: (MonthData) -> Unit = { }

/**
 * Cyclic, so SUNDAY maps to MONDAY.
 */
val NextDayOfWeek: (DayOfWeek) -> DayOfWeek = { it.plus(1L) }
