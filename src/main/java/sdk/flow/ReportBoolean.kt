/*
 * True only when the last iteration is reached and progress equals endProgress.
 */
package sdk.flow

internal val ChartController.computedIsAtEnd: Boolean
    get() = iteration == iterations.value && progress == endProgress
