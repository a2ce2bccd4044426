/*
 * Shared empty callback for places that need an action but do nothing.
 */
package app.uicomponents

val noOpAction: () -> Unit = {}
