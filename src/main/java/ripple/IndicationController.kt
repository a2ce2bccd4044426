/*
 * Three unrelated groups of methods share one set of untyped fields, each reading them under
 * different casts. In the indicator group, handleInteraction keeps a stack of active interactions
 * and launches ShowIndicatorCollector or HideIndicatorCollector on alpha, which drawIndication
 * reads to tint a circle. hasEmojiGlyph and processEmojiSequence walk a code-point trie, report
 * matches to a callback and cache per-match rendering checks in flag bits.
 * readAutoInitFromMetadata, initialize and isAutoInitEnabled treat lastInteraction as a
 * FirebaseMessaging and interactions as the cached auto-init setting, so initialize must run
 * before that setting is read.
 */
package ripple

import V0.Q

import android.content.pm.PackageManager
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec

import com.google.firebase.messaging.FirebaseMessaging

import java.nio.ByteBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared state holder: backs the indicator alpha animation, emoji lookup and the messaging
 * auto-init flag. The fields hold different values depending on which of these it serves.
 */
class IndicationController {
    /**
     * For the indicator, this is the stack top after the last change, which handleInteraction
     * compares to see whether it moved. processEmojiSequence casts it to IntArray? and the
     * auto-init methods cast it to FirebaseMessaging.
     */
    var lastInteraction: Any? = null
    /**
     * This flag decides whether drawIndication clips its circle. It is passed into the emoji match
     * state, and initialize uses it as its already-done flag.
     */
    var enabled: Boolean = false
    /**
     * handleInteraction calls this lambda for the alpha targets (cast to Element), while
     * initialize casts it to F8.m_2.
     */
    var sizeProvider: Any? = null
    /**
     * This starts as an Animatable<Float> at 0 that the collectors animate and drawIndication
     * reads. initialize may replace it with a Q, and processEmojiSequence reads its e field as the
     * trie root.
     */
    var alpha: Any? = null
    /**
     * This holds the interaction stack, most recent last. hasEmojiGlyph casts it to Q1.i_2, and
     * the auto-init methods store the Boolean? setting here.
     */
    var interactions: Any? = null

    /**
     * alpha starts at 0, so drawIndication draws nothing until an interaction animates it.
     */
    constructor(enabled: Boolean, sizeProvider: () -> Any?) {
        this.enabled = enabled
        this.sizeProvider = sizeProvider
        alpha = Animatable(0.0f)
        interactions = ArrayList<A.l_2>()
    }

    /**
     * Every field stays null or false, so each method's casts need the fields it reads to be
     * assigned first.
     */
    constructor()

    fun drawIndication(
        radius: Float,
        color: Long,
        drawScope: s0.g_2
    ) {
        // This is 0 before any interaction and again after a hide animation ends; in both cases
        // nothing is drawn.
        val alphaValue = ((alpha as Animatable<*, *>).value as Number).toFloat()
        if (alphaValue > 0.0f) {
            val modulatedColor = q0.A_2.b(color, alphaValue)
            // When enabled, the circle is drawn after a clip rectangle sized to the scope's width
            // and height, and the saved size is handed to the final call. Otherwise the same
            // circle is drawn without that clip.
            if (enabled) {
                val width = p0.f_2.d(drawScope.e())
                val height = p0.f_2.b(drawScope.e())
                val drawContext = drawScope.D()
                val savedSize = drawContext.e()
                drawContext.a().m()
                drawContext.a.a.a().g(
                    0.0f,
                    0.0f,
                    width,
                    height,
                    1
                )
                s0.g_2.Z(
                    drawScope,
                    modulatedColor,
                    radius,
                    0L,
                    null,
                    124
                )
                com.amplifyframework.auth.cognito.actions.a_2.B(drawContext, savedSize)
            } else {
                s0.g_2.Z(
                    drawScope,
                    modulatedColor,
                    radius,
                    0L,
                    null,
                    124
                )
            }
        }
    }

