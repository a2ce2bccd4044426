/*
 * Forwards to the stored action only when the state allows it: kind 0 needs canSubmit, and any
 * other kind needs isLoading to be false.
 */
package signin

class EnabledGateLambda(
    val state: SignInViewState,
    val action: Function0<*>,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> if (state.canSubmit) action.invoke()
            else -> if (!state.isLoading) action.invoke()
        }
    }
}
