package app.user

import androidx.work.WorkManager
import app.auth.model.UserProfile
import app.cycle.model.ChangeType
import app.cycle.model.SyncableModel
import app.cycle4.DradarioSyncRepository
import app.pills.Dradario
import app.pills.PillPlan
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import state.ValueProcessor
import tech.torravel.mia.data.work.SyncDradarioWorker

class SyncDradarioUseCase @Inject constructor(
    private val dradarioRepository: DradarioSyncRepository,
    private val workManager: WorkManager,
    private val getUserUseCase: GetUserUseCase,
    private val updateUser: UserSyncAction
) : ValueProcessor<Dradario?, Unit>() {

    override suspend fun execute(params: Dradario?) {
        dradarioRepository.syncDradarioEntries(params)
    }

    suspend fun DradarioSyncRepository.syncDradarioEntries(dradario: Dradario?) {
        // Get new dradario entry
        // Replace date in new entry with current datetime
        val now = LocalDateTime.now()
        // Any dradario that is not a PillPlan becomes null here, so it is handled like
        // stopping the plan.
        val newPlan = (dradario as? PillPlan)?.copy(createdAt = now)

        val activeDradario = getActiveDradario()
        val activePlan = (activeDradario as? PillPlan)?.copy(createdAt = now)
        // Active and new are compared as a pair: stop, start, same-day override, same-type
        // replace, or close-and-start.
        if (activePlan != null && newPlan == null) {
            // Stop active plan

            val adjustedPlan = activePlan.copy(
                endDate = LocalDate.now()
            )

            val endDate = adjustedPlan.endDate
            // Example: start on day 1 and end on day 4 gives 3 days, so DELETED; 5 or more days
            // apart keeps it as ADDED.
            val isPlanSignificant = (endDate == null || ChronoUnit.DAYS.between(adjustedPlan.startDate, endDate) >= 5)
            val changeType =
                if (isPlanSignificant) ChangeType.ADDED
                else ChangeType.DELETED

            // Plans shorter than 5 days are marked as deleted
            applyChange(SyncableModel(adjustedPlan, changeType))
            // Only stopping a plan resets cycle regularity and turns off period prediction.
            refreshUserCycle()

        } else if (activePlan == null && newPlan != null) {
            // store new plan
            applyChange(SyncableModel(newPlan))

        } else if (activePlan != null && newPlan != null) {
            // The same start date replaces the active plan through a single change.
            if (activePlan.startDate == newPlan.startDate) {
                // Override plan for same date
                applyChange(SyncableModel(newPlan))
            } else if (activePlan.pillType == newPlan.pillType) {
                // Different date but same pill type - remove old plan and store new
                val repo = dbDataSource
                // Deleting the old plan and adding the new one go in one insertTrackers call.
                repo.saveDradario(
                    listOf(
                        SyncableModel(activePlan, status = ChangeType.DELETED),
                        SyncableModel(newPlan)
                    )
                )
            } else {
                // Different dates and different pill type - close old plan and store new
                val adaptedActivePlan = activePlan.copy(endDate = newPlan.startDate.minusDays(1))

                val endDate = adaptedActivePlan.endDate
                val isPlanSignificant =
                    (endDate == null || ChronoUnit.DAYS.between(adaptedActivePlan.startDate, endDate) >= 5)
                val changeType =
                    if (isPlanSignificant) ChangeType.ADDED
                    else ChangeType.DELETED
                // Plans shorter than 5 days are marked as deleted

                val repo = dbDataSource
                repo.saveDradario(
                    listOf(
                        SyncableModel(adaptedActivePlan, status = changeType),
                        SyncableModel(newPlan)
                    )
                )
            }
        }
        // The sync worker is queued in every branch, even when both plans are null and nothing was
        // written.
        SyncDradarioWorker.enqueue(workManager)
    }

    private suspend fun refreshUserCycle() {
        val user = getUserUseCase.runWithDispatcher() as UserProfile? ?: return
        val updatedUser = user.copy(
            predictedCycleRegularity = null,
            isPeriodPredictionEnabled = false
        )

        updateUser(SyncUserParams(user = updatedUser, shouldSync = true))
    }
}
