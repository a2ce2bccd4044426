package app.user

import app.config.PrefsDataSource
import app.domain.NoParamsUseCase

class ResetConsentsUseCase(private val prefsDataSource: PrefsDataSource) : NoParamsUseCase<Unit>() {

    override suspend operator fun invoke() {
        // Each call writes the same false value, so repeats change nothing.
        prefsDataSource.putBoolean(false)
    }

}
