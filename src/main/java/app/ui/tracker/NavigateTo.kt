/*
 * Event that carries the Direction the wizard navigates to next.
 */
package app.ui.tracker

import com.ramcosta.composedestinations.spec.Direction

data class NavigateTo(val destination: Direction) : Event