    /**
     * Updates the interaction stack and launches one alpha animation in scope, but only when the
     * stack top changes. Events that leave the same top do nothing.
     */
    fun handleInteraction(interaction: A.l_2, scope: CoroutineScope) {
        val isFirstKind = interaction is A.i_2
        @Suppress("UNCHECKED_CAST")
        val list = interactions as MutableList<A.l_2>
        // A.i_2, A.f_2 and A.b_2 are pushed. A.j_2, A.g_2, A.c_2 and A.a_2 remove the interaction
        // held in their a field. Any other type returns before alpha is touched.
        if (isFirstKind) {
            list.add(interaction)
        } else if (interaction is A.j_2) {
            list.remove(interaction.a)
        } else if (interaction is A.f_2) {
            list.add(interaction)
        } else if (interaction is A.g_2) {
            list.remove(interaction.a)
        } else if (interaction is A.b_2) {
            list.add(interaction)
        } else if (interaction is A.c_2) {
            list.remove(interaction.a)
        } else {
            if (interaction !is A.a_2) {
                return
            }
            list.remove(interaction.a)
        }

        val currentInteraction = list.lastOrNull()
        if (lastInteraction != currentInteraction) {
            if (currentInteraction != null) {
                // The target depends on the incoming interaction, not the new top. For example,
                // push A.i_2, push A.f_2, then remove the A.f_2: the top is the A.i_2 again, yet
                // alpha animates to 0.
                val alphaValues = (sizeProvider as () -> Any?).invoke() as Element
                val targetAlpha = if (isFirstKind) {
                    alphaValues.hoveredAlpha
                } else if (interaction is A.f_2) {
                    alphaValues.focusedAlpha
                } else if (interaction is A.b_2) {
                    alphaValues.draggedAlpha
                } else {
                    0.0f
                }

                // The spec follows the new top: A.f_2 or A.b_2 get a 45 ms tween, and anything
                // else gets IndicationDefaults.defaultSpec.
                var animation: AnimationSpec<Float> = IndicationDefaults.defaultSpec
                if (currentInteraction !is A.i_2) {
                    if (currentInteraction is A.f_2) {
                        animation = TweenSpec(durationMillis = 45, easing = app.content3.E_2.c)
                    } else if (currentInteraction is A.b_2) {
                        animation = TweenSpec(durationMillis = 45, easing = app.content3.E_2.c)
                    }
                }
                scope.launch(
                    block = ShowIndicatorCollector(
                        this@IndicationController,
                        targetAlpha,
                        animation
                    )
                )
            } else {
                // The fade-out uses a 150 ms tween only when the previous top was an A.b_2;
                // otherwise it uses the default spec.
                val previous = lastInteraction
                val animation: AnimationSpec<Float> =
                    if (previous !is A.i_2 && previous !is A.f_2 && previous is A.b_2) {
                        TweenSpec(durationMillis = 150, easing = app.content3.E_2.c)
                    } else {
                        IndicationDefaults.defaultSpec
                    }
                scope.launch(
                    block = HideIndicatorCollector(
                        this@IndicationController,
                        animation
                    )
                )
            }
            // The top is stored so the next call compares against it. A later animateTo on the
            // same Animatable cancels one still running.
            this.lastInteraction = currentInteraction
        }
    }

    /**
     * @param start starting index in the input sequence
     * @param end end index in the input sequence
     */
    @Suppress("UNCHECKED_CAST")
    fun hasEmojiGlyph(
        sequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: Q1.D_2
    ): Boolean {
        // The low two bits of rasterizer.c cache the check: 0 means unchecked, 2 means it renders
        // and 1 means it does not, while bit 0b100 is kept. For example, c = 0b100 with renders
        // true becomes 0b110 and the method returns true; later calls skip the check.
        if (rasterizer.c and 0b0011 == 0) {
            val glyphChecker = interactions as Q1.i_2
            val metadata = rasterizer.c()
            val offset = metadata.a(8)
            if (offset != 0) {
                (metadata.d as ByteBuffer).getShort(offset + metadata.a)
            }
            val defaultChecker = glyphChecker as Q1.e_2
            // Each thread reuses one StringBuilder, so it is cleared before the chars from start
            // to end - 1 are copied in.
            val builderHolder = Q1.e_2.b as ThreadLocal<StringBuilder?>
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val sb = builderHolder.get() as StringBuilder
            sb.setLength(0)
            for (ptr in start until end) {
                sb.append(sequence[ptr])
            }
            val paint = defaultChecker.a
            val text = sb.toString()
            val apiLevel = s1.i_2.a
            val renders = s1.g_2.a(paint, text)
            val state = rasterizer.c and 0b0100
            rasterizer.c = if (renders) state or 0b0010 else state or 0b0001
        }
        return (rasterizer.c and 0b0011 == 2)
    }

