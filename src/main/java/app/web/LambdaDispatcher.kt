/*
 * One class stands in for many one-argument callbacks: switchId picks the body that runs, and
 * captured1 to captured3 hold the values that body closes over, cast to whatever that case
 * expects. Cases 3 and 4 are passed on to the Throwable overload and cases 10 and 11 to
 * updateWidth, and both switch on the same id again. The bodies build an HTTP response from a
 * connection, read into a buffer, pick password-rule text styles, drive calendar and pill-plan
 * state, handle a notification permission result, place layout items and react to tooltip touches.
 * An id paired with captured values of the wrong types fails with ClassCastException at the first
 * cast.
 */
package app.web

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import builders.ChannelBuilders
import calendar.CalendarViewModel
import calendar2.DelayedResultCoroutine
import calendar.MonthSelectionCoroutine
import calendar2.ScrollStateHolder
import calendar2.SpottingSaveAction
import app.calendar3.CalendarLayout
import app.calendar3.DayData
import app.calendar3.EmptyDay
import app.calendar3.MonthData
import calendar3.CalendarViewState
import calendarui.MonthOption
import cards.CardDefaults
import cards.CardSize
import cards.CardStyle
import cards.TileStyle
import channels.ChannelMarkers
import channels.ElementChannel
import app.ui.util.CoroutineScope
import app.ui.util.DispatcherHolder
import concurrent.GlobalTaskScope
import copy.ChannelCopyBlock
import app.cycle.model.CycleDay
import app.cycle.model.Tooltip
import app.pipeline.EngineRequest
import engine.ResponseData
import errors.ResponseExceptionMapper
import export.ExportDataEvent
import export.ExportDimens
import export.ExportState
import focus.FocusController
import http.HeaderValues
import http.HttpStatusCode
import http.ProtocolVersion
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.m_2
import io.ktor.utils.io.w_2
import layout.LayoutItem
import layout.LayoutScope
import lazylist.MeasureResult
import lazylist.MeasuredItem
import links.LinkText
import app.notifications2.SettingsViewModel
import permissions.PermissionHelper
import app.pills.Dradario
import app.pills.PillPlan
import app.pills.PillType
import platform.PlatformFlags
import pools.BufferPools
import requests.RequestLambda
import runtime.MutableStateHolder
import runtime.State
import selects.SelectState
import signup.PasswordRules
import app.io.BufferedSource
import text.TextStyleData
import time.Timestamp
import tooltip.TooltipController
import tooltip.TooltipDefaults
import tooltip.TooltipState
import units.PackedOffset
import units.PackedSize
import app.util2.UiHelpersKt
import base.LoadingViewModel
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * The three captured fields and switchId are fixed at construction. Any id outside 0 to 16 falls
 * through to the tooltip body.
 */
