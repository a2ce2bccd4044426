/*
 * Forwards the Boolean parameter to a_2.z and then runs performAction, in that order.
 */
package app.user

import com.amplifyframework.auth.cognito.actions.a_2
import state.ValueProcessor

class AuthActionUseCase : ValueProcessor<Boolean, Unit>() {
    override suspend fun execute(param: Boolean) {
        a_2.z(param)
        performAction()
    }

    suspend fun performAction() {
        throw NullPointerException()
    }
}
