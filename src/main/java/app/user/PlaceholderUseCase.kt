/*
 * execute always ends by throwing NullPointerException from run and never returns a value.
 */
package app.user

import state.ValueProcessor

class PlaceholderUseCase : ValueProcessor<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        return run()
    }

    private suspend fun run() {
        throw NullPointerException()
    }
}
