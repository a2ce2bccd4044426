/*
 * Packs many unrelated suspend bodies into one two-argument suspend function object: an integer
 * case id picks the body, and one captured value supplies the object that body works on. Cases 0–3
 * hook into the Ktor client. They stamp an identifier on a pending request before sending it, run
 * the receive pipeline, convert response bodies through content negotiation, and log response
 * exceptions. Cases 4–7 spread an argument array into a fixed-arity transform and emit its result.
 * The other cases stream flows or build screen state from the captured view model or use case, and
 * some write to its fields along the way. Arguments and results travel untyped, so each body casts
 * them, and a caller passing the wrong types for a case fails at one of those casts or later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import app.auth.model.UserProfile
import app.bbt.SymptomsLogViewModel
import calendar.screen.CycleDetailsViewModel
import app.calendar.screen.DayStep
import app.calendar3.AllDayEntries
import app.calendar3.CalendarConfig
import app.calendar3.CalendarData
import app.calendar3.DayEntryGroup
import app.calendar6.HomeCalendarViewModel
import app.calendar6.LoadDayCoroutine
import app.collection.flow.CollectionMappedFlow
import app.collection.ui.SaveCollectionCoroutine
import app.collection.ui.SaveContentViewModel
import app.common.PendingRequest
import app.common.prepareCycles
import app.content2.ContentCollection
import app.content2.Course
import app.course.CourseContent
import app.course.CourseViewModel
import app.cycle.model.Cycle
import app.lansanex.filter.AllCyclesFilter
import app.lansanex.filter.CycleFilter
import app.lansanex.filter.CyclesFiltersViewState as CycleFilterState
import app.lansanex.filter.LansaNexViewModel
import app.lansanex.filter.LastYearFilter as LongRangeFilter
import app.lansanex.filter.Last6CyclesFilter as ShortRangeFilter
import app.lansanex.filter.ByYear as YearFilter
import app.cycles.CyclesEditorState
import app.cycles.CyclesEditorViewModel
import app.cycles.LoadCyclesCalendarCoroutine
import app.cycles.editor.CyclesEditorInput
import app.cycles.mode.CyclesEditorMode
import app.datepicker.DatePickerState
import app.datepicker.DatePickerViewModel
import app.datepicker.LoadMonthsCoroutine
import app.day.DayEntry
import app.daylog.flow.DateMappedFlow
import app.highlight.HighlightsViewModel
import app.highlight.LoadHighlightsWidgetCoroutine
import app.model2.PregnancyGoal
import app.options.RequestOptions
import app.picker.PickerViewState
import app.sender.RequestSender
import app.sort.GroupComparator
import app.transform.CycleDaysTransform
import app.user.ContentByIdsUseCase
import app.user.ContentIdList
import app.user.GetHighlightsUseCase
import app.user.LoadHighlightsCoroutine
import app.user.SavedContentUseCase
import app.viewmodel.launchSafe
import highlights.HighlightsWidgetViewState
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.LOGGER
import io.ktor.client.plugins.logging.HttpClientCallLogger
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.contentType
import io.ktor.http.parseHeaderValue
import io.ktor.util.AttributeKey
import io.ktor.util.pipeline.PipelineContext
import java.nio.charset.Charset
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

// Ktor 2.3.13 keeps the Logging plugin's call keys private in Logging.kt; AttributeKey compares by
// name, so these keys reach the same call attributes.
private val ClientCallLogger = AttributeKey<HttpClientCallLogger>("CallLogger")
/**
 * Only presence matters: logResponseFailure checks contains and never reads a value.
 */
private val DisableLogging = AttributeKey<Unit>("DisableLogging")

/**
 * Suspend lambda shared by several call sites: [caseId] selects the body that runs
 * and [captured] is the value that body closes over.
 */
