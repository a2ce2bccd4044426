/*
 * Handles each emitted value with one fixed behaviour, picked by the caseIndex given at
 * construction. The five slots, first to fifth, hold whatever that case needs: callbacks, Compose
 * State holders, view models, a Context or a downstream collector. They are cast only when emit
 * runs. Most cases cast the value to an event type, match it by equality against singletons or by
 * type check, and invoke the matching slot. An event that matches nothing does nothing. Case 0
 * instead forwards a result to another collector, and any index outside 0 to 6 falls through to
 * ChildRecord handling.
 */
package app.events

import androidx.compose.runtime.State
import app.analytics.AnalyticsTracker
import app.article.ArticleViewModel
import app.article.CloseArticle
import app.article.DelegateStore
import app.article.NextArticle
import app.article.OpenMedicalExpert
import app.article.OpenPayment
import app.article.OpenUrl
import app.article.ToolbarHeight
import app.auth.AuthAnalytics
import app.calendar3.BackPressed
import app.calendar3.CalendarEvent
import app.calendar3.ClosePicker
import app.calendar3.DaySelected
import calendar3.DatedSourceParams
import calendar3.AnalyticsTarget
import app.database.queries.ScreenComposables
import app.deleteaccount.ChildRecord
import app.flow.Flow2
import app.flow.FlowCollector
import app.highlight.PullToDismissState
import app.host.ActivityHost
import app.library.LibraryBack
import app.library.LibraryEvent
import app.ui.progress.OpenArticle
import app.ui.progress.OpenCollection
import app.ui.progress.OpenHighlight
import app.library.SmallPadding
import app.library.OpenPayment as LibraryOpenPayment
import app.net.ResponseFlow
import app.net.ResponseBody
import app.payment.PaymentEvent
import app.payment.PaymentTier
import app.payment.ProductSyncCoroutine
import app.payment.PurchaseEvent
import app.payment.UnlockClickTracker
import app.payment.LongValueContinuation
import app.picker.TimePickerViewState
import app.services.DecodeBlock
import app.services.JsonService
import app.types.TypeInfo
import app.util3.AppHelpers
import signin.ContinueWithUserCreds
import app.signin.SignInAction
import app.signin.SignInActions
import java.nio.charset.Charset
import java.time.LocalTime

/**
 * Collector that dispatches emitted values to the callbacks it was built with;
 * [caseIndex] selects how the emitted value is handled.
 */
