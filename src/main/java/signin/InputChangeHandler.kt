package signin

class InputChangeHandler(
    val index: Int,
    val viewModel: SignInViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        handleInput(p1)
    }

    fun handleInput(input: String) {
        // Index 0 edits email; any other index edits password, and each records the changed field
        // in socialAuthState.
        when (index) {
            0 -> {
                viewModel.emailState.value = input
                viewModel.socialAuthState.value = TipStateCollector.Email
            }
            else -> {
                viewModel.passwordState.value = input
                viewModel.socialAuthState.value = TipStateCollector.Password
            }
        }
    }
}
