package app.deleteaccount

import P.L1_2

/**
 * Runs when the delete button is clicked
 */
class ConfirmDeletionJob(private val repository: L1_2) {
    /**
     * Exceptions from e() propagate to the scope that launched this job.
     */
    suspend operator fun invoke() {
        repository.e()
    }
}
