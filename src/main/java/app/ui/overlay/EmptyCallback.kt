/*
 * Shared no-op lambda; the loading overlay uses it as onClick to swallow touches.
 */
package app.ui.overlay

internal val EmptyCallback = { }
