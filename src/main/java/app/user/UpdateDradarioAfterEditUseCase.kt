package app.user

import android.content.Context
import androidx.work.WorkManager
import app.cycle.model.SyncableModel
import app.cycle4.DradarioSyncRepository
import app.model2.DradarioType
import app.onboarding7.ObDradarioData
import app.pills.PillPlan
import app.pills.PillType
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import tech.torravel.mia.data.work.SyncDradarioWorker
import state.ValueProcessor

/**
 * Use case for updating dradario data and related menstruation logs
 * after user edits their dradario settings.
 *
 * This use case:
 * - Retrieves required dradario parameters (pill type, current week within the pack).
 * - Calculates and constructs a new [PillPlan] with updated start date and pill configuration.
 * - Passes the changes to [dradarioRepository].
 * - Enqueues a background sync job via [WorkManager].
 * - Updates the menstruation dates preceding the calculated start date.
 *
 * @param dradarioRepository Repository managing dradario synchronization.
 * @param createDefaultDradarioModel Factory for generating default dradario models.
 * @param updateMenstruationDatesAfterEdit Use case for syncing menstruation logs after edits.
 * @param context Context used to access [WorkManager].
 */
class UpdateDradarioAfterEditUseCase(
  private val dradarioRepository: DradarioSyncRepository,
  private val createDefaultDradarioModel: ReminderDefaultsFactory,
  private val updateMenstruationDatesAfterEdit: SyncPeriodLogsUseCase,
  private val context: Context,
) : ValueProcessor<ObDradarioData, Unit>() {

  /** Entry point for invoking the use case with dradario onboarding data. */
  override suspend fun execute(value: ObDradarioData) =
    updateDradario(value)

  /**
   * Core logic for updating dradario:
   * - Builds a new [PillPlan] based on onboarding data.
   * - Passes updated dradario info to the repository.
   * - Enqueues background synchronization work via [WorkManager].
   * - Updates the affected menstruation dates.
   *
   * If any required field in [obDradarioData] is null, the operation exits early.
   *
   * @param obDradarioData User input from dradario onboarding.
   */
  suspend fun updateDradario(obDradarioData: ObDradarioData) {
    // If either field is null, nothing is saved, no sync is queued and no logs change.
    val pillType = obDradarioData.pillType ?: return
    val currentWeekWithingPack = obDradarioData.currentWeekWithingPack ?: return
    val startDate = run {
      // Week 1 keeps the current week. Week 3 goes back two weeks, then snaps to the intake start
      // day on or before that date.
      var start = LocalDate.now().minusWeeks(currentWeekWithingPack - 1L)
        .with(TemporalAdjusters.previousOrSame(obDradarioData.intakeStartDayOfWeek))
      if (pillType == PillType.P91) {
        obDradarioData.pillType91Pack?.let {
          // Each earlier 91-day pack moves the start back another four weeks, so pack 3 moves it
          // back eight weeks.
          start = start.minusWeeks(((it - 1) * 4).toLong())
        }
      }
      start
    }
    val plan = createDefaultDradarioModel(DradarioType.Pill)
    dradarioRepository.applyChange(
      SyncableModel(
        model = (plan as PillPlan).copy(
          startDate = startDate,
          pillType = pillType,
          reminderTime = obDradarioData.reminderTime,
          refillReminderDays = obDradarioData.refillReminderDays
        )
      )
    )
    WorkManager.getInstance(context).let {
      SyncDradarioWorker.enqueue(it)
    }
    // These are the menstruationLength days just before startDate, newest first. A length of 5
    // covers startDate minus 1 day through startDate minus 5 days.
    updateMenstruationDatesAfterEdit.execute(
      generateSequence(startDate.minusDays(1)) { it.minusDays(1) }
        .take(pillType.menstruationLength).toList()
    )
  }
}
