/*
 * Packs many unrelated one-argument callbacks into one Lambda class. The constructor stores a
 * branch number and up to four captured values, and invoke switches on branch, casts those values
 * back and runs the matching body. The bodies cover animation updates and frame ticks, navigation,
 * calendar day and month grid state, social sign-in, a reveal layer, WebView setup, home tab
 * reselection, picker selections, lazy list filling and engine configuration. Some branches
 * forward to helper methods (buildEffect, onIndex, fillLazyColumn, onTimeSelected) that switch on
 * branch again. The operand layout chosen at construction must therefore match the casts in both
 * places.
 */
package app.content3

import kotlinx.coroutines.Dispatchers

import P.L1_2
import X.t1_2
import android.os.Bundle
import app.signin2.AuthProvider
import base.ViewModelScopes
import calendar.CalendarDayState
import calendar.DayEntry
import cards.CardCallbacks
import cards.CardKeyLambdas
import datepicker.DateSheetEvent
import datepicker.ScrollToDateTask
import dayfeed.DayFeedState
import dayicons.DayIconSource
import dayicons.ShownDayIcon
import daymarks.DayMark
import app.mainscreen.HomeTab
import home.HomeViewModel
import home.LazyItemContent
import home.RefreshTodayTask
import home.ScrollToTopTask
import interceptors.AppInterceptor
import java.time.LocalDate
import java.time.LocalTime
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lists.IndexedItemLambda
import login.LoginViewModel
import login.SocialAuthAction
import login.SocialLoginTask
import marktypes.MarkTypes
import monthgrid.GridMode
import monthgrid.GridSpec
import monthview.DaySteps
import monthview.MonthViewState
import nav.RouteLambdas
import network.EngineConfigBlock
import pickers.NumberPickerItem
import pickers.TimePickerItem
import pickersheet.NumberSelectedTask
import pickersheet.TimeSelectedTask
import app.cycles.AnnotatedText
import rows.RowKeyLambdas
import settings.SettingsNumberTask
import settings.SettingsTimeTask
import app.notifications2.SettingsViewModel
import socialauth.SocialAuthClient
import styling.ItemStyle
import ui.ListState
import ui.RevealShape
import web.WebAppBridge

