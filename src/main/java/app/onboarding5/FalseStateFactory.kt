/*
 * Creates a Boolean state that starts false and treats every write as a change, even when the new
 * value is equal to the old one.
 */
package app.onboarding5

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

val FalseStateFactory = { mutableStateOf(false, neverEqualPolicy<Boolean>()) }