class LambdaDispatcher(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val switchId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Cases that only act return Unit. Cases 0, 1, 5, 12 and 13 return a value, and the tooltip
     * case returns false.
     */
    override fun invoke(p1: Any?): Any? = when (switchId) {
        // captured1 to captured3 are the map keys for token, user and bundle. A missing key leaves
        // that field null, and a value of another type throws.
        0 -> {
            val map = p1 as Map<*, *>
            val x = SyncRepository(ContentOwner)
            x.tokenState.value = map[captured1 as String] as String?
            x.userState.value = map[captured2 as String] as String?
            x.bundle = map[captured3 as String] as Bundle?
            x
        }

        1 -> {
            val connection = p1 as HttpURLConnection
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage
            // The connection's own message wins. With no message, the code is looked up in byCode,
            // and an unknown code gets the fixed "Unknown Status Code" text.
            val status = if (responseMessage != null) {
                HttpStatusCode(responseCode, responseMessage)
            } else {
                HttpStatusCode.byCode[responseCode] ?: HttpStatusCode(responseCode, "Unknown Status Code")
            }
            val callContext = captured1 as CoroutineContext
            val request = captured2 as EngineRequest
            // HttpURLConnection throws IOException from inputStream for error statuses, so the
            // body then comes from errorStream. If both are null, the body is empty.
            val stream: BufferedInputStream? = try {
                connection.inputStream?.buffered()
            } catch (cause: IOException) {
                connection.errorStream?.buffered()
            }
            val body: ByteReadChannel = if (stream != null) {
                val pool = BufferPools.byteBuffers
                var channel = ChannelBuilders.writer(GlobalTaskScope, callContext, true, m_2(pool, stream, null)).channel
                // A null writer channel is treated like a missing stream and gives an empty body.
                if (channel != null) {
                    val scope = UiHelpersKt.scopeOf(callContext)
                    // After the copy is launched, the caller only ever reads the mapped channel,
                    // and the first channel becomes the copy source. The copy runs in the scope
                    // taken from callContext.
                    if (!PlatformFlags.directBody) {
                        // copy into a channel whose failures are mapped against the request
                        val mapped = w_2(false, RequestLambda(25, request))
                        val copyBlock = ChannelCopyBlock(channel, mapped, null)
                        ChannelBuilders.launchWriter(scope, EmptyCoroutineContext, mapped, false, copyBlock)
                        channel = mapped
                    }
                    channel
                } else {
                    ByteReadChannel.Empty
                }
            } else {
                ByteReadChannel.Empty
            }
            // Keys are lowercased with the default locale. The null key that HttpURLConnection
            // uses for the status line becomes "" and is then dropped by the blank filter. Keys
            // that differ only in case collapse, and the last one wins.
            val headerFields = connection.headerFields
                .mapKeys { it.key?.lowercase(Locale.getDefault()) ?: "" }
                .filter { !it.key.isBlank() }
            val version = ProtocolVersion.current
            val headers = HeaderValues(headerFields, 0)
            ResponseData(status, captured3 as Timestamp, headers, version, body, callContext)
        }

        // The byte count goes into the shared IntRef, so the caller can read it after this
        // returns. On failure the ref is left untouched.
        2 -> {
            val buffer = p1 as ByteBuffer
            val ref = captured1 as Ref.IntRef
            val read = try {
                (captured2 as BufferedSource).read(buffer)
            } catch (cause: Throwable) {
                // Only socket timeouts are turned into a request-specific exception. Every other
                // throwable is rethrown unchanged.
                throw if (cause is SocketTimeoutException) {
                    ResponseExceptionMapper.socketTimeout(captured3 as EngineRequest, cause)
                } else {
                    cause
                }
            }
            ref.element = read
            Unit
        }

        // Cases 3 and 4 share the Throwable overload, which tells them apart by switchId. A p1
        // that is not a Throwable throws ClassCastException.
        3 -> {
            invoke(p1 as Throwable)
            Unit
        }

        4 -> {
            invoke(p1 as Throwable)
            Unit
        }

        5 -> {
            val annotation = p1 as Annotation
            // A met rule gives the captured2 style and an unmet rule gives captured3. Unknown
            // annotation values also get captured3, so for example "number" with hasNumber false
            // and "symbol" both get the captured3 style.
            when (annotation.value) {
                "length" -> if ((captured1 as PasswordRules).lengthMet) captured2 as TextStyleData else captured3 as TextStyleData
                "number" -> if ((captured1 as PasswordRules).hasNumber) captured2 as TextStyleData else captured3 as TextStyleData
                "lowercase" -> if ((captured1 as PasswordRules).hasLowercase) captured2 as TextStyleData else captured3 as TextStyleData
                "uppercase" -> if ((captured1 as PasswordRules).hasUppercase) captured2 as TextStyleData else captured3 as TextStyleData
                else -> captured3 as TextStyleData
            }
        }

        6 -> {
            val option = p1 as MonthOption
            val viewModel = captured1 as CalendarViewModel
            // Two separate launches follow. The save runs in the view model on the background
            // dispatcher, and the month selection callback runs in the captured2 scope. Only the
            // order of launching is fixed, not the order of completion.
            LoadingViewModel.launchIn(
                viewModel,
                DispatcherHolder.background,
                null,
                false,
                SpottingSaveAction(viewModel, option, null),
                6
            )
            val holder = captured2 as CoroutineScope
            AnalyticsTracker.launch(holder, null, null, MonthSelectionCoroutine(captured3 as Function1<*, *>, null), 3)
            Unit
        }

        7 -> {
            // The month data, view model and state are handed to a coroutine launched in the
            // captured1 scope. The return is Unit at once.
            AnalyticsTracker.launch(
                captured1 as CoroutineScope,
                null,
                null,
                DelayedResultCoroutine(p1 as MonthData, captured2 as CalendarViewModel, captured3 as State<*>, null),
                3
            )
            Unit
        }

        8 -> {
            val layout = p1 as CalendarLayout
            val state = captured1 as ScrollStateHolder
            // The scroll position is read from the layout that is showing now, before layoutMode
            // is switched, so scrollIndex records where the old layout stood.
            val currentLayout = ((captured3 as State<*>).value as CalendarViewState).layout
            val listState = state.stateFor(currentLayout)
            // a page of the year layout holds three months
            val monthsPerPage = if (currentLayout.isMonthLayout()) 1 else 3
            // firstItem is null when the item at the scroll index is not among the visible items.
            // In that case the index is used as it is.
            val firstItem = (listState.layoutInfo() as MeasureResult).visibleItems.firstOrNull {
                (it as MeasuredItem).index == listState.scrollPosition.index.intValue()
            }
            val position = listState.scrollPosition
            // move on to the next page once most of the first visible one is scrolled away
            val firstIndex = if (firstItem != null) {
                // With index 4, an offset of -90 and an item size of 100, the fraction is 0.9, so
                // firstIndex is 5. In the year layout that makes scrollIndex 15, and in the month
                // layout it makes 5.
                val hiddenFraction = abs(position.offset.intValue()).toFloat() / (firstItem as MeasuredItem).size
                if (hiddenFraction <= 0.8f) position.index.intValue() else 1 + position.index.intValue()
            } else {
                position.index.intValue()
            }
            val viewModel = captured2 as CalendarViewModel
            viewModel.scrollIndex.value = firstIndex * monthsPerPage
            viewModel.layoutMode.value = layout
            if (layout == CalendarLayout.Year) {
                viewModel.logEvent("calendar_view__year_tab__click")
            }
            // The picker is hidden on every layout change, but the year event is logged only for
            // Year.
            viewModel.modePickerVisible.value = false
            Unit
        }

        9 -> {
            // p1 is the text offset that was touched. Both callbacks run, in order, only when the
            // LinkText has an annotation at that offset.
            val offset = (p1 as Number).toInt()
            if ((captured1 as LinkText).annotationAt(offset) != null) {
                (captured2 as () -> Any?).invoke()
                (captured3 as (String) -> Any?).invoke("ob_age_lim__contact__click")
            }
            Unit
        }

        10 -> {
            updateWidth((p1 as PackedSize).packedValue)
            Unit
        }

        11 -> {
            updateWidth((p1 as PackedSize).packedValue)
            Unit
        }

        12 -> {
            val date = p1 as LocalDate
            // Days after the captured3 date count as missing and become EmptyDay. dayIndex is
            // shown one-based, so index 0 becomes 1. The last flag is true only for the captured2
            // date.
            val day = ((captured1 as Map<*, *>)[date] as CycleDay?)?.takeIf { it.date <= captured3 as LocalDate }
            if (day != null) {
                DayData(
                    date,
                    1 + day.dayIndex,
                    date.dayOfMonth.toString(),
                    day.type,
                    null,
                    false,
                    date == captured2 as LocalDate
                )
            } else {
                EmptyDay
            }
        }

        13 -> {
            val plan = p1 as PillPlan
            val oldType = plan.pillType
            val newType = captured1 as PillType
            // The pill type is always replaced. The start date changes only when a dradario
            // record exists and the type really changes.
            var updated = PillPlan.copyWith(
                plan, null, null, null, newType, false, null, null, null, false, false, null, null, 0, 16367
            )
            val dradario = captured2 as Dradario?
            if (dradario != null && oldType != newType) {
                val today = captured3 as LocalDate
                val daysBetween = ChronoUnit.DAYS.between(dradario.startDate(), today)
                // When leaving P91, the start resets to today only once at least one P28 cycle
                // length has passed. Otherwise the start date is kept.
                if (oldType == PillType.P91) {
                    if (daysBetween >= PillType.P28.cycleLength) {
                        updated = PillPlan.copyWith(
                            updated, today, null, null, null, false, null, null, null, false, false, null, null, 0, 16382
                        )
                    }
                } else {
                    // the day the current 28-day cycle would have started
                    val newStartDate = today.minusDays(daysBetween % PillType.P28.cycleLength)
                    updated = PillPlan.copyWith(
                        updated, newStartDate, null, null, null, false, null, null, null, false, false, null, null, 0, 16382
                    )
                }
            }
            updated
        }

        14 -> {
            val focusController = captured1 as FocusController
            val onEvent = captured2 as (Any?) -> Any?
            val exportState = captured3 as State<*>
            val spacing = ExportDimens.spacing
            // Focus is cleared on every call. An incomplete form only loses focus and sends no
            // event.
            FocusController.clearFocus(focusController)
            if ((exportState.value as ExportState).form.isComplete()) {
                onEvent(ExportDataEvent.confirmed)
            }
            Unit
        }

        15 -> {
            val allowed = p1 as Boolean
            val activity = captured1 as Activity?
            if (!allowed && activity != null &&
                !PermissionHelper.shouldShowRationale(activity, "android.permission.POST_NOTIFICATIONS")
            ) {
                val context = captured2 as Context
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                context.startActivity(intent)
            } else {
                val viewModel = captured3 as SettingsViewModel
                viewModel.analytics.track(
                    "ob_notifications__popup__click",
                    mapOf("notifications_allow_popup" to allowed)
                )
            }
            Unit
        }

        16 -> {
            val layout = p1 as LayoutScope
            // The main item always sits at the origin. The overlay is placed only when both it and
            // its offset are present.
            LayoutScope.place(layout, captured1 as LayoutItem, 0, 0)
            val overlay = captured2 as LayoutItem?
            if (overlay != null) {
                val offset = captured3 as PackedOffset?
                if (offset != null) {
                    LayoutScope.placeAt(layout, overlay, offset.packedValue)
                }
            }
            Unit
        }

        else -> {
            // Every path returns false. onTouched is called only for a visible tooltip whose state
            // holds a target.
            val tooltip = captured1 as Tooltip?
            if (tooltip != null && tooltip.visible) {
                val tooltipState = captured2 as State<*>
                val offset = TooltipDefaults.offset
                val target = (tooltipState.value as TooltipState?)?.tooltip?.target
                if (target != null) {
                    (captured3 as TooltipController).onTouched(target)
                }
            }
            false
        }
    }

    /**
     * The throwable is not used. Case 3 takes captured1 as the element and skips the noElement
     * marker. Any other id takes captured1 as the callback, captured2 as the element and captured3
     * as the context.
     */
    fun invoke(e: Throwable) {
        when (switchId) {
            3 -> if (captured1 !== ChannelMarkers.noElement) {
                val onUndelivered = (captured2 as ElementChannel).onUndeliveredElement
                val context = (captured3 as SelectState).context
                val exception = AnalyticsTracker.undeliveredElementException(onUndelivered, captured1, null)
                // A null result means there is nothing to report. Otherwise the exception goes to
                // the context's handler.
                if (exception != null) {
                    UiHelpersKt.handleException(context, exception)
                }
            }

            else -> {
                val onUndelivered = captured1 as (Any?) -> Unit
                val context = captured3 as CoroutineContext
                val exception = AnalyticsTracker.undeliveredElementException(onUndelivered, captured2, null)
                if (exception != null) {
                    UiHelpersKt.handleException(context, exception)
                }
            }
        }
    }

    // the upper 32 bits of the packed size hold the width
    fun updateWidth(size: Long) {
        // Case 10 checks CardStyle and any other id checks TileStyle. A Small size writes the
        // width to the captured2 holder, and any other size writes it to captured3. A packed value
        // of 0x000000C8_00000064 stores 200.
        when (switchId) {
            10 -> if ((captured1 as CardStyle).size == CardSize.Small) {
                val state = captured2 as MutableStateHolder
                val sizes = CardDefaults.sizes
                state.value = (size shr 32).toInt()
            } else {
                val state = captured3 as MutableStateHolder
                val sizes = CardDefaults.sizes
                state.value = (size shr 32).toInt()
            }

            else -> if ((captured1 as TileStyle).size == CardSize.Small) {
                val state = captured2 as MutableStateHolder
                val sizes = CardDefaults.sizes
                state.value = (size shr 32).toInt()
            } else {
                val state = captured3 as MutableStateHolder
                val sizes = CardDefaults.sizes
                state.value = (size shr 32).toInt()
            }
        }
    }
}
