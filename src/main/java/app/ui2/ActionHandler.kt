/*
 * Packs several unrelated callbacks into one class, with the integer kind choosing which branch of
 * invoke runs and how the five untyped slots first to fifth are cast. Each kind expects particular
 * types in particular slots, so a mismatch fails with ClassCastException only when invoke runs.
 * Kinds 0 and 5 set up an effect through startEffect. The others draw a cursor, merge text styles,
 * copy input settings into a state, toggle and launch, pop a sublist of entries, react to a
 * position, dispatch tracking actions, or filter touch events. The two secondary constructors fix
 * kind 2 and kind 5 and reorder their arguments into the slots.
 */
package app.ui2

import android.os.Bundle
import android.view.MotionEvent
import app.analytics.Analytics
import app.dialog.DialogConfig
import app.events.VisibilityEvent
import app.state.TrackingState
import app.tracking.CallbackAction
import app.tracking.TrackingAction
import app.tracking.TrackingActions
import app.tracking.TrackingChoice
import app.tracking.TrackingViewModel

class ActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Stores hovered in third, pressed in fourth and focused in fifth, which is the order the kind
     * 2 branch reads them in.
     */
    constructor(
        textField: J.Z0_2?,
        text: P0.e_2?,
        focused: X.n0_2?,
        hovered: X.n0_2?,
        pressed: X.n0_2?
    ) : this(textField, text, hovered, pressed, focused, 2)

    /**
     * Stores testTag in third and properties in fourth; startEffect swaps them back when it calls
     * popup.k.
     */
    constructor(
        popup: e1.t_2?,
        onDismiss: Function0<*>?,
        properties: e1.w_2?,
        testTag: String?,
        layoutDirection: b1.k_2?
    ) : this(popup, onDismiss, testTag, properties, layoutDirection, 5)

    /**
     * Only kinds 0 and 5 reach this from invoke, and any kind other than 0 takes the popup branch.
     * Kind 0 registers a contract under key with a ResultCallback wrapping fifth, and stores the
     * returned launcher in the holder. The popup branch adds the popup view to popup.U with its
     * own params before configuring it. Both return an EffectDisposer tagged 0 or 11 around the
     * object they touched.
     */
    fun startEffect(scope: X.S_2): X.Q =
        when (kind) {
            0 -> {
                val holder = first as LauncherHolder
                val registry = second as g.i_2
                val key = third as String
                val contract = fourth as h.a_2
                val currentCallback = fifth as X.t1_2
                holder.launcher = registry.d(key, contract, ResultCallback(0, currentCallback))
                EffectDisposer(0, holder)
            }
            else -> {
                val popup = first as e1.t_2
                val params = popup.V
                popup.U.addView(popup, params)
                popup.k(second as Function0<*>, fourth as e1.w_2, third as String, fifth as b1.k_2)
                EffectDisposer(11, popup)
            }
        }

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> startEffect(p1 as X.S_2)
            1 -> {
                val drawScope = p1 as H0.L_2
                drawScope.a()
                // Nothing is drawn when this value is exactly 0.0f.
                val alpha = (first as L.o_2).b.e()
                if (alpha != 0.0f) {
                    val offsetMapping = second as V0.x_2
                    val selection = (third as V0.H_2).b
                    // Uses the upper 32 bits of the packed value b as the offset that is mapped
                    // through d.
                    val cursorOffset = offsetMapping.d((selection shr 32).toInt())
                    val layoutResult = (fourth as J.q0_2).d()?.a
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.c(cursorOffset)
                    } else {
                        // When there is no layout result, an all-zero rectangle is used, so the
                        // line is placed from the origin.
                        p0.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val width = drawScope.z(J.E0_2.a)
                    val halfWidth = width / 2
                    // Keeps the cursor line inside the drawing area
                    val x = Ob.p_2.a(
                        Ob.p_2.c(cursorRect.a + halfWidth, p0.f_2.d(drawScope.a.e()) - halfWidth),
                        halfWidth
                    )
                    val start = V3.c_2.m(x, cursorRect.b)
                    val end = V3.c_2.m(x, cursorRect.d)
                    drawScope.d(fifth as q0.v_2, start, end, width, 0, null, alpha, null, 3)
                }
                Unit
            }
            // Builds the style in layers. The base style is merged with the focused style, that
            // result with the hovered style, and that with the pressed style, each through c. A
            // layer only joins when its state value is true. If an earlier layer is null, the
            // chain restarts from the next non-null one. The final style is applied over text.b to
            // text.c only when something is left.
            2 -> {
                val builder = p1 as J.z0_2
                first as J.Z0_2
                val text = second as P0.e_2
                val style = (text.a as P0.m_2).a()?.a
                var focusedStyle: P0.F_2? =
                    if ((fifth as X.t1_2).value as Boolean) (text.a as P0.m_2).a()?.b else null
                if (style != null) {
                    focusedStyle = style.c(focusedStyle)
                }
                var hoveredStyle: P0.F_2? =
                    if ((third as X.t1_2).value as Boolean) (text.a as P0.m_2).a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                var pressedStyle: P0.F_2? = null
                if ((fourth as X.t1_2).value as Boolean) {
                    pressedStyle = (text.a as P0.m_2).a()?.d
                }
                if (hoveredStyle != null) {
                    pressedStyle = hoveredStyle.c(pressedStyle)
                }
                if (pressedStyle != null) {
                    builder.a.a(pressedStyle, text.b, text.c)
                }
                Unit
            }
            // Copies the value, IME options and both callbacks into the state. The three
            // node-derived fields become null when the node is null.
            3 -> {
                val state = p1 as L.G_2
                val value = first as V0.H_2
                val node = (second as L.g_2).a
                val imeOptions = third as V0.n_2
                val onChange = fourth as Function1<*, *>
                val onAction = fifth as Function1<*, *>
                state.h = value
                state.i = imeOptions
                state.c = onChange
                state.d = onAction
                state.e = if (node != null) (node as L.z_2).V else null
                state.f = if (node != null) (node as L.z_2).W else null
                state.g = if (node != null) H0.g_2.i(node as L.z_2, I0.B0_2.q) as I0.r1_2 else null
                Unit
            }
            4 -> {
                val index = (p1 as Number).toInt()
                val visible = second as X.n0_2
                // The visibility flag is flipped before t3 is called, so the work it starts sees
                // the new value.
                visible.value = !(visible.value as Boolean)
                X6.a_2.t3(
                    first as Vb.H_2,
                    null,
                    null,
                    U.u0_2(third as C.G_2, index, fourth as IntRange, fifth as V.w_2, null),
                    3
                )
                Unit
            }
            5 -> startEffect(p1 as X.S_2)
            // Returns the entries from the counter up to and including the given entry, then moves
            // the counter past it. Example: with counter at 1 and the entry at index 3, it returns
            // subList(1, 4), which holds indexes 1 to 3, and sets the counter to 4. If the counter
            // is already beyond index + 1, subList throws. An entry that is not found leaves the
            // counter unchanged.
            6 -> {
                val entry = p1 as e2.o_2
                (first as kotlin.jvm.internal.G_2).a = true
                val entries = second as List<Any?>
                val index = entries.indexOf(entry)
                val popped: List<*> = if (index != -1) {
                    val counter = third as kotlin.jvm.internal.I_2
                    val from = counter.a
                    val to = index + 1
                    val range = entries.subList(from, to)
                    counter.a = to
                    range
                } else {
                    kotlin.collections.M_2.a
                }
                (fourth as e2.v_2).a(entry.d, fifth as Bundle?, entry, popped)
                Unit
            }
            // The two checks are independent. Second runs when first accepts the position, and
            // fifth runs when the rectangle held in third rejects it, so one position can trigger
            // both. The DEBUG log is written only if the logger accepts that priority.
            7 -> {
                val position = (p1 as p0.c_2).a
                if ((first as p0.d_2).a(position)) {
                    (second as Function0<*>).invoke()
                }
                if (!((third as X.n0_2).value as p0.d_2).a(position)) {
                    val node = fourth as C0.z_2
                    val priority = nc.a_2.DEBUG
                    val logger = nc.b_2.b
                    if (logger.a(priority)) {
                        logger.c(priority, W6.v_2.e0(node), "onDismiss")
                    }
                    (fifth as Function0<*>).invoke()
                }
                Unit
            }
            8 -> {
                val action = p1 as TrackingAction
                // CallbackAction is matched by type before the three constants are compared by
                // equality. Any action that matches none of these, and is not a TrackingChoice,
                // does nothing.
                if (action is CallbackAction) {
                    (first as Function0<*>).invoke()
                } else if (action == TrackingActions.primary) {
                    (second as Function0<*>).invoke()
                } else if (action == TrackingActions.secondary) {
                    (third as Function0<*>).invoke()
                } else if (action == TrackingActions.tertiary) {
                    (fourth as Function0<*>).invoke()
                } else if (action is TrackingChoice) {
                    val viewModel = fifth as TrackingViewModel
                    val allowed = action.allowed
                    // Clears the in-progress flag, stores the choice in the view model state,
                    // hands it to analytics, and logs one click event whose action is "allow" or
                    // "do_not_track".
                    viewModel.inProgress.value = false
                    viewModel.updateState(
                        TrackingState.copyWithDefaults(
                            viewModel.state, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, false, allowed, null, 1572863
                        )
                    )
                    val analytics: Analytics = viewModel.analytics
                    analytics.setTrackingAllowed(allowed)
                    val choice = if (allowed) "allow" else "do_not_track"
                    analytics.logEvent("ads_tracking__any__click", kotlin.collections.W_2.b(Pair("action", choice)))
                }
                Unit
            }
            else -> {
                val event = p1 as MotionEvent
                val config = first as DialogConfig
                var consumed = true
                if (!config.blockTouches) {
                    if (config.dismissOnClickOutside && event.action == MotionEvent.ACTION_DOWN) {
                        val position = V3.c_2.m(event.x, event.y)
                        val contentBounds = (fourth as X.n0_2).value as p0.d_2?
                        if (contentBounds != null && !contentBounds.a(position)) {
                            val extraBounds = (fifth as X.n0_2).value as p0.d_2?
                            if (extraBounds == null || !extraBounds.a(position)) {
                                (second as Function1<Any?, Any?>).invoke(VisibilityEvent(false))
                                o0.j_2.a(third as o0.j_2)
                                consumed = false
                            } else {
                                consumed = false
                            }
                        } else {
                            consumed = false
                        }
                    } else {
                        consumed = false
                    }
                }
                consumed
            }
        }
}
