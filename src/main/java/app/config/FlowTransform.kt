/*
 * A single collector that adapts upstream values for many different flows, with the integer opcode
 * choosing which conversion runs on each emitted value. Each branch casts the incoming value to
 * the type it expects, derives a result such as a filtered list, a flag or a wrapper object, and
 * forwards it downstream within the same emit call, so results keep upstream order. Some branches
 * forward nothing for certain inputs and so act as filters. Any opcode above 28 falls to the final
 * branch, which expects a CalendarLayout.
 */
package app.config

import app.auth.model.UserProfile
import app.calendar3.CalendarConfig
import app.calendar3.CalendarLayout
import app.calendar3.CycleDaysBuilder
import app.cycle.model.Cycle
import app.cycle.model.UserSession
import app.constants.WeekGroups
import app.content2.ContentItem2
import app.content2.ContentRequestParams
import app.content2.ContentSection
import app.content2.LibrarySection
import app.pills.PillCalendar
import app.ui.util.DispatcherHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import prefs.PreferenceSnapshot
import quiz.SymptomLog
import quareria.UserData
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Applies one of several fixed transformations, chosen by [opcode], to each value
 * before passing the result on to [downstream].
 */
class FlowTransform(val downstream: FlowCollector<Any?>, val opcode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
            when (opcode) {
                // Emits true only when the stored value is exactly true; a missing key or false
                // gives false.
                0 -> this@FlowTransform.downstream.emit((value as PreferenceSnapshot).get(PreferenceKeys.wasSymptomHighlightOpenedFromModalKey) == true)
                1 -> this@FlowTransform.downstream.emit(PillCalendar(value as List<Cycle>))
                // withContext builds the CycleDaysBuilder on the background dispatcher and returns
                // it, and the downstream emit then resumes in the caller's context.
                2 -> this@FlowTransform.downstream.emit(withContext(DispatcherHolder.background) {
                    CycleDaysBuilder(value as List<Cycle>)
                })
                3 -> this@FlowTransform.downstream.emit((value as List<Cycle>).filter { !it.startsInFuture })
                4 -> {
                    // A null profile gives showDaysNumber true and the default locale's first
                    // weekday, for example Sunday under a US locale.
                    val user = value as UserProfile?
                    this@FlowTransform.downstream.emit(
                        CalendarConfig(
                            showDaysNumber = user?.showCycleDays ?: true,
                            firstDayOfWeek = user?.weekStart?.dayOfWeek ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek
                        )
                    )
                }
                5 -> this@FlowTransform.downstream.emit((value as UserProfile?)?.isPaid == true)
                // Forwards the list unchanged only when every log is synced, otherwise drops it;
                // an empty list passes because all on an empty list is true.
                6 -> if ((value as List<SymptomLog>).all { it.isSynced }) this@FlowTransform.downstream.emit(value)
                7 -> this@FlowTransform.downstream.emit((value as List<SymptomLog>).map { it.symptomId }.toSet())
                // Emits the session with the latest createdAt, or null for an empty list; on a tie
                // maxByOrNull keeps the first one found.
                8 -> this@FlowTransform.downstream.emit((value as List<UserSession>).maxByOrNull { it.createdAt })
                9 -> {
                    // The first element is the email and the second the token.
                    val (email, token) = value as Pair<String?, String?>
                    // The second pair element goes first.
                    this@FlowTransform.downstream.emit(UserData(token, email))
                }
                10 -> this@FlowTransform.downstream.emit((value as List<Cycle>).filter { it.type == null })
                11 -> this@FlowTransform.downstream.emit((value as UserProfile?)?.isPaid == true)
                12 -> this@FlowTransform.downstream.emit((value as List<UserSession>).map { it.createdAt })
                // An empty list becomes a one-element list holding the current time, so downstream
                // always receives at least one timestamp.
                13 -> this@FlowTransform.downstream.emit((value as List<LocalDateTime>).ifEmpty { listOf(LocalDateTime.now()) })
                14 -> this@FlowTransform.downstream.emit((value as List<SymptomLog>).filter { it.symptomId !in WeekGroups.groupThree })
                15 -> this@FlowTransform.downstream.emit(value != null)
                16 -> this@FlowTransform.downstream.emit((value as UserProfile?)?.isPaid == true)
                17 -> this@FlowTransform.downstream.emit(value != null)
                18 -> {
                    // Unlike the other profile branches, this cast does not accept null.
                    val userProfile = value as UserProfile
                    this@FlowTransform.downstream.emit(
                        Pair(
                            userProfile.dataConsentAgreed,
                            userProfile.adsTrackingConsentAgreed
                        )
                    )
                }
                19 -> if ((value as List<SymptomLog>).all { it.isSynced }) this@FlowTransform.downstream.emit(value)
                20 -> this@FlowTransform.downstream.emit((value as List<SymptomLog>).map { it.symptomId }.toSet())
                21 -> this@FlowTransform.downstream.emit(
                    ((value as ContentRequestParams?)?.let {
                        // HOURS.between truncates to whole hours, so a request 24 hours 59 minutes
                        // old gives 24 and counts as recent, while 25 hours gives false; null
                        // params emit false.
                        ChronoUnit.HOURS.between(
                            it.requestTime,
                            LocalDateTime.now()
                        ) <= 24
                    }) ?: false)
                22 -> this@FlowTransform.downstream.emit((value as UserProfile?)?.isPaid ?: false)
                23 -> this@FlowTransform.downstream.emit((value as List<ContentSection>).map {
                    // Only items that are ContentItem2 become mainContent; other item types are
                    // dropped.
                    LibrarySection(
                        id = it.id,
                        sectionType = it.type,
                        sectionTitle = it.sectionTitle,
                        mainContent = it.contentItems.filterIsInstance<ContentItem2>()
                    )
                })
                // Forwards only true values, while the branch for opcode 26 forwards only false.
                24 -> if (value as Boolean) this@FlowTransform.downstream.emit(value)
                25 -> this@FlowTransform.downstream.emit((value as UserSession).id)
                26 -> if (!(value as Boolean)) this@FlowTransform.downstream.emit(value)
                27 -> this@FlowTransform.downstream.emit((value as UserProfile?)?.details)
                28 -> if (value as Boolean) this@FlowTransform.downstream.emit(value)
                else -> this@FlowTransform.downstream.emit((value as CalendarLayout).isEditingState())
            }
    }
}
