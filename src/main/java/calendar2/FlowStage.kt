/*
 * Applies one of many small steps, chosen by the integer stage fixed at construction, to every
 * value passed to emit, so a single collector class can act as many different filter and map
 * steps. Each branch casts the incoming value to the type its stage expects. It then forwards the
 * value unchanged when a test passes, forwards a value derived from it, or drops it by never
 * calling the downstream collector. Stage numbers without their own branch reach the else branch,
 * which behaves like the Hidden sheet filters. No state is kept between calls, so each value is
 * handled alone and emissions keep their order.
 */
package calendar2

import app.cycle.ComparatorByKind
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps or filters each value according to [stage] before passing it on to [downstream].
 */
internal class FlowStage(
    private val downstream: FlowCollector<Any?>,
    private val stage: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value of the wrong type for the stage makes its cast throw ClassCastException inside
        // emit, and that exception propagates to the collecting coroutine.
        when (stage) {
            // Expects a Pair whose second element is a Boolean, and passes the whole pair only
            // when that flag is false; for example, (list, false) goes on and (list, true) is
            // dropped.
            0 -> if (!((value as kotlin.Pair<*, *>).second as Boolean)) {
                downstream.emit(value)
            }

            1 -> {
                // Keeps only the first element of the Pair, which must be a list, and discards the
                // second.
                downstream.emit((value as kotlin.Pair<*, *>).first as List<*>)
            }

            2 -> {
                downstream.emit((value as app.calendar3.CalendarConfig).weekStartOn)
            }

            3 -> {
                val state = value as app.model3.DialogViewState
                // The nullable cast lets a state with null data reach the emit below as null
                // instead of failing.
                val data = state.data as app.calendar2.SymptomsDialogContentData?
                var result: java.time.LocalDate? = null
                if (data != null) {
                    val viewState = data.symptomsViewState
                    if (viewState != null) {
                        val date = viewState.date
                        // Emits a date only while shouldShow is true; every other case, including
                        // missing data or view state, emits null, so each input still produces
                        // exactly one output.
                        if (date != null && state.shouldShow) {
                            result = date
                        }
                    }
                }
                downstream.emit(result)
            }

            4 -> {
                // Equality on the enum value, so any other sheet value is swallowed.
                if (value == androidx.compose.material.BottomSheetValue.Collapsed) {
                    downstream.emit(value)
                }
            }

            5 -> {
                if (value == androidx.compose.material.ModalBottomSheetValue.Hidden) {
                    downstream.emit(value)
                }
            }

            6 -> if (!(value as Boolean)) {
                downstream.emit(value)
            }

            7 -> if (!(value as Boolean)) {
                downstream.emit(value)
            }

            // Accepts any Number and uses exact float equality, so 0.999f is dropped, while Int 1
            // or Double 1.0 passes.
            8 -> if ((value as Number).toFloat() == 1.0f) {
                downstream.emit(value)
            }

            9 -> {
                downstream.emit((value as app.calendar3.CalendarConfig).weekStartOn)
            }

            10 -> {
                val action = value as app.mainscreen.SheetEvent
                if (action is app.mainscreen.OpenSymptomsScreen) {
                    // Only let through symptoms screens for today or earlier
                    val comparison = action.date.compareTo(java.time.LocalDate.now())
                    // LocalDate.compareTo is negative for an earlier date and zero for the same
                    // day, so a date of tomorrow gives a positive result and the event is dropped;
                    // events of any other kind always pass.
                    if (comparison <= 0) {
                        downstream.emit(value)
                    }
                } else {
                    downstream.emit(value)
                }
            }

            11 -> {
                // Emits true when a Dradario is present and false for null.
                val result = (value as app.pills.Dradario?) != null
                downstream.emit(result)
            }

            12 -> {
                val list = value as List<androidx.compose.foundation.lazy.LazyListItemInfo>
                val first = list.firstOrNull()
                // The first visible item's index; an empty list emits null.
                val id = if (first != null) first.index else null
                downstream.emit(id)
            }

            13 -> {
                val list = value as List<androidx.compose.foundation.lazy.LazyListItemInfo>
                val first = list.firstOrNull()
                // Behaves the same as stage 12: visible items at indexes 4 to 9 emit 4, and an
                // empty list emits null.
                val id = if (first != null) first.index else null
                downstream.emit(id)
            }

            14 -> {
                val items = value as List<*>

                // Splits a mixed list by runtime type into three lists, each sorted by a
                // ComparatorByKind with its own kind number; items of any other type are left out
                // of the DiscoveryState.
                val highlights = items.filterIsInstance<app.content2.Highlight>()
                    .sortedWith(ComparatorByKind(5))
                val articles = items.filterIsInstance<app.content2.LikedArticle>()
                    .sortedWith(ComparatorByKind(6))
                val collections = items.filterIsInstance<app.content2.LikedCollection>()
                    .sortedWith(ComparatorByKind(7))

                downstream.emit(
                    app.ui.progress.DiscoveryState(highlights, articles, collections)
                )
            }

            15 -> {
                val symptoms = value as List<quiz.Symptom>
                var resultId: Int? = null
                // Ids are copied first, then scanned in input order, so the earliest matching
                // symptom wins; ids [3, 8] with only 8 in groupTwo emit 8, and an empty list or no
                // match emits null.
                val ids = ArrayList<Int>(symptoms.size)
                for (symptom in symptoms) {
                    ids.add(symptom.id)
                }
                // First id that belongs to the second week group
                for (id in ids) {
                    if (app.constants.WeekGroups.groupTwo.contains(id)) {
                        resultId = id
                        break
                    }
                }
                downstream.emit(resultId)
            }

            // The NPS actions' flow starts at null (no action).
            16 -> if ((value as tech.torravel.npscore.models.ShowAction?) != null) {
                // Null values are dropped, and any non-null ShowAction is forwarded as it came.
                downstream.emit(value)
            }

            17 -> {
                val event = value as app.mainscreen.SheetEvent
                if (event is app.mainscreen.OpenSymptomsScreen) {
                    // Only let through symptoms screens for today or earlier
                    val comparison = event.date.compareTo(java.time.LocalDate.now())
                    if (comparison <= 0) {
                        downstream.emit(value)
                    }
                } else {
                    downstream.emit(value)
                }
            }

            18 -> {
                val items = value as List<app.chat.model.ChatItem>
                // Emits true if at least one item is unread; an empty list emits false.
                downstream.emit(items.any { !it.isRead })
            }

            19 -> {
                // Inverts the flag instead of filtering it, so every input produces one output.
                downstream.emit(!(value as Boolean))
            }

            20 -> if (value == androidx.compose.material.ModalBottomSheetValue.Hidden) {
                downstream.emit(value)
            }

            21 -> {
                // withContext suspends until the block on the IO dispatcher returns, and the emit
                // then runs back in the collector's own context.
                val flows = value as List<*>
                // The IO step's body (minified in the grab-bag's runOnIoDispatcher) is written nowhere:
                // the list passes as it is.
                downstream.emit(kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { flows })
            }

            22 -> if (value as Boolean) {
                downstream.emit(value)
            }

            23 -> {
                val date = value as java.time.LocalDate
                downstream.emit(
                    app.cycle.model.CycleDay(date, app.cycle.model.CycleDayType.Pregnancy, 1)
                )
            }

            24 -> if (value as Boolean) {
                downstream.emit(value)
            }

            25 -> if (value == androidx.compose.material.ModalBottomSheetValue.Expanded) {
                downstream.emit(value)
            }

            26 -> if (value == androidx.compose.material.ModalBottomSheetValue.Hidden) {
                downstream.emit(value)
            }

            27 -> {
                downstream.emit((value as app.auth.model.UserProfile).isFertilityPredictionEnabled)
            }

            28 -> {
                val cycle = value as app.cycle.model.Cycle
                val startDate = cycle.startDate
                // The current date is read on each emission, so the same cycle can produce a
                // different containsDate flag when it is emitted on a later day.
                val now = java.time.LocalDate.now()
                val containsDate = cycle.containsDate(now)
                val endDate = cycle.endDate
                val viewState = calendar.screen.CycleDetailsViewState(
                    startDate,
                    endDate,
                    containsDate
                )
                downstream.emit(viewState)
            }

            else -> if (value == androidx.compose.material.ModalBottomSheetValue.Hidden) {
                // Any stage number above 28 or below 0 ends up here and forwards only Hidden.
                downstream.emit(value)
            }
        }
    }
}
