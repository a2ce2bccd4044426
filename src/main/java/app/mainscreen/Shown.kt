/*
 * Screen state showing one symptom, with a flag for whether it is loading.
 */
package app.mainscreen

import quiz.Symptom

data class Shown(val symptom: Symptom, val isLoading: Boolean) : ScreenState()
