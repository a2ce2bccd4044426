/*
 * Checks EnabledGateLambda, which wraps an action and runs it only when the sign-in state allows.
 * Kind 0 needs both fields filled, and kind 1 needs the state not to be loading.
 */
package signin

import app.textinput.createTextDialogState
import org.junit.Assert.assertEquals
import org.junit.Test

class SignInGateTest {
    /**
     * Each input counts as valid exactly when its text is not blank.
     */
    private fun state(email: String, password: String, loading: Boolean = false) = SignInViewState.INITIAL.copy(
        emailInput = createTextDialogState(email, email.isNotBlank()),
        passwordInput = createTextDialogState(password, password.isNotBlank()),
        isLoading = loading,
    )

    /**
     * Counts how many times the wrapped action ran on one invoke, so the result is 0 or 1.
     */
    private fun runs(state: SignInViewState, kind: Int): Int {
        var calls = 0
        EnabledGateLambda(state, { calls++ }, kind).invoke()
        return calls
    }

    @Test
    fun signInRunsOnlyWithBothFieldsAndOtherActionsOnlyWhileIdle() {
        assertEquals(0, runs(SignInViewState.INITIAL, kind = 0))
        assertEquals(0, runs(state("a@b.c", ""), kind = 0))
        assertEquals(1, runs(state("a@b.c", "secret"), kind = 0))
        // Kind 1 ignores empty fields.
        assertEquals(1, runs(state("", "", loading = false), kind = 1))
        assertEquals(0, runs(state("a@b.c", "secret", loading = true), kind = 1))
    }
}