// Several one-argument lambdas in one class: [branch] picks the body, operand0..operand3 hold the captured values.
class ActionHandler : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the body that invoke runs; a value not matched by any listed case falls through to
     * the final else branch of invoke, which casts p1 to Ia.d_2.
     */
    val branch: Int
    /**
     * The operands are untyped and each branch casts them to its own types, so a wrong type for
     * the chosen branch fails with ClassCastException only when the lambda is invoked, not when it
     * is built.
     */
    val operand0: Any?
    val operand1: Any?
    val operand2: Any?
    val operand3: Any?

    constructor(
        operand0: Any?,
        operand1: Any?,
        operand2: Any?,
        operand3: Any?,
        branch: Int,
    ) : super(1) {
        // Stores each operand in the slot it was passed in, unlike the function-taking constructor
        // below.
        this.branch = branch
        this.operand0 = operand0
        this.operand1 = operand1
        this.operand2 = operand2
        this.operand3 = operand3
    }

    /**
     * Takes a function as the second argument but stores it in operand2, and the third argument in
     * operand1, matching branches such as 13 and 14 that read operand2 as a Function1.
     */
    constructor(
        operand0: Any?,
        function: Function1<*, *>?,
        operand1: Any?,
        operand3: Any?,
        branch: Int,
    ) : super(1) {
        this.branch = branch
        this.operand0 = operand0
        this.operand2 = function
        this.operand1 = operand1
        this.operand3 = operand3
    }

    /**
     * Always builds branch 17, the date-picked callback, with the function in operand2 and the
     * pager state in operand3.
     */
    constructor(
        function: Function1<*, *>,
        scope: Vb.H_2,
        feedState: DayFeedState,
        pagerState: F.O_2,
    ) : super(1) {
        this.branch = 17
        this.operand2 = function
        this.operand0 = scope
        this.operand1 = feedState
        this.operand3 = pagerState
    }

    /**
     * Always builds branch 4, the navigation callback, with the flag in operand3 so the body can
     * set it.
     */
    constructor(
        navigated: Ref.BooleanRef,
        controller: e2.v_2,
        node: e2.F_2,
        args: Bundle?,
    ) : super(1) {
        this.branch = 4
        this.operand3 = navigated
        this.operand0 = controller
        this.operand1 = node
        this.operand2 = args
    }

    /**
     * Serves branches 2 and 3 of invoke; any branch other than 2 takes the session path, so it
     * expects branch 3 operands.
     */
    fun buildEffect(s: X.S_2): X.Q {
        return when (branch) {
            2 -> {
                // A fresh E.q0_2 built from the other three operands is stored on owner.d before
                // e.c_2(5, owner) is built, so the returned value is created after d changes.
                val owner = operand0 as E.b0_2
                owner.d = E.q0_2(operand1 as E.M_2, operand2 as F0.r0_2, operand3 as E.s0_2)
                e.c_2(5, owner)
            }

            else -> {
                val session = operand0 as J.q0_2
                // When session.b() is false nothing is changed and only J.D_2() is returned.
                if (session.b()) {
                    val service = operand1 as V0.I_2
                    val value = operand2 as V0.H_2
                    val options = operand3 as V0.n_2
                    // The reference is created empty and handed to the callback first, then filled
                    // with newSession after platform.c returns, so the callback reads the new
                    // session through it rather than a value fixed when it was built.
                    val sessionRef = kotlin.jvm.internal.K_2(0)
                    val callback = e.g_2(session.d, session.t, sessionRef, 11)
                    val platform = service.a
                    platform.c(value, options, callback, session.u)
                    val newSession = V0.O_2(service, platform)
                    // The new session is written to three places in turn: service.b, sessionRef.a
                    // and session.e.
                    service.b.set(newSession)
                    sessionRef.a = newSession
                    session.e = newSession
                }
                J.D_2()
            }
        }
    }

    /**
     * Shared by branches 11, 13 and 15; branch 15 and any other value reach the settings else
     * branch.
     */
    fun onIndex(index: Int) {
        when (branch) {
            11 -> {
                val text = operand0 as AnnotatedText
                // Indexes without an annotation are ignored, and an annotation whose value is not
                // one of the three keys also does nothing.
                val annotation = text.getAnnotation(index)
                if (annotation != null) {
                    when (annotation.value) {
                        "terms" -> (operand1 as Function0<*>).invoke()
                        "policy" -> (operand2 as Function0<*>).invoke()
                        "subscription" -> (operand3 as Function0<*>).invoke()
                    }
                }
            }

            // Packs the picked index with the picker item and callback into NumberSelectedTask and
            // passes it to X6.a_2.t3 with the scope from operand0.
            13 -> {
                X6.a_2.t3(
                    operand0 as Vb.H_2,
                    null,
                    null,
                    NumberSelectedTask(
                        operand2 as Function1<Any?, Any?>,
                        operand1 as NumberPickerItem,
                        index,
                        operand3 as L1_2?,
                        null
                    ),
                    3
                )
            }

            else -> {
                // Same shape as branch 13, but the task receives the SettingsViewModel instead of
                // a callback, and the item and view model sit in swapped operand slots.
                X6.a_2.t3(
                    operand0 as Vb.H_2,
                    null,
                    null,
                    SettingsNumberTask(
                        operand1 as SettingsViewModel,
                        operand2 as NumberPickerItem,
                        index,
                        operand3 as L1_2?,
                        null
                    ),
                    3
                )
            }
        }
    }

    /**
     * Shared by branches 18 and 19; both build key and content type lambdas over one list and
     * register size items on the scope.
     */
    fun fillLazyColumn(scope: C.x_2) {
        when (branch) {
            18 -> {
                // Branch 18 reads its list from ListState.items, while branch 19 takes the list
                // directly from operand0.
                val list = (operand0 as ListState).items as List<*>
                val keys = CardKeyLambdas.key
                val modifier = operand1 as j0.r_2
                val state = operand2 as t1_2
                val callbacks = operand3 as CardCallbacks
                val contentTypes = CardKeyLambdas.contentType
                val size = list.size
                // keyOf and contentTypeOf wrap the same list as content, so any index the scope
                // passes refers to the same item in all three.
                val keyOf = IndexedItemLambda(keys, list, 15)
                val contentTypeOf = IndexedItemLambda(contentTypes, list, 16)
                val content = LazyItemContent(list, modifier, state, callbacks, 2)
                val itemContent = f0.c_2(-632812321, content, true)
                (scope as C.i_2).f(size, keyOf, contentTypeOf, itemContent)
            }

            else -> {
                val list = operand0 as List<*>
                val keys = RowKeyLambdas.key
                val onItem = operand2 as Function1<Any?, Any?>
                val style = operand1 as ItemStyle
                val onAction = operand3 as Function2<Any?, Any?, Any?>
                val contentTypes = RowKeyLambdas.contentType
                val size = list.size
                val keyOf = IndexedItemLambda(keys, list, 17)
                val contentTypeOf = IndexedItemLambda(contentTypes, list, 18)
                val content = LazyItemContent(list, onItem, style, onAction)
                val itemContent = f0.c_2(-632812321, content, true)
                (scope as C.i_2).f(size, keyOf, contentTypeOf, itemContent)
            }
        }
    }

    /**
     * Shared by branches 14 and 16; branch 16 and any other value take the settings path.
     */
    fun onTimeSelected(time: LocalTime) {
        when (branch) {
            14 -> {
                // Packs the picked time with the item and callback into TimeSelectedTask and
                // passes it to X6.a_2.t3 with the scope from operand0.
                X6.a_2.t3(
                    operand0 as Vb.H_2,
                    null,
                    null,
                    TimeSelectedTask(
                        operand2 as Function1<Any?, Any?>,
                        operand1 as TimePickerItem,
                        time,
                        operand3 as L1_2?,
                        null
                    ),
                    3
                )
            }

            else -> {
                X6.a_2.t3(
                    operand0 as Vb.H_2,
                    null,
                    null,
                    SettingsTimeTask(
                        operand1 as SettingsViewModel,
                        operand2 as TimePickerItem,
                        time,
                        operand3 as L1_2?,
                        null
                    ),
                    3
                )
            }
        }
    }

    /**
     * Every branch returns Unit except 2 and 3, which return buildEffect's result, 5, which
     * returns a CalendarDayState, and 6, which returns a copied MonthViewState.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val scope = p1 as n_2
                val animation = operand0 as e_2
                val targetState = operand1 as p_2
                val onUpdate = operand2 as Function1<Any?, Any?>?
                val changed = operand3 as Ref.BooleanRef
                // f_2.u is called before scope.e is read, and the current value is then clamped
                // through animation.c.
                f_2.u(scope, animation.c)
                val current = scope.e
                val clamped = animation.c(current.value)
                // If clamping leaves the value unchanged, onUpdate still runs, but the states,
                // scope.a() and the changed flag are left untouched.
                if (clamped == current.value) {
                    onUpdate?.invoke(animation)
                    return Unit
                }
                // The clamped value is written to both the animation's state and the target state
                // before onUpdate runs, and changed is set to true only on this path.
                animation.c.d.value = clamped
                targetState.d.value = clamped
                onUpdate?.invoke(animation)
                scope.a()
                changed.element = true
                Unit
            }

            1 -> {
                // p1 is the frame time; if the state in operand0 holds a value, that value is used
                // as frameTime instead, while p1 itself is still used as the new start time on
                // restart.
                val longValue = (p1 as Number).toLong()
                val value = (operand0 as X.n0_2).value as t1_2?
                val frameTime = if (value != null) (value.value as Number).toLong() else longValue
                val state = operand1 as Q
                val scaleRef = operand2 as Ref.FloatRef
                val scope = operand3 as Vb.H_2
                val startTime = state.c
                val animations = state.a
                // Restarts when no start time is set (Long.MIN_VALUE) or the scale read from the
                // scope has changed: the start time becomes p1, every animation gets v so it
                // rebases its offset, and the new scale is remembered.
                if (startTime == Long.MIN_VALUE || scaleRef.element != f_2.o(scope.f())) {
                    state.c = longValue
                    val count = animations.e
                    if (count > 0) {
                        var index = 0
                        val content = animations.a
                        do {
                            (content[index] as L_2).v = true
                            index++
                        } while (index < count)
                    }
                    scaleRef.element = f_2.o(scope.f())
                }
                val scale = scaleRef.element
                // A zero scale skips timing entirely: each animation jumps straight to its target
                // i.c and is flagged to rebase.
                if (scale == 0.0f) {
                    val count = animations.e
                    if (count > 0) {
                        val content = animations.a
                        var index = 0
                        do {
                            val layerAnimationInfo = content[index] as L_2
                            val target = layerAnimationInfo.i.c
                            layerAnimationInfo.g.value = target
                            layerAnimationInfo.v = true
                            index++
                        } while (index < count)
                    }
                } else {
                    // Elapsed time is divided by the scale, for example frameTime 1000, start 200
                    // and scale 2 give 400.
                    val elapsed = ((frameTime - state.c).toFloat() / scale).toLong()
                    var finished: Boolean
                    val count = animations.e
                    if (count > 0) {
                        var index = 0
                        finished = true

                        val content = animations.a
                        do {
                            val layerAnimationInfo = content[index] as L_2
                            // Animations already marked finished through r are skipped and do not
                            // affect the finished result.
                            if (layerAnimationInfo.r) {
                                index++
                                continue
                            }
                            layerAnimationInfo.x.b.value = false
                            // A flagged animation records the current elapsed time as its offset
                            // w, so its play time starts again from zero.
                            if (layerAnimationInfo.v) {
                                layerAnimationInfo.v = false
                                layerAnimationInfo.w = elapsed
                            }

                            // Play time is measured from that offset, and both the new value and
                            // the finished flag r come from i at that play time.
                            val playTime = elapsed - layerAnimationInfo.w
                            val animatedValue = layerAnimationInfo.i.b(playTime)
                            layerAnimationInfo.g.value = animatedValue
                            layerAnimationInfo.r = layerAnimationInfo.i.g(playTime)
                            if (!layerAnimationInfo.r) {
                                finished = false
                            }
                            index++
                        } while (index < count)
                    } else {
                        finished = true
                    }

                    // d becomes true while any animation is still running; with no animations,
                    // finished stays true and d becomes false.
                    state.d.value = !finished
                }
                Unit
            }

            2, 3 -> {
                buildEffect(p1 as X.S_2)
            }

            4 -> {
                val entry = p1 as e2.o_2
                val controller = operand0 as e2.v_2
                val node = operand1 as e2.F_2
                val args = operand2 as Bundle?
                val navigated = operand3 as Ref.BooleanRef
                // The flag is set before controller.a is called, so it stays true even if that
                // call throws.
                navigated.element = true
                controller.a(node, args, entry, kotlin.collections.M_2.a)
                Unit
            }

            5 -> {
                val date = p1 as LocalDate
                val entries = operand0 as List<DayEntry>
                // Takes the first entry for the date; entry and status are null when there is
                // none.
                val entry = entries.firstOrNull { it.date == date }
                // The icon is kept only if it is a ShownDayIcon; any other icon becomes null.
                val icon = (operand1 as DayIconSource).iconFor(date) as? ShownDayIcon
                val currentDate = operand2 as LocalDate
                val isCurrentDay = date == currentDate
                // Future means strictly after operand2's date, so the current day itself is not
                // future.
                val isFutureDate = date > currentDate
                val isStartOfMonth = date.dayOfMonth == 1
                val isEndOfMonth = date.dayOfMonth == date.lengthOfMonth()
                val moodsForContinuousWear = operand3 as List<DayMark>

                // Marks for this date are split by type: containsFull is set by any type outside
                // MarkTypes.minorTypes, containsCompact by any type inside it, and both can be
                // true at once.
                val containsFull = moodsForContinuousWear.any {
                    it.date == date && it.type !in MarkTypes.minorTypes
                }
                val containsCompact =
                    moodsForContinuousWear.any {
                        it.date == date && it.type in MarkTypes.minorTypes
                    }
                // countedType is the type of the first counted mark on this date, and it is
                // dropped to null when the day has no shown icon.
                val countedType = moodsForContinuousWear.firstOrNull {
                    it.date == date && it.type in MarkTypes.countedTypes
                }?.takeIf {
                    icon != null
                }?.type
                val status = entry?.details?.status
                CalendarDayState(
                    date,
                    entry,
                    icon,
                    status,
                    isCurrentDay,
                    isFutureDate,
                    isStartOfMonth,
                    isEndOfMonth,
                    true,
                    containsFull,
                    containsCompact,
                    countedType,
                    false
                )
            }

            6 -> {
                val firstDay = p1 as gc.p_2
                val spec = operand0 as GridSpec
                // startDay comes from W6.v_2.f0, called with spec.startShift reduced by one and
                // firstDay.
                val startDay = W6.v_2.f0(spec.startShift - 1, firstDay)
                // days is built from firstDay stepped with DaySteps.next, combined with
                // spec.dayCount through the Qb helpers.
                val days = Qb.y_2.r(
                    Qb.y_2.p(
                        Qb.u_2.e(firstDay, DaySteps.next), spec
                            .dayCount
                    )
                )
                val state = operand1 as MonthViewState
                // Returns a copy with the new grid fields; selectedDay is carried over and all
                // other fields keep their values.
                state.copy(
                    days = days,
                    firstDay = startDay,
                    mode = operand2 as GridMode,
                    entries = operand3 as List<*>,
                    selectedDay = state.selectedDay
                )
            }

            7 -> {
                val provider = p1 as AuthProvider
                // o0.j_2.a runs before the activity check, so it happens even when there is no
                // activity and sign-in is skipped.
                o0.j_2.a(operand0 as o0.j_2)
                val activity = operand1 as j.l_2?
                val viewModel = operand2 as LoginViewModel
                val client = operand3 as SocialAuthClient
                if (activity == null) return Unit
                // Sign-in starts only with a non-null activity, and both the action and the task
                // carry the chosen provider.
                val action = SocialAuthAction(client, provider, activity, null)
                ViewModelScopes.launchWork(
                    viewModel,
                    null,
                    null,
                    true,
                    SocialLoginTask(provider, viewModel, action, null),
                    3
                )
                Unit
            }

            8 -> {
                val layerScope = p1 as q0.H_2
                val progressState = operand0 as t1_2
                // Progress sets the corner as (1 - progress) * 32, so a progress of 0 gives 32,
                // 0.25 gives 24 and 1 gives 0.
                val floatValue = (progressState.value as Number).toFloat()
                val corner = I.c_2((1.0f - floatValue) * 32)
                val baseShape = operand1 as p0.d_2
                val shape = RevealShape(corner, baseShape, floatValue)
                val layer = layerScope as q0.a0_2
                // The layer gets the reveal shape and d(true), then a takes operand2's float and k
                // takes layer.Z.c() multiplied by operand3's factor.
                layer.l(shape)
                layer.d(true)
                layer.a(((operand2 as t1_2).value as Number).toFloat())
                val factor = ((operand3 as t1_2).value as b1.e_2).a
                layer.k(layer.Z.c() * factor)
                Unit
            }

            9 -> {
                val view = p1 as WebView
                val webViewState = operand0 as X.n0_2
                // The view is stored in operand0's state before its settings are changed.
                webViewState.value = view
                val pageState = operand1 as X.n0_2
                val firstState = operand2 as t1_2
                val secondState = operand3 as t1_2
                view.setHapticFeedbackEnabled(false)
                val settings = view.getSettings()
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                // Page scripts can reach WebAppBridge under the name Client, and the bridge holds
                // the three state objects from operand1 to operand3.
                view.addJavascriptInterface(WebAppBridge(pageState, firstState, secondState), "Client")
                view.setBackgroundColor(0)
                Unit
            }

            10 -> {
                val tab = p1 as HomeTab
                val selectedTab = operand2 as X.n0_2
                // Choosing another tab only updates selectedTab. Reselecting the current tab acts
                // instead: TODAY starts a refresh on Dispatchers.IO, INSIGHTS scrolls its list to
                // the top, and any other tab does nothing.
                if (selectedTab.value == tab) {
                    if (selectedTab.value == HomeTab.TODAY) {
                        val viewModel = operand0 as HomeViewModel
                        ViewModelScopes.launchWork(
                            viewModel,
                            Dispatchers.IO,
                            null,
                            false,
                            RefreshTodayTask(viewModel, null),
                            6
                        )
                    }
                    if (selectedTab.value == HomeTab.INSIGHTS) {
                        val scope = operand1 as Vb.H_2
                        val listState = operand3 as C.G_2
                        X6.a_2.t3(scope, null, null, ScrollToTopTask(listState, null), 3)
                    }
                } else {
                    selectedTab.value = tab
                }
                Unit
            }

            11 -> {
                onIndex((p1 as Number).toInt())
                Unit
            }

            12 -> {
                // Navigates to the route in operand0 only when p1 is true and the route is
                // non-null; in every other case, including true with a null route, operand2's c()
                // runs instead.
                if (p1 as Boolean && (operand0 as String?) != null) {
                    val controller = operand1 as e2.v_2
                    val entry = operand3 as e2.o_2
                    controller.r(operand0 as String, RouteLambdas(17, entry))
                } else {
                    (operand2 as fa.c_2).c()
                }
                Unit
            }

            13 -> {
                onIndex((p1 as Number).toInt())
                Unit
            }

            14 -> {
                onTimeSelected(p1 as LocalTime)
                Unit
            }

            15 -> {
                onIndex((p1 as Number).toInt())
                Unit
            }

            16 -> {
                onTimeSelected(p1 as LocalTime)
                Unit
            }

            17 -> {
                val date = p1 as LocalDate
                (operand2 as Function1<Any?, Any?>).invoke(DateSheetEvent.DATE_PICKED)
                val scope = operand0 as Vb.H_2
                val feedState = operand1 as DayFeedState
                val pagerState = operand3 as F.O_2
                X6.a_2.t3(
                    scope,
                    null,
                    null,
                    ScrollToDateTask(pagerState, date, null, feedState),
                    3
                )
                Unit
            }

            18 -> {
                fillLazyColumn(p1 as C.x_2)
                Unit
            }

            19 -> {
                fillLazyColumn(p1 as C.x_2)
                Unit
            }

            else -> {
                // Each step passes the current config.a to h0.a_2 together with a new block and
                // stores the result back, so the steps run in order: cache block, optional
                // interceptor, main interceptor, then the extras in list order.
                val config = p1 as Ia.d_2
                val cache = operand3 as oc.b_2
                val cacheBlock = EngineConfigBlock(0, cache)
                config.a = h0.a_2(config.a as Function1<*, *>, cacheBlock, 5)
                // A null interceptor in operand0 is skipped, while the main one in operand1 is
                // always added.
                val interceptor = operand0 as AppInterceptor?
                if (interceptor != null) {
                    val addOptional = J3.a_2(23, interceptor)
                    config.a = h0.a_2(config.a as Function1<*, *>, addOptional, 5)
                }
                val mainInterceptor = operand1 as oc.D_2
                val addMain = J3.a_2(23, mainInterceptor)
                config.a = h0.a_2(config.a as Function1<*, *>, addMain, 5)
                // An empty extras list adds nothing further.
                for (extra in operand2 as List<oc.D_2>) {
                    val addExtra = J3.a_2(23, extra)
                    config.a = h0.a_2(config.a as Function1<*, *>, addExtra, 5)
                }
                Unit
            }
        }
    }
}
