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
        // in socialAuthResult.
        when (index) {
            0 -> {
                viewModel.emailState.setValue(input)
                viewModel.socialAuthResult.setValue(TipStateCollector.Email)
            }
            else -> {
                viewModel.passwordState.setValue(input)
                viewModel.socialAuthResult.setValue(TipStateCollector.Password)
            }
        }
    }
}
