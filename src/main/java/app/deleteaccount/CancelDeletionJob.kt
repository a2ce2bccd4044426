package app.deleteaccount

import P.L1_2

/**
 * Runs when the cancel button is clicked
 */
class CancelDeletionJob(private val repository: L1_2) {
    /**
     * Exceptions from c() propagate to the scope that launched this job.
     */
    suspend operator fun invoke() {
        repository.c()
    }
}
