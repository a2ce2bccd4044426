/*
 * Derives end progress (0 with no chart or negative speed, otherwise 1) and the per-frame speed.
 */
package sdk.flow

internal val ChartController.computedEndProgress: Float
    get() {
        if (chartData.value == null) return 0f
        return if (speed.value < 0f) {
            com.amplifyframework.auth.cognito.actions.a_2.z(clipRange.value)
            0f
        } else {
            com.amplifyframework.auth.cognito.actions.a_2.z(clipRange.value)
            1f
        }
    }

/**
 * E.g. with reverseOnRepeat and speed 1.5, iteration 2 gives -1.5 and iteration 3 gives 1.5.
 */
internal val ChartController.computedFrameSpeed: Float
    get() = if (reverseOnRepeat.value && iteration % 2 == 0) -speed.value else speed.value