internal class UiEventCollector(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val caseIndex: Int) :
    FlowCollector<Any?> {
        /**
         * Every cast below is unchecked until it runs, so slots arranged wrongly for the chosen
         * caseIndex fail with ClassCastException only when a value arrives.
         */
        override suspend fun emit(value: Any?) {
            when (caseIndex) {
                // Wraps the response body in a decoding flow when a Flow type is requested in UTF-8
                0 -> {
                    // The first slot is the downstream collector, and it receives exactly one
                    // emission per value: either a ResponseFlow or null.
                    val collector = first as FlowCollector<Any?>
                    val converter = value as DradarioMethod
                    val responseBody = second as ResponseBody
                    val charset = third as Charset
                    val typeInfo = fourth as TypeInfo
                    val jsonService = converter as JsonService
                    // A flow is built only when both tests pass. A UTF-8 charset with a requested
                    // Flow2 type yields a ResponseFlow, while any other charset or any other type
                    // class yields null.
                    val serializer: ResponseFlow? =
                        if (charset == Charsets.UTF_8 && typeInfo.type == Flow2::class) {
                            val elementTypeInfo = ScreenComposables.toTypeInfo(typeInfo)
                            // The serializer is looked up in the JsonService's serializersModule
                            // for the type info derived from the requested one.
                            val serializer = AnalyticsTracker.serializerOf(jsonService.json.serializersModule, elementTypeInfo)
                            val bytesType = fifth
                            // The fifth slot is passed unchanged as the bytes type. The body
                            // reader reads responseBody with the same charset that the DecodeBlock
                            // receives.
                            ResponseFlow(DecodeBlock(jsonService, bytesType, serializer, charset), AnalyticsTracker.bodyReader(responseBody, charset))
                        } else {
                            null
                        }
                    collector.emit(serializer)
                }
                // Sign-in actions
                1 -> {
                    // The three fixed actions are matched by equality against SignInActions
                    // singletons. ContinueWithUserCreds is matched by type because it carries
                    // socialAuthData.
                    val action = value as SignInAction
                    if (action == SignInActions.Dismiss) {
                        (first as () -> Unit).invoke()
                    } else if (action == SignInActions.Continue) {
                        (second as () -> Unit).invoke()
                    } else if (action == SignInActions.Help) {
                        // Both Help and the credentials path log the third slot before invoking
                        // their callback.
                        AuthAnalytics.log(third as AuthAnalytics)
                        (fourth as () -> Unit).invoke()
                    } else if (action is ContinueWithUserCreds) {
                        AuthAnalytics.log(third as AuthAnalytics)
                        (fifth as (Any?) -> Unit).invoke(action.socialAuthData)
                    }
                }
                // Calendar events
                2 -> {
                    // DaySelected, DatedSourceParams and AnalyticsTarget are matched by type so
                    // their fields can be read. ClosePicker and BackPressed are matched by
                    // equality.
                    val event = value as CalendarEvent
                    if (event is DaySelected) {
                        (first as (Any?) -> Unit).invoke(event.date)
                    } else if (event == ClosePicker) {
                        (second as () -> Unit).invoke()
                    } else if (event is DatedSourceParams) {
                        (third as (Any?, Any?, Any?) -> Unit).invoke(event.date, event.source, event.position)
                    } else if (event is AnalyticsTarget) {
                        (fourth as (Any?, Any?) -> Unit).invoke(event.screenId, event.analytics)
                    } else if (BackPressed == event) {
                        (fifth as () -> Unit).invoke()
                    }
                }
                // Article screen events
                3 -> {
                    // The callbacks here live in State holders, and reading .value at emit time
                    // invokes whichever lambda the State holds at that moment.
                    val event = value as DelegateStore
                    if (event == CloseArticle) {
                        val toolbarHeight = ToolbarHeight
                        (third as State<() -> Unit>).value.invoke()
                    } else if (event is NextArticle) {
                        (first as ArticleViewModel).loadArticle(event.nextArticleId)
                    } else if (event is OpenPayment) {
                        val toolbarHeight = ToolbarHeight
                        (fourth as State<(Any?) -> Unit>).value.invoke(event.source)
                    } else if (event is OpenMedicalExpert) {
                        val toolbarHeight = ToolbarHeight
                        (fifth as State<(Any?) -> Unit>).value.invoke(event.expert)
                    } else if (event is OpenUrl) {
                        // The second slot must be a Context, which is used to open the event's URL
                        // in a custom tab.
                        AppHelpers.openUrlInCustomTab(second as android.content.Context, event.url)
                    }
                }
                // Library events
                4 -> {
                    // Back, article, collection and payment callbacks are read from State slots at
                    // emit time. OpenHighlight calls show on the first slot with the event source
                    // and false.
                    val event = value as LibraryEvent
                    if (event == LibraryBack) {
                        val smallPadding = SmallPadding
                        (second as State<() -> Unit>).value.invoke()
                    } else if (event is OpenArticle) {
                        val smallPadding = SmallPadding
                        (third as State<(Any?) -> Unit>).value.invoke(event.id)
                    } else if (event is OpenHighlight) {
                        (first as PullToDismissState.Companion).show(event.source, false)
                    } else if (event is OpenCollection) {
                        val smallPadding = SmallPadding
                        (fourth as State<(Any?, Any?) -> Unit>).value.invoke(event.id, event.analyticsParams)
                    } else if (event is LibraryOpenPayment) {
                        val smallPadding = SmallPadding
                        (fifth as State<(Any?, Any?) -> Unit>).value.invoke(event.redirect, event.analyticsParams)
                    }
                }
                // Builds the picked time, converting 12-hour input to a 24-hour hour
                5 -> {
                    val unit = value as Unit
                    // The hour comes from the third slot's MutableState, the AM/PM-style flag from
                    // the fourth and the minutes from the fifth, each read at emit time.
                    var intValue = ((third as androidx.compose.runtime.MutableState<Any>).value as Number).toInt()
                    val is24Hour = (first as TimePickerViewState).is24HourFormat
                    val booleanValue = (fourth as androidx.compose.runtime.MutableState<Any>).value as Boolean
                    // In 24-hour format the hour is used as is. Otherwise it is adjusted by the
                    // flag below.
                    if (!is24Hour) {
                        // Hour 12 with the flag false stays 12.
                        if (intValue == 12 && !booleanValue) {
                            intValue = 12
                        } else if (intValue == 12 && booleanValue) {
                            // Hour 12 with the flag true becomes 0.
                            intValue = 0
                        } else if (!booleanValue) {
                            // Any other hour with the flag false gains 12, so 3 becomes 15. With
                            // the flag true it stays unchanged, so 3 stays 3.
                            intValue = intValue + 12
                        }
                    }
                    // LocalTime.of throws DateTimeException for an hour outside 0 to 23, for
                    // example 24.
                    val time = LocalTime.of(intValue, 0)
                    // Minutes are added rather than passed to LocalTime.of, so any count is
                    // accepted and wraps past midnight. For example, 23:00 plus 90 minutes gives
                    // 00:30.
                    val time1 = time.plusMinutes(((fifth as androidx.compose.runtime.MutableState<Any>).value as Number).toInt().toLong())
                    (second as (LocalTime) -> Unit).invoke(time1)
                }
                // Payment screen events
                6 -> {
                    // Tier values are matched by equality, and PurchaseEvent is matched by type so
                    // its productId can be read.
                    val event = value as PaymentEvent
                    if (event == PaymentTier.trial) {
                        val tracker = (first as LongValueContinuation).purchaseTracker
                        // Trial runs a ProductSyncCoroutine on the purchase tracker with the
                        // loading indicator shown.
                        tracker.launchWithLoading(
                            showLoading = true,
                            block = ProductSyncCoroutine(tracker)
                        )
                    } else if (event == PaymentTier.monthly) {
                        (second as UnlockClickTracker).trackClick("close")
                        (fifth as State<() -> Unit>).value.invoke()
                    } else if (event == PaymentTier.yearly) {
                        val viewModel = first as LongValueContinuation
                        // The third slot may hold null, but the !! below throws
                        // NullPointerException in that case, so purchasing requires an activity.
                        val activity = third as ActivityHost?
                        viewModel.purchase(activity!!)
                    } else if (event is PurchaseEvent) {
                        val viewModel = first as LongValueContinuation
                        // Same activity requirement as yearly, with the chosen productId passed
                        // along.
                        val activity = third as ActivityHost?
                        viewModel.purchaseProduct(activity!!, event.productId)
                    } else if (event == PaymentTier.lifetime) {
                        // The fourth slot must be a Context, used to open a fixed help page in a
                        // custom tab.
                        AppHelpers.openUrlInCustomTab(fourth as android.content.Context, "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid#zippy=%2Ccancel-a-subscription-on-the-google-play-app")
                    }
                }
                else -> {
                    // Reached for any caseIndex other than 0 to 6, for example 7 or -1. The five
                    // listed ChildRecord values map to first through fifth in order, and any other
                    // value is ignored.
                    when (value as ChildRecord) {
                        ChildRecord.Up -> {
                            (first as () -> Unit).invoke()
                        }
                        ChildRecord.Policy -> {
                            (second as () -> Unit).invoke()
                        }
                        ChildRecord.DataDeletion -> {
                            (third as () -> Unit).invoke()
                        }
                        ChildRecord.DataWithdrawal -> {
                            (fourth as () -> Unit).invoke()
                        }
                        ChildRecord.DataExport -> {
                            (fifth as () -> Unit).invoke()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
