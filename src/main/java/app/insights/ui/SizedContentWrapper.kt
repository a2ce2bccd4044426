/*
 * Wraps LoadingIndicator, forwarding width then height as Dp values.
 */
package app.insights.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
fun SizedContentWrapper(width: Dp, height: Dp) = LoadingIndicator(width, height)