    /**
     * @param start starting index in the input sequence
     * @param end end index in the input sequence
     * @param maxEmojiCount max emoji to replace.
     * @param replaceAll if true, emoji the system can already render are processed as well.
     * @param callback the callback to call when emoji is found.
     * @return the callback's result.
     */
    fun processEmojiSequence(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: Q1.s_2
    ): Any? {
        val state = Q1.v_2(
            (this.alpha as com.google.firebase.messaging.q_2).e as Q1.A_2,
            enabled,
            lastInteraction as IntArray?
        )
        // codePoint is read before the loop, so start must be below sequence.length.
        var index = start
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var addedCount = 0
        // Each outer pass begins a candidate at sequenceStart. The inner loop then takes one code
        // point per step until a match is reported or the candidate is dropped, or until end,
        // maxEmojiCount or a false callback result stops it.
        outer@ while (true) {
            val sequenceStart = index
            while (index < end && addedCount < maxEmojiCount && keepGoing) {
                val children = state.c.a
                val next: Q1.A_2? = if (children == null) {
                    null
                } else {
                    children.get(codePoint) as Q1.A_2?
                }
                // 1: no match, 2: keep matching, 3: emoji found
                val action: Int
                // Outside a match (state.a not 2), a trie child starts one with f = 1; no child
                // gives action 1.
                if (state.a != 2) {
                    if (next == null) {
                        state.a()
                        action = 1
                    } else {
                        state.a = 2
                        state.c = next
                        state.f = 1
                        action = 2
                    }
                } else if (next != null) {
                    state.c = next
                    state.f++
                    action = 2
                } else if (codePoint == 65038) {
                    state.a()
                    action = 1
                } else if (codePoint != 65039) {
                    // Any other code point without a child completes the match only when the node
                    // has a payload b. A one-code-point match also needs state.b(), and the
                    // finished node is kept in state.d.
                    val current = state.c
                    if (current.b != null) {
                        if (state.f == 1) {
                            if (!state.b()) {
                                state.a()
                                action = 1
                            } else {
                                state.d = state.c
                                state.a()
                                action = 3
                            }
                        } else {
                            state.d = current
                            state.a()
                            action = 3
                        }
                    } else {
                        state.a()
                        action = 1
                    }
                } else {
                    action = 2
                }
                state.e = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // Unless replaceAll is set, a sequence the system already draws is
                        // skipped. The code point that ended the match is not consumed, so the
                        // next candidate starts there.
                        if (!replaceAll && hasEmojiGlyph(sequence, sequenceStart, index, state.d.b)) {
                            continue@outer
                        }
                        keepGoing = callback.b(sequence, sequenceStart, index, state.d.b)
                        addedCount++
                        continue@outer
                    }
                    // For action 2, the code point is consumed: a surrogate pair at index 4 moves
                    // index to 6.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // Action 1 restarts one code point past the candidate's start, so a failed
                // multi-code-point prefix is rescanned from its second code point.
                index = Character.charCount(Character.codePointAt(sequence, sequenceStart)) + sequenceStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // When the input runs out, a match still open is reported under the same payload,
            // length, limit and replaceAll rules, and its callback result is not counted.
            if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && addedCount < maxEmojiCount && keepGoing
                && (replaceAll || !hasEmojiGlyph(sequence, sequenceStart, index, state.c.b))
            ) {
                callback.b(sequence, sequenceStart, index, state.c.b)
            }
            return callback.a()
        }
    }

    /**
     * Checks the auto_init preference first, then the firebase_messaging_auto_init_enabled
     * manifest meta-data. It returns null when neither exists or the package lookup throws
     * NameNotFoundException.
     */
    fun readAutoInitFromMetadata(): Boolean? {
        val firebaseApp = (lastInteraction as FirebaseMessaging).a
        firebaseApp.a()
        val context = firebaseApp.a
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences(
            "com.google.firebase.messaging", 0
        )
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }

        try {
            val packageManager = context.getPackageManager()
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    context
                        .getPackageName(), PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean(
                            "firebase_messaging_auto_init_enabled"
                        )
                    }
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return null
    }

    /**
     * Must be called on first use
     */
    @Synchronized
    fun initialize() {
        // Because enabled serves as the done flag, the lookup runs once per instance, and
        // @Synchronized stops two threads from both running it.
        if (enabled) return
        interactions = readAutoInitFromMetadata()
        // With no stored or manifest value, a Q built on this is kept in alpha and handed,
        // together with subscriber.c, to subscriber.a.
        if (interactions == null) {
            val autoInit = Q(this)
            alpha = autoInit
            val subscriber = sizeProvider as F8.m_2
            subscriber.a(subscriber.c, autoInit)
        }

        enabled = true
    }

    /**
     * Returns the stored auto-init setting, falling back to the app's data collection default.
     */
    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        // Calling initialize first fills interactions; a null setting falls back to h() on the
        // FirebaseMessaging's a field.
        initialize()
        val localValue = interactions as Boolean?
        return if (localValue != null) {
            localValue
        } else (lastInteraction as FirebaseMessaging).a.h()
    }

    companion object {
        @JvmStatic
        fun handleDeleteKey(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Any modifier key, a missing selection (-1) or a non-empty selection returns false
            // and leaves the key unhandled.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            val spans = editable.getSpans(selectionStart, selectionEnd, Q1.E_2::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }

            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // For a span 3..5, forward delete at 3, backspace at 5, or either key at 4 deletes
                // 3..5, while a cursor at 2 or 6 does not. Only the first matching span in
                // getSpans order is removed.
                if (forwardDelete && spanStart == selectionStart // forward delete at span start
                    || !forwardDelete && spanEnd == selectionStart // backspace at span end
                    || selectionStart > spanStart && selectionStart < spanEnd
                ) { // cursor inside the span
                    editable.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }
    }
}
