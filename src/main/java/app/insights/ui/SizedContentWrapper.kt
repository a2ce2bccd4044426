package app.insights.ui

import androidx.compose.runtime.Composable

/**
 * Passes width and height to LoadingIndicator in the same order.
 */
@Composable
fun SizedContentWrapper(width: Float, height: Float) = LoadingIndicator(width, height)
