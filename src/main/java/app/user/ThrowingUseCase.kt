package app.user

import state.ValueProcessor

/**
Always fails with a [NullPointerException].
 */
class ThrowingUseCase : ValueProcessor<Int, Unit>() {

    override suspend fun execute(value: Int) {
        // The value is ignored; every call throws.
        throw NullPointerException()
    }
}