class SuspendDispatchLambda(
    private val captured: Any?,
    private val caseId: Int,
) : suspend (Any?, Any?) -> Any? {

    // No branch matches 16, so 16 and every id outside 0–18 fall through to emitCalendarDay. Flow
    // cases return Unit; cases 11, 15, 17 and 18 return the state they build.
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (caseId) {
        0 -> sendWithValue(first, second)
        1 -> receiveCall(first, second)
        2 -> transformResponse(first, second)
        3 -> logResponseFailure(first)
        // Cases 4–7 differ only in arity. The second argument must be an array of at least 3, 4, 5
        // or 2 values, and captured must be a suspend function of that arity. Extra array elements
        // are ignored, and the single result is emitted to the collector in the first argument.
        4 -> {
            val args = second as Array<Any?>
            val transform = captured as suspend (Any?, Any?, Any?) -> Any?
            (first as FlowCollector<Any?>).emit(transform(args[0], args[1], args[2]))
        }
        5 -> {
            val args = second as Array<Any?>
            val transform = captured as suspend (Any?, Any?, Any?, Any?) -> Any?
            (first as FlowCollector<Any?>).emit(transform(args[0], args[1], args[2], args[3]))
        }
        6 -> {
            val args = second as Array<Any?>
            val transform = captured as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
            (first as FlowCollector<Any?>).emit(transform(args[0], args[1], args[2], args[3], args[4]))
        }
        7 -> {
            val args = second as Array<Any?>
            val transform = captured as suspend (Any?, Any?) -> Any?
            (first as FlowCollector<Any?>).emit(transform(args[0], args[1]))
        }
        8 -> emitHighlights(first, second)
        9 -> emitContentByIds(first, second)
        10 -> emitSavedContent(first)
        11 -> buildCourseContent(first, second)
        12 -> emitDayLog(first, second)
        13 -> emitHighlightsWidget(first, second)
        14 -> emitCollectionContents(first, second)
        15 -> loadCyclesEditor(first, second)
        17 -> groupCycleEntries(first, second)
        18 -> loadDatePicker(first, second)
        else -> emitCalendarDay(first, second)
    }

    private suspend fun sendWithValue(first: Any?, second: Any?): Any? {
        val request = first as PendingRequest
        val sender = second as RequestSender
        (request.options as RequestOptions).builder.identifier.value = captured as String
        return sender.send(request)
    }

    // Runs the receive pipeline for the sent call and passes the call on.
    private suspend fun receiveCall(first: Any?, second: Any?): Any? {
        val context = first as PipelineContext<Any, *>
        // A null call throws NullPointerException here, before the check below can report its own
        // message.
        val call = second!!
        check(call is HttpClientCall) { "Error: HttpClientCall expected, but found $call(${call::class})." }
        // The receive pipeline's result replaces call.response, so the call passed on carries the
        // transformed response.
        val response = (captured as HttpClient).receivePipeline.execute(Unit, call.response)
        call.response = response
        context.proceedWith(call)
        return Unit
    }

    private suspend fun transformResponse(first: Any?, second: Any?): Any? {
        val context = first as PipelineContext<HttpResponseContainer, HttpClientCall>
        val container = second as HttpResponseContainer
        val info = container.expectedType
        val contentType = context.context.response.contentType()
        // Returning without proceedWith leaves the original container as the subject for later
        // interceptors.
        if (contentType == null) {
            LOGGER.trace("Response doesn't have \"Content-Type\" header, skipping ContentNegotiation plugin")
            return Unit
        }
        val call = context.context
        val defaultCharset = Charsets.UTF_8
        // First accepted charset the runtime supports, "*" meaning the default one.
        var acceptedCharset: Charset? = null
        // Charsets are tried highest quality first; the stable sort keeps header order among equal
        // qualities. Example: "iso-8859-1;q=0.5, utf-16" picks UTF-16 (implicit quality 1.0). If
        // nothing matches or the header is absent, acceptedCharset stays null.
        for (header in parseHeaderValue(call.request.headers["Accept-Charset"]).sortedByDescending { it.quality }) {
            val name = header.value
            if (name == "*") {
                acceptedCharset = defaultCharset
                break
            }
            if (Charset.isSupported(name)) {
                acceptedCharset = Charset.forName(name)
                break
            }
        }
        val charset = acceptedCharset ?: defaultCharset
        val result = (captured as ContentNegotiation)
            .convertResponse(call.request.url, info, container.response, contentType, charset)
            ?: return Unit
        context.proceedWith(HttpResponseContainer(info, result))
        return Unit
    }

    private suspend fun logResponseFailure(first: Any?): Any? {
        val context = first as PipelineContext<*, HttpClientCall>
        val logging = captured as Logging
        // Logging off or the disable marker skips proceed and the catch entirely.
        if (logging.level == LogLevel.NONE || context.context.attributes.contains(DisableLogging)) {
            return Unit
        }
        try {
            // proceed runs the remaining interceptors inside this try, so their exceptions are
            // logged below.
            context.proceed()
        } catch (cause: Throwable) {
            val log = StringBuilder()
            // Relies on the call logger attribute having been stored on the call earlier;
            // Attributes.get throws when the key is absent.
            val logger = context.context.attributes[ClientCallLogger]
            // The body of Logging's private logResponseException.
            if (logging.level.info) log.append("RESPONSE ${context.context.request.url} failed with exception: $cause")
            logger.logResponseException(log.toString())
            logger.closeResponseLog()
            // Rethrown so the failure still reaches the caller after the log is closed.
            throw cause
        }
        return Unit
    }

    private suspend fun emitHighlights(first: Any?, second: Any?): Any? {
        // The loader gets the argument list and the use case; its body runs only when emitAll
        // collects the flow.
        val block = LoadHighlightsCoroutine(second as List<*>, captured as GetHighlightsUseCase, null)
        (first as FlowCollector<Any?>).emitAll(flow(block as suspend FlowCollector<Any?>.() -> Unit))
        return Unit
    }

    private suspend fun emitContentByIds(first: Any?, second: Any?): Any? {
        val ids = second as List<*>
        // An empty id list emits one empty list without querying the repository.
        val source = if (ids.isEmpty()) {
            flowOf(emptyList<Any?>())
        } else {
            (captured as ContentByIdsUseCase).repository.observeByIds(ids)
        }
        (first as FlowCollector<Any?>).emitAll(source as Flow<Any?>)
        return Unit
    }

    private suspend fun emitSavedContent(first: Any?): Any? {
        val source = (captured as SavedContentUseCase).repository.observeSaved()
        (first as FlowCollector<Any?>).emitAll(source as Flow<Any?>)
        return Unit
    }

    // Picks the lesson to resume: the last watched one while still in progress, else the first not completed.
    private fun buildCourseContent(first: Any?, second: Any?): Any? {
        val course = first as Course
        val profile = second as UserProfile?
        (captured as CourseViewModel).course = course
        val expert = course.expert
        // Null parts are dropped; e.g. name "A" with no title gives "A".
        val expertLine = listOfNotNull(expert.name, expert.title).joinToString(", ")
        val lessons = course.lessons
        val lastWatched = lessons
            .filter { it.videoProgress?.lastWatchedAt != null }
            .maxByOrNull { requireNotNull(it.videoProgress?.lastWatchedAt) }
        // Progress must be strictly between 0 and 0.95. At 0.97 the lesson counts as done, so the
        // first uncompleted lesson is used instead.
        val current = lastWatched?.takeIf { it.progress > 0f && it.progress < 0.95f }
            ?: lessons.firstOrNull { !it.isCompleted }
        val index = if (current != null) {
            // coerceAtLeast turns a missing id (-1) into 0; index 0 is also used when every lesson
            // is completed.
            lessons.indexOfFirst { it.id == current.id }.coerceAtLeast(0)
        } else {
            0
        }
        // Premium is false when there is no profile.
        return CourseContent(course, expertLine, index, profile != null && profile.isPremium)
    }

    private suspend fun emitDayLog(first: Any?, second: Any?): Any? {
        val date = second as LocalDate
        val dayLog = (captured as SymptomsLogViewModel).loadDayLog(date) as Flow<*>
        (first as FlowCollector<Any?>).emitAll(DateMappedFlow(dayLog, date, 8))
        return Unit
    }

    private suspend fun emitHighlightsWidget(first: Any?, second: Any?): Any? {
        val profile = second as UserProfile?
        val source = if (profile?.goal == PregnancyGoal.TrackPregnancy) {
            flowOf(HighlightsWidgetViewState.Hidden)
        } else {
            val block = LoadHighlightsWidgetCoroutine(captured as HighlightsViewModel, null)
            flow(block as suspend FlowCollector<Any?>.() -> Unit)
        }
        (first as FlowCollector<Any?>).emitAll(source)
        return Unit
    }

    private suspend fun emitCollectionContents(first: Any?, second: Any?): Any? {
        val collection = second as ContentCollection
        val viewModel = captured as SaveContentViewModel
        // The save coroutine goes to launchSafe before contents are read; the contents flow does
        // not depend on its result.
        viewModel.launchSafe(
            block = SaveCollectionCoroutine(viewModel, collection, null) as suspend CoroutineScope.() -> Unit,
        )
        // Ids follow collection item order.
        val ids = collection.items.map { it.id }
        val contents = viewModel.getContents(ContentIdList(ids)) as Flow<*>
        (first as FlowCollector<Any?>).emitAll(CollectionMappedFlow(contents, 23, collection))
        return Unit
    }

    private suspend fun loadCyclesEditor(first: Any?, second: Any?): Any? {
        val cycles = first as List<*>
        val profile = second as UserProfile?
        val viewModel = captured as CyclesEditorViewModel
        val cycleLength = if (profile != null) {
            // A stored length of 0 means unset and falls back to the profile default. Without a
            // profile, 29 and 5 are used.
            profile.cycleLength.let { if (it == 0f) profile.defaultCycleLength else it }
        } else {
            29f
        }
        val periodLength = if (profile != null) {
            profile.periodLength.let { if (it == 0f) profile.defaultPeriodLength else it }
        } else {
            5f
        }
        val input = CyclesEditorInput(emptyList<Any?>(), cycleLength, periodLength)
        // The input is stored under this key and on the view model before the calendar is loaded.
        viewModel.stateStore.put(input, "CYCLES_EDITOR")
        viewModel.input = input
        // Week start comes from the profile, else from the default locale's first day of week.
        val weekStart = profile?.weekStart?.dayOfWeek ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek
        var calendar: CalendarData? = null
        // The gestational-age mode shows no cycle calendar.
        if (viewModel.mode != CyclesEditorMode.GESTATIONAL_AGE) {
            val prepared = prepareCycles(cycles)
            // The calendar is loaded in the given context; it stays null in gestational-age mode.
            calendar = withContext(
                Vb.U_2.b,
                LoadCyclesCalendarCoroutine(viewModel, prepared, null) as suspend CoroutineScope.() -> CalendarData,
            )
        }
        val startDate = viewModel.pregnancyStartDate
        // Pregnancy week and day, both counted from 1.
        val (week, day) = if (startDate == null) {
            // With no start date, the picker defaults to week 2, day 1.
            2 to 1
        } else {
            // The day count is clamped to 0..293 so that week stays within 1..42 and day within
            // 1..7, matching the picker ranges. For example, 100 days gives week 15, day 3, and a
            // future start date gives week 1, day 1.
            val days = ChronoUnit.DAYS.between(startDate, LocalDate.now()).coerceIn(0L, 42L * 7 - 1)
            (days / 7).toInt() + 1 to (days % 7).toInt() + 1
        }
        val picker = PickerViewState(null, (1..42).toList(), (1..7).toList(), week, day)
        // The last flag is true only when a pregnancy start date is set.
        return CyclesEditorState(weekStart, calendar, picker, startDate != null)
    }

    private fun groupCycleEntries(first: Any?, second: Any?): Any? {
        val entriesByDate = first as Map<*, *>
        val cycle = second as Cycle
        val viewModel = captured as CycleDetailsViewModel
        val days = Qb.y_2.q(Qb.u_2.e(cycle.startDate, DayStep.nextDay), CycleDaysTransform(21, cycle))
        // entries is a one-pass iterator, consumed by the loop below.
        val entries = Qb.g_2(Qb.i_2(days, CycleDaysTransform(22, entriesByDate), Qb.x_2.a))
        // LinkedHashMap keeps groups in the order first seen. Each group keeps its first entry and
        // a count; e.g. entries A, B, A give (A, 2) and (B, 1).
        val byGroup = LinkedHashMap<Any?, MutableList<Any?>>()
        while (entries.hasNext()) {
            val entry = entries.next()
            byGroup.getOrPut((entry as DayEntry).group) { ArrayList() }.add(entry)
        }
        val grouped = byGroup.map { (_, value) -> DayEntryGroup(value.first() as DayEntry, value.size) }.toList()
        // With several groups, AllDayEntries leads and the groups follow sorted by the comparator.
        // A single group is also selected on the view model. With no groups the result is an empty
        // list and the selection is unchanged.
        return when {
            grouped.size > 1 -> buildList {
                add(AllDayEntries)
                addAll(grouped.sortedWith(GroupComparator(9)))
            }
            grouped.size == 1 -> {
                viewModel.selectedGroup.value = grouped.first()
                grouped
            }
            else -> emptyList<Any?>()
        }
    }

    private suspend fun loadDatePicker(first: Any?, second: Any?): Any? {
        val date = first as LocalDate
        val config = second as CalendarConfig
        val viewModel = captured as DatePickerViewModel
        val data = withContext(
            Vb.U_2.b,
            LoadMonthsCoroutine(date, null, viewModel) as suspend CoroutineScope.() -> CalendarData,
        )
        // The last flag is true when the requested date differs from the date the picker was
        // opened with.
        return DatePickerState(data, config, date != viewModel.args.initialDate)
    }

    private suspend fun emitCalendarDay(first: Any?, second: Any?): Any? {
        val date = second as LocalDate
        val viewModel = captured as HomeCalendarViewModel
        // The day flow and a LoadDayCoroutine for the same date go into one call, whose flow is
        // emitted until it completes.
        val day = viewModel.loadDay(date) as Flow<*>
        (first as FlowCollector<Any?>).emitAll(V3.c_2.d0(LoadDayCoroutine(viewModel, date, null), day) as Flow<Any?>)
        return Unit
    }
}
