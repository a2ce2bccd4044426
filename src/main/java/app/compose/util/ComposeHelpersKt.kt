/*
 * Holds unrelated top-level helpers: Android context and resource lookups, attribute-map helpers,
 * index and argument checks, a routine that claims or creates a continuation, WAV chunk scanning,
 * an HTTP tracing wrapper, drawable-to-bitmap conversion and several Compose screens. Each Compose
 * function computes three change bits per parameter, skips when all are unchanged, and otherwise
 * emits layout nodes in a strict start, create-or-reuse, set-properties and end order. Each also
 * registers a restart lambda that calls it again with the same arguments and the force bit set.
 * RootContent passes view-model values into CycleDurationContent, and CycleDayCard places
 * CycleDayWidgetCard inside its clickable box. The index checks build their messages through
 * checkIndexMessage, or the same template branches, before throwing.
 */
@file:JvmName("ComposeHelpersKt")
@file:JvmMultifileClass
@file:OptIn(InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import cyvinia.menstruationtracker.fertilityapp.R
import app.picker.Y_2
import app.picker.o0_2
import java.io.IOException
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.coroutines.coroutineContext
import B.l0_2
import P0.P_2
import U.l3_2
import U.s3_2
import U.u3_2
import Vb.U_2
import W2.Z_2
import a6.r0_2
import od.Q
import q0.X_2
import app.compose.util.B_2
import app.layout2.L0_2
import app.cycle.model.CycleDayType

/**
 * The decoded text is kept as given and the second field comes from codec.b; the constructor order
 * is decoded value, encoded value, then codec.
 */
fun createDecodedPair(codec: S4.d_2, decoded: String): S4.a_2 = S4.a_2(decoded, codec.b(decoded), codec)

/**
 * Mirror of createDecodedPair: the encoded text is kept and the first constructor argument is
 * derived from it through codec.d, so both helpers fill the same field positions.
 */
fun createEncodedPair(codec: S4.d_2, encoded: String): S4.a_2 = S4.a_2(codec.d(encoded), encoded, codec)

/**
 * Returns the instance for the [key], or throws [IllegalStateException].
 */
fun <T : Any> h4.b_2.getRequiredInstance(key: h4.a_2<T>): T {
    return b(key) ?: throw IllegalStateException("No instance for $key")
}

/**
 * Walks the wrapper chain one baseContext at a time, so recursion depth equals the wrapper
 * nesting. It returns null for a null context, and also when it reaches a context that is neither
 * an Activity nor a ContextWrapper.
 */
fun findActivity(context: Context?): Activity? {
    if (context == null) {
        return null
    }
    if (context is Activity) {
        return context
    }
    if (context is ContextWrapper) {
        return findActivity(context.baseContext)
    }
    return null
}

/**
 * Tries the attribute's resource id through p1.g_2.b first. The plain TypedArray.getColorStateList
 * read is the fallback in three cases: the attribute is absent, getResourceId yields 0, or the
 * lookup returns null.
 */
fun Context.getColorStateListOrResource(typedArray: TypedArray, index: Int): ColorStateList? {
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            val cs = p1.g_2.b(this, resourceId)

            if (cs != null) {
                return cs
            }
        }
    }
    return typedArray.getColorStateList(index)
}

/**
 * Follows the same three-way fallback as getColorStateListOrResource over the Q wrapper. Only a
 * non-zero id from x reaches p1.g_2.b, and k(index) supplies the result on every other path.
 */
fun Context.getColorStateListFromAttributes(attributes: Q, index: Int): ColorStateList? {
    return if (attributes.D(index)) {
        val resourceId = attributes.x(index, 0)
        if (resourceId == 0) {
            // Fallback to default behavior if no resource ID
            return attributes.k(index)
        }
        p1.g_2.b(this, resourceId)
            ?: attributes.k(index)
    } else {
        attributes.k(index)
    }
}

/**
 * The receiver list is captured into ge.g_2 with a null second argument. Whatever X6.a_2.Z4
 * returns for the continuation is passed back unchanged.
 */
fun List<*>.runOnIoDispatcher(continuation: Ab.a_2<*>): Any? {
    return X6.a_2.Z4(continuation, U_2.b, ge.g_2(this, null))
}

/**
 * Drawable counterpart of getColorStateListOrResource. A non-zero resource id is resolved through
 * Vb.L_2.t, and typedArray.getDrawable is used when the attribute is missing, the id is 0 or that
 * lookup gives null.
 */
fun Context.getDrawableOrResource(typedArray: TypedArray, index: Int): Drawable? {
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            val cs = Vb.L_2.t(this, resourceId)

            if (cs != null) {
                return cs
            }
        }
    }
    return typedArray.getDrawable(index)
}

// Claims a reusable continuation from a dispatched delegate, or creates a new one.
fun <T> obtainCancellableContinuation(delegate: Ab.a_2<T>): Vb.k_2<T> {
    // Any delegate that is not an ac.j_2 gets a fresh Vb.k_2 with first argument 1. Only ac.j_2
    // delegates take the claiming path below, and that path's fallback builds one with argument 2.
    if (delegate !is ac.j_2<*>) {
        return Vb.k_2(1, delegate)
    }
    var claimed: Vb.k_2<T>? = null
    // Reads the delegate's w field through its atomic updater until the field settles. An empty
    // field is set to the ac.k_2.b marker, and nothing is claimed. The marker itself or a
    // Throwable makes the loop read again without changing anything. Any other value is rejected
    // as inconsistent.
    claim@ while (true) {
        val reusableUpdater = ac.j_2.w
        val state = reusableUpdater.get(delegate)
        if (state == null) {
            reusableUpdater.set(delegate, ac.k_2.b)
            claimed = null
            break
        }
        if (state is Vb.k_2<*>) {
            val marker = ac.k_2.b
            // compareAndSet can fail while the field still holds the same continuation, so the
            // attempt repeats as long as it does. If another thread has replaced the value, the
            // outer loop re-reads and classifies the new state.
            do {
                if (reusableUpdater.compareAndSet(delegate, state, marker)) {
                    claimed = state as Vb.k_2<T>
                    break@claim
                }
            } while (reusableUpdater.get(delegate) === state)
            continue
        }
        if (state !== ac.k_2.b && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    // A claimed continuation whose v state is a Vb.u_2 with a non-null d is not reused: l() is
    // called on it and a new Vb.k_2 is built. Otherwise fixed values are written into r and v and
    // the same object is returned.
    if (claimed != null) {
        val stateUpdater = Vb.k_2.v
        val state = stateUpdater.get(claimed)
        var reused: Vb.k_2<T>? = null
        if (state is Vb.u_2 && state.d != null) {
            claimed.l()
        } else {
            Vb.k_2.r.set(claimed, 536870911)
            stateUpdater.set(claimed, Vb.b_2.a)
            reused = claimed
        }
        if (reused != null) {
            return reused
        }
    }
    return Vb.k_2(2, delegate)
}

/**
 * The comparison is inclusive: fontScale 1.3 returns true and 1.15 returns false.
 */
fun isLargeFontScale(context: Context): Boolean {
    return context.resources.configuration.fontScale >= 1.3f
}

/**
 * Every key from other.g() is written with c, with no presence check, unlike setIfAbsent. The
 * value comes from getRequiredInstance, so a listed key without an instance throws
 * IllegalStateException. The cast to h4.a_2<Any> is needed because the key's type argument is lost
 * in the iteration.
 */
fun h4.j_2.copyAttributes(other: h4.b_2) {
    for (key in other.g()) {
        val typedKey = key as h4.a_2<Any>
        c(typedKey, other.getRequiredInstance(typedKey))
    }
}

fun newAttributes(): h4.c_2 = h4.c_2(h4.g_2.a)

/**
 * c is reached only when d(key) is false. When d(key) is true, this receiver is left untouched.
 */
fun <T : Any> h4.j_2.setIfAbsent(key: h4.a_2<T>, value: T) {
    if (!d(key)) {
        c(key, value)
    }
}

/**
 * A null value is dropped. A non-null one still goes through setIfAbsent, so the entry already in
 * place is the one that stays.
 */
fun h4.j_2.setIfNotNull(key: h4.a_2<String>, value: String?) {
    if (value != null) {
        setIfAbsent(key, value)
    }
}

/**
 * Unlike setIfNotNull, there is no presence check here: any non-null value is passed to c.
 */
fun <T : Any> h4.c_2.putIfNotNull(key: h4.a_2<T>, value: T?) {
    if (value != null) {
        c(key, value)
    }
}

/**
 * g is a bitmask with one bit per int argument id. A repeated id reaches o3.g_2.U with the
 * argument's name from c0().b. argId is a bit position in an Int, so only 0..31 get distinct bits,
 * since 1 shl 32 equals 1 shl 0.
 */
fun Y.L_2.pushIntArgument(argId: Int, value: Int) {
    val mask = 1 shl argId
    val pushed = this.g
    if ((pushed and mask) != 0) {
        o3.g_2.U("Already pushed argument " + c0().b(argId))
    }
    this.g = mask or pushed
    // The slot is offset from d by c0().a. For example, d = 10, c0().a = 3 and argId = 1 write to
    // c[8].
    c[this.d - c0().a + argId] = value
}

/**
 * Object-argument twin of pushIntArgument. It keeps its own mask in h and writes into e at f -
 * c0().b + argId. For example, f = 6, c0().b = 2 and argId = 0 store into e[4].
 */
fun Y.L_2.pushObjectArgument(argId: Int, value: Any?) {
    val mask = 1 shl argId
    val pushed = this.h
    if ((pushed and mask) != 0) {
        o3.g_2.U("Already pushed argument " + c0().c(argId))
    }
    this.h = mask or pushed
    this.e[this.f - c0().b + argId] = value
}

@Throws(IOException::class)
fun seekWavChunk(wavChunkId: Int, byteInput: f6.n_2, scratch: X6.w_2): H5.s_2 {
    var chunkHeader = H5.s_2.c(byteInput, scratch)
    while (chunkHeader.a != wavChunkId) {
        A0.a_2.y("Ignoring unknown WAV chunk: ", chunkHeader.a, "WavHeaderReader")
        // The skip is computed in Long to avoid Int overflow. For example, b = 100 skips 108
        // bytes, while b = 2147483640 gives 2147483648, which is above Int.MAX_VALUE, so the
        // r0_2.c exception is thrown.
        val skipAmount = chunkHeader.b + 8L
        if (skipAmount > Int.MAX_VALUE) {
            throw r0_2.c("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.a)
        }
        byteInput.f(skipAmount.toInt())
        chunkHeader = H5.s_2.c(byteInput, scratch)
    }
    return chunkHeader
}

fun ChatCompanionContent(
    badgeCount: Int,
    modifier: j0.r_2?,
    isSheet: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer
    // Each parameter owns three bits of changed and dirty: badgeCount 0xe, modifier 0x70, isSheet
    // 0x380, with bit 0 as the force flag. When the caller left a slot at 0, composer.changed
    // decides between 4 (changed) and 2 (same). A parameter flagged in defaults gets its full slot
    // set instead.
    composerImpl.startRestartGroup(98195691)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(badgeCount)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    val sheetDefault = defaults and 4
    var actualIsSheet = isSheet
    if (sheetDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(isSheet)) 256 else 128)
    }
    // The mask 0x2db keeps the force bit and the low two bits of each slot, and 146 is 2 in all
    // three slots. Unchanged arguments give 146 and allow skipping. A changed badgeCount puts 4 in
    // slot 0, which gives 144, and the restart call's force bit adds 1; either case recomposes.
    if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val emptyModifier = j0.o_2.b
        // Defaults are substituted only on the composing path. The restart lambda passes the same
        // defaults mask back, so a defaulted parameter is replaced again on every pass.
        if (modifierDefault != 0) {
            actualModifier = emptyModifier
        }
        if (sheetDefault != 0) {
            actualIsSheet = false
        }
        val descriptionStyle: P_2
        if (!actualIsSheet) {
            // Each branch sits in its own replace group with a distinct key. When isSheet flips
            // between passes, the slot table then swaps the groups instead of misreading one
            // branch's slots as the other's.
            composerImpl.startReplaceGroup(-920647326)
            val baseStyle = (composerImpl.consume(u3_2.a) as s3_2).l
            val letterSpacing = P3.A_2.p(-0.08)
            // Outside a sheet, the description keeps base style l and only changes letter spacing
            // to -0.08. Inside a sheet, it keeps l and sets the font size to 12 instead.
            descriptionStyle = P_2.a(0, 16777086, dh.a_2.C1, 0L, letterSpacing, 0L, null, baseStyle, null, null, null)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-920647202)
            val baseStyle = (composerImpl.consume(u3_2.a) as s3_2).l
            val fontSize = P3.A_2.q(12)
            descriptionStyle = P_2.a(0, 16777212, dh.a_2.C1, fontSize, 0L, 0L, null, baseStyle, null, null, null)
            composerImpl.endReplaceGroup()
        }
        val titleStyle: P_2
        if (!actualIsSheet) {
            composerImpl.startReplaceGroup(-920647025)
            titleStyle = (composerImpl.consume(u3_2.a) as s3_2).g
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-920646949)
            val baseStyle = (composerImpl.consume(u3_2.a) as s3_2).g
            // Inside a sheet, the title takes base style g with the values 20 and 26 from
            // P3.A_2.q. Outside a sheet, g is used unchanged.
            titleStyle = P_2.a(0, 16646141, 0L, P3.A_2.q(20), 0L, P3.A_2.q(26), null, baseStyle, null, null, null)
            composerImpl.endReplaceGroup()
        }
        // Row: avatar with badge, then title and description
        val rowPolicy = l0_2.a(B.o_2.a, j0.b_2.R, composerImpl, 48)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowModifier = composerImpl.materialize(actualModifier)
        val nodeFactory = ComposeUiNode.Constructor
        val hasApplier = composerImpl.applier is Applier<*>
        if (!hasApplier) {
            invalidApplier()
        }
        // Every node follows the same order: startReusableNode, then createNode while inserting or
        // useNode when reusing, then measure policy, composition locals, key hash and modifier.
        // The matching endNode closes the most recent open node, so the nesting here is row, then
        // box, then badge, then column.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        // The compound key hash is re-applied only on first insertion or when the remembered value
        // differs, which avoids a node update on every recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(rowModifier, setModifier)
        val centerAlignment = j0.b_2.i
        val boxPolicy = B.u_2.e(centerAlignment, false)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(emptyModifier)
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val avatarModifier = androidx.compose.foundation.layout.e_2.o(emptyModifier, 40f)
        androidx.compose.foundation.a_2.c(
            o4.c_2.K(2131230920, composerImpl, 0), null, avatarModifier, null, null, 0f, null, composerImpl, 440, 120,
        )
        // The badge group is always opened and closed, even when badgeCount is 0, so the slot
        // layout stays stable whether or not the badge node exists.
        composerImpl.startReplaceGroup(1985413381)
        // Zero or negative counts draw no badge. A count of 7 renders the text "7" in a 16-unit
        // node offset by 4 and -2 from the box's j0.b_2.e alignment.
        if (badgeCount > 0) {
            val badgeModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.foundation.layout.e_2.o(
                    androidx.compose.foundation.layout.a_2.s(boxScope.a(emptyModifier, j0.b_2.e), 4f, -2f),
                    16f,
                ),
                (composerImpl.consume(U.J_2.a) as U.G_2).j,
                I.f_2.a,
            )
            val badgePolicy = B.u_2.e(centerAlignment, false)
            val badgeHash = composerImpl.compoundKeyHash
            val badgeLocals = composerImpl.currentCompositionLocalMap
            val badgeNodeModifier = composerImpl.materialize(badgeModifier)
            if (!hasApplier) {
                invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(badgePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(badgeLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != badgeHash) {
                composerImpl.updateRememberedValue(badgeHash); composerImpl.apply(badgeHash, setHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(badgeNodeModifier, setModifier)
            val badgeText = badgeCount.toString()
            val textColor = q0.A_2.e
            val fontSize = P3.A_2.q(11)
            val lineHeight = P3.A_2.q(11)
            l3_2.b(
                badgeText, null, textColor, fontSize, null, U0.m_2.g, null, 0L, null, a1.i_2(3), lineHeight, 0,
                false, 1, 0, null, null, composerImpl, 200064, 3078, 121298,
            )
            composerImpl.endNode()
        }
        composerImpl.endReplaceGroup()
        // Closes the avatar box. The 8-unit node after it separates the avatar from the text
        // column.
        composerImpl.endNode()
        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.s(emptyModifier, 8f), composerImpl)
        val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composerImpl, 0)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnModifier = composerImpl.materialize(emptyModifier)
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
        l3_2.b(
            T4.t_2.L(R.string.chat_companion_title, composerImpl), null, 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65534,
        )
        l3_2.b(
            app.compose.transition.T_2.k(emptyModifier, 2, composerImpl, R.string.chat_companion_description, composerImpl), null, 0L, 0L,
            null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, descriptionStyle, composerImpl, 0, 3120, 55294,
        )
        composerImpl.endNode()
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda reuses the resolved modifier and isSheet values.
        // updateChangedFlags(changed or 1) sets the force bit, so the restarted call never takes
        // the skip branch.
        scope.updateScope { c, _ -> ChatCompanionContent(badgeCount, actualModifier, actualIsSheet, c, updateChangedFlags(changed or 1), defaults) }
    }
}

fun CycleDayCard(
    cycleDayInfo: le.c_2,
    showDradarioButton: Boolean,
    isExpanded: Boolean,
    onExpandCalendar: () -> Unit,
    onOpenDradarioSettings: () -> Unit,
    modifier: j0.r_2?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer
    // The six parameters use slots 0xe through 0x70000 in declaration order. The callbacks are
    // compared with changedInstance, and the other parameters with changed.
    composerImpl.startRestartGroup(1809534321)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(cycleDayInfo)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(showDradarioButton)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(isExpanded)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onExpandCalendar)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onOpenDradarioSettings)) 16384 else 8192)
    }
    val modifierDefault = defaults and 0x20
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 131072 else 65536)
    }
    // 0x5b6db masks the force bit plus the low two bits of all six slots, and 74898 is 2 in each
    // of them. The card is skipped only when every argument is unchanged and no force bit is set.
    if ((dirty and 0x5b6db) == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val emptyModifier = j0.o_2.b
        if (modifierDefault != 0) {
            actualModifier = emptyModifier
        }
        composerImpl.startReplaceGroup(-866481195)
        val cachedSource = composerImpl.rememberedValue()
        // The interaction source is created once, when the slot still holds Composer.Empty, and
        // later passes read the same instance back. It is then used by the clickable modifier that
        // invokes onExpandCalendar.
        val interactionSource = (if (cachedSource === Composer.Empty) jd.a_2.d(composerImpl) else cachedSource) as A.n_2
        composerImpl.endReplaceGroup()
        val clickableModifier = androidx.compose.foundation.a_2.i(
            actualModifier, interactionSource, null, false, null, onExpandCalendar, 28,
        )
        val boxPolicy = B.u_2.e(j0.b_2.a, false)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(clickableModifier)
        val nodeFactory = ComposeUiNode.Constructor
        val hasApplier = composerImpl.applier is Applier<*>
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val fullWidth = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
        val padding = 16f
        // The card fills the width and gets the padding values 16, 16 and 50 through a_2.y with
        // mask 12.
        val cardModifier = androidx.compose.foundation.layout.a_2.y(fullWidth, padding, padding, 50f, 12)
        // The change bits are remapped to the callee's parameter order. cycleDayInfo stays in 0xe,
        // and isExpanded moves from 0x380 down to 0x70. For example, a changed isExpanded at 0x200
        // becomes 0x40, which is 4 in the callee's second slot.
        CycleDayWidgetCard(
            cycleDayInfo, isExpanded, cardModifier, composerImpl,
            (dirty and 0xe) or ((dirty shr 3) and 0x70), 0,
        )
        composerImpl.startReplaceGroup(-866480761)
        // The row appears only while the card is collapsed, and the button inside it also needs
        // showDradarioButton.
        if (!isExpanded) {
            val rowAlignment = j0.b_2.R
            // The padding value that depends on showDradarioButton becomes 16 when the button is
            // hidden and 0 when it is shown, so the row keeps a similar inset either way.
            val rowModifier0 = androidx.compose.foundation.layout.a_2.z(
                boxScope.a(emptyModifier, j0.b_2.e), 0f, if (showDradarioButton) 0f else padding, padding, 0f, 9,
            )
            val rowPolicy = l0_2.a(B.o_2.a, rowAlignment, composerImpl, 48)
            val rowHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowModifier = composerImpl.materialize(rowModifier0)
            if (!hasApplier) {
                invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setHash)
            }
            Updater<ComposeUiNode>(composerImpl).set(rowModifier, setModifier)
            composerImpl.startReplaceGroup(-289100128)
            if (showDradarioButton) {
                // onOpenDradarioSettings sits in the fifth group (0xe000). Shifting right by
                // 12 lands it in 0xe, the callee's first slot; for example, 0x4000 becomes 0x4.
                kotlin.jvm.internal.q_2.a(
                    onOpenDradarioSettings, null, false, null, null, pf.m_2.a, composerImpl,
                    ((dirty shr 12) and 0xe) or 0x30000, 30,
                )
            }
            composerImpl.endReplaceGroup()
            // This 24-unit icon is drawn whenever the row exists, that is, whenever the card is
            // collapsed, independent of showDradarioButton.
            V3.b_2.d(2131230960, 48, 4, composerImpl, androidx.compose.foundation.layout.e_2.o(emptyModifier, 24f), null)
            composerImpl.endNode()
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            CycleDayCard(
                cycleDayInfo, showDradarioButton, isExpanded, onExpandCalendar, onOpenDradarioSettings,
                actualModifier, c, updateChangedFlags(changed or 1), defaults,
            )
        }
    }
}

/**
 * No change bits are checked here, so the content is always re-emitted. It passes view-model state
 * t.e and two callbacks built around the view model, with changed 0, which leaves
 * CycleDurationContent to compare each argument itself.
 */
fun RootContent(rootViewModel: Cf.I_2, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1706517452)
    CycleDurationContent(
        rootViewModel.t.e, Cf.u_2(rootViewModel, 7), M0.k_2(16, rootViewModel), composerImpl, 0,
    )
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> RootContent(rootViewModel, c, updateChangedFlags(changed or 1)) }
    }
}

fun CycleDurationContent(
    cycleDurationDays: Int?,
    onCycleDurationDaysSelected: Function1<*, *>,
    onTrackEvent: Function1<*, *>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1875831223)
    // Same three-slot scheme without defaults: cycleDurationDays 0xe, onCycleDurationDaysSelected
    // 0x70, onTrackEvent 0x380.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(cycleDurationDays)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onCycleDurationDaysSelected)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onTrackEvent)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val inputs = arrayOf<Any?>(cycleDurationDays)
        composerImpl.startReplaceGroup(248799299)
        val durationChanged = dirty and 0xe
        var initialValue = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // The initial-value factory is rebuilt only when slot 0 reads exactly 4, meaning
        // cycleDurationDays changed, or on first composition. A slot value of 2 reuses the stored
        // factory.
        if (durationChanged == 4 || initialValue === empty) {
            initialValue = Gf.e_2(2, cycleDurationDays)
            composerImpl.updateRememberedValue(initialValue)
        }
        val initialValueFactory = initialValue as () -> Any?
        composerImpl.endReplaceGroup()
        // selectedDuration is keyed on an inputs array holding cycleDurationDays. dontRemember has
        // an empty inputs array, so it does not follow any argument.
        val selectedDuration = V3.s_2.O(inputs, null, null, initialValueFactory, composerImpl, 8, 6) as MutableState<Int?>
        val dontRemember = V3.s_2.O(arrayOf<Any?>(), null, null, Rf.d_2.a, composerImpl, 3080, 6) as MutableState<Boolean>
        val resources = (composerImpl.consume(LocalContext) as Context).resources
        // The latest onTrackEvent is wrapped so the effect block reads it through a state value.
        // The block is rebuilt only when that wrapper changes, and it is run under the key Unit.
        val latestOnTrackEvent = P3.E_2.B(onTrackEvent, composerImpl)
        composerImpl.startReplaceGroup(248799553)
        val trackEventChanged = composerImpl.changed(latestOnTrackEvent)
        var screenEffect = composerImpl.rememberedValue()
        if (trackEventChanged || screenEffect === empty) {
            screenEffect = Rf.a_2(latestOnTrackEvent, null)
            composerImpl.updateRememberedValue(screenEffect)
        }
        val screenEffectBlock = screenEffect as Function2<Any?, Any?, Any?>
        composerImpl.endReplaceGroup()
        X.u_2.f(Unit, screenEffectBlock, composerImpl)
        composerImpl.startReplaceGroup(248799650)
        var pickerState = composerImpl.rememberedValue()
        // pickerState is derived from selectedDuration through J.r_2 and rebuilt on the same
        // condition as the factory. Between rebuilds, it reads the current selection through the
        // state object itself.
        if (durationChanged == 4 || pickerState === empty) {
            pickerState = P3.E_2.o(J.r_2(selectedDuration, 7))
            composerImpl.updateRememberedValue(pickerState)
        }
        val pickerViewState = pickerState as State<*>
        composerImpl.endReplaceGroup()
        val centerAlignment = j0.b_2.i
        val emptyModifier = j0.o_2.b
        val boxPolicy = B.u_2.e(centerAlignment, false)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxModifier = composerImpl.materialize(emptyModifier)
        val nodeFactory = ComposeUiNode.Constructor
        val hasApplier = composerImpl.applier is Applier<*>
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
            composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
        val numberPickerViewState = pickerViewState.value as o0_2
        // The picker fills the width at 0.45 of the available height. It gets the padding values
        // 16 and 30 and is disabled while no duration is selected.
        val pickerSize = androidx.compose.foundation.layout.e_2.c(
            androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), 0.45f,
        )
        val padding = 16f
        val pickerModifier = androidx.compose.foundation.layout.a_2.t(
            androidx.compose.foundation.layout.a_2.x(pickerSize, padding, 0f, 2), 0f, 30f, 1,
        )
        val pickerDisabled = selectedDuration.value == null
        composerImpl.startReplaceGroup(-1639012253)
        // The value-change callback is remembered and recreated only when either state object
        // changes identity, so it keeps writing into the current selectedDuration and
        // dontRemember.
        val pickerCallbackChanged = composerImpl.changed(selectedDuration) or composerImpl.changed(dontRemember)
        var onPickerValueChange = composerImpl.rememberedValue()
        if (pickerCallbackChanged || onPickerValueChange === empty) {
            onPickerValueChange = Rf.b_2(selectedDuration, dontRemember, 0)
            composerImpl.updateRememberedValue(onPickerValueChange)
        }
        val onValueChange = onPickerValueChange as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        X6.a_2.O(
            numberPickerViewState, onValueChange, pickerDisabled, pickerModifier, null, 0L, 0L,
            Nf.c_2(2, resources), composerImpl, 3072, 112,
        )
        // The title, spacer, info block and button are stacked in a column that starts 56 units
        // down and fills the whole box. The weighted node in the middle takes the leftover height
        // and pushes the info block and button down.
        val columnModifier0 = androidx.compose.foundation.layout.a_2.z(
            androidx.compose.foundation.layout.a_2.B(androidx.compose.foundation.layout.e_2.c), 0f, 56f, 0f, 0f, 13,
        )
        val verticalArrangement = B.o_2.c
        val columnPolicy = B.A_2.a(verticalArrangement, j0.b_2.T, composerImpl, 0)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnModifier = composerImpl.materialize(columnModifier0)
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
        X6.a_2.s0(T4.t_2.L(R.string.cycle_duration_title, composerImpl), 0, composerImpl, 0, 2)
        if (!(1.0f > 0.0)) {
            val message = jd.a_2.q("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message)
        }
        androidx.compose.foundation.layout.a_2.f(
            LayoutWeightElement(Ob.p_2.c(1.0f, Float.MAX_VALUE), true), composerImpl,
        )
        val horizontalAlignment = j0.b_2.U
        val infoModifier0 = androidx.compose.foundation.layout.a_2.v(
            androidx.compose.foundation.layout.e_2.d(androidx.compose.animation.a_2.a(emptyModifier), 1.0f), padding,
        )
        val infoPolicy = B.A_2.a(verticalArrangement, horizontalAlignment, composerImpl, 48)
        val infoHash = composerImpl.compoundKeyHash
        val infoLocals = composerImpl.currentCompositionLocalMap
        val infoModifier = composerImpl.materialize(infoModifier0)
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(infoPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(infoLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != infoHash) {
            composerImpl.updateRememberedValue(infoHash); composerImpl.apply(infoHash, setHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(infoModifier, setModifier)
        val rowAlignment = j0.b_2.R
        composerImpl.startReplaceGroup(652377363)
        val cachedSource = composerImpl.rememberedValue()
        val interactionSource = (if (cachedSource === empty) jd.a_2.d(composerImpl) else cachedSource) as A.n_2
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(652377497)
        val clickStateChanged = composerImpl.changed(dontRemember) or composerImpl.changed(selectedDuration)
        val trackEventBits = dirty and 0x380
        // trackEventBits == 256 means the onTrackEvent slot reads 4 (4 shl 6), that is, a new
        // callback instance. The row click is then rebuilt with it, alongside changes to either
        // state object.
        val clickChanged = clickStateChanged or (trackEventBits == 256)
        var onClick = composerImpl.rememberedValue()
        if (clickChanged || onClick === empty) {
            onClick = Rf.c_2(onTrackEvent, dontRemember, selectedDuration, 0)
            composerImpl.updateRememberedValue(onClick)
        }
        val onClickReference = onClick as Pb.g_2<*>
        composerImpl.endReplaceGroup()
        val clickableModifier = androidx.compose.foundation.a_2.i(
            emptyModifier, interactionSource, null, false, null, onClickReference as () -> Unit, 28,
        )
        val rowPolicy = l0_2.a(B.o_2.a, rowAlignment, composerImpl, 48)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowModifier = composerImpl.materialize(clickableModifier)
        if (!hasApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(rowModifier, setModifier)
        val isDontRememberChecked = dontRemember.value as Boolean
        composerImpl.startReplaceGroup(-973043963)
        val checkedChangeChanged = composerImpl.changed(dontRemember) or composerImpl.changed(selectedDuration) or
            (trackEventBits == 256)
        var onCheckedChange = composerImpl.rememberedValue()
        if (checkedChangeChanged || onCheckedChange === empty) {
            onCheckedChange = J.k_2(onTrackEvent, dontRemember, selectedDuration, 3)
            composerImpl.updateRememberedValue(onCheckedChange)
        }
        val onCheckedChangeFunction = onCheckedChange as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        // The checkbox and the row's click handler are two separate remembered callbacks, and both
        // are built from onTrackEvent, dontRemember and selectedDuration.
        app.picker.J_2.c(isDontRememberChecked, onCheckedChangeFunction, null, false, null, null, composerImpl, 0, 60)
        val dontRememberText = T4.t_2.L(R.string.common_i_dont_remember, composerImpl)
        val typography = u3_2.a
        val bodyStyle = (composerImpl.consume(typography) as s3_2).j
        val fontWeight = U0.m_2.R
        val dontRememberStyle = P_2.a(
            0, 16777210, (composerImpl.consume(U.J_2.a) as U.G_2).a, 0L, 0L, 0L, null, bodyStyle, null, fontWeight, null,
        )
        l3_2.b(
            dontRememberText, androidx.compose.foundation.layout.a_2.z(emptyModifier, 4f, 0f, 12f, 0f, 10), 0L, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dontRememberStyle, composerImpl, 48, 0, 65532,
        )
        composerImpl.endNode()
        composerImpl.startReplaceGroup(-697479564)
        // The default-value note is shown only while dontRemember is true, and it formats the
        // string with 29.
        if (dontRemember.value as Boolean) {
            val defaultInfo = T4.t_2.M(R.string.cycle_duration_default_value_info, arrayOf<Any>(29), composerImpl)
            val infoStyle = (composerImpl.consume(typography) as s3_2).l
            l3_2.b(
                defaultInfo,
                androidx.compose.foundation.layout.a_2.z(
                    androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), 0f, 8f, 0f, 0f, 13,
                ),
                0L, 0L, null, null, null, 0L, null, a1.i_2(3), 0L, 0, false, 0, 0, null, infoStyle, composerImpl, 48,
                0, 65020,
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
        val nextText = T4.t_2.L(R.string.common_next, composerImpl)
        val nextModifier = androidx.compose.foundation.layout.a_2.z(
            androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), padding, 0f, padding, padding, 2,
        )
        // Next is enabled only once a duration is selected. Its callback is rebuilt when the
        // onCycleDurationDaysSelected slot reads 32 (4 shl 3) or either state object changes.
        val nextEnabled = selectedDuration.value != null
        composerImpl.startReplaceGroup(-697478864)
        val nextChanged = ((dirty and 0x70) == 32) or composerImpl.changed(selectedDuration) or composerImpl.changed(dontRemember)
        var onNextClick = composerImpl.rememberedValue()
        if (nextChanged || onNextClick === empty) {
            onNextClick = Bf.i_2(onCycleDurationDaysSelected, selectedDuration, dontRemember, 1)
            composerImpl.updateRememberedValue(onNextClick)
        }
        val onNext = onNextClick as () -> Unit
        composerImpl.endReplaceGroup()
        c8.b_2.f(onNext, nextText, nextModifier, nextEnabled, false, null, composerImpl, 24960, 32)
        composerImpl.endNode()
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> CycleDurationContent(cycleDurationDays, onCycleDurationDaysSelected, onTrackEvent, c, updateChangedFlags(changed or 1)) }
    }
}

fun CycleDayWidgetCard(
    cycleDayInfo: le.c_2,
    isExpanded: Boolean,
    modifier: j0.r_2?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(2037571789)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(cycleDayInfo)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(isExpanded)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var actualModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            actualModifier = j0.o_2.b
        }
        val state = cycleDayInfo.b
        val cycleDay = cycleDayInfo.a
        // The day index is shown one-based. For example, d = 2 yields the common_day text followed
        // by " 3. ", and a null cycle day leaves the prefix as the empty string.
        val dayNumber: Int? = if (cycleDay != null) cycleDay.d + 1 else null
        composerImpl.startReplaceGroup(-552562670)
        var statusText: String? = if (dayNumber == null) {
            null
        } else {
            T4.t_2.L(R.string.common_day, composerImpl) + " " + dayNumber + ". "
        }
        composerImpl.endReplaceGroup()
        if (statusText == null) {
            statusText = ""
        }
        val isNoData = state is le.p_2
        val predictionDisabled = le.q_2.a
        val noCycle = le.o_2.a
        val statusName: String
        // The three no-data states share one branch, and the resource is picked by state type:
        // le.o_2, then le.q_2, then the generic no-data title.
        if (isNoData || state == noCycle || state == predictionDisabled) {
            composerImpl.startReplaceGroup(-552562405)
            statusName = T4.t_2.L(
                if (state is le.o_2) R.string.widget_calendar_title_no_cycle
                else if (state is le.q_2) R.string.widget_calendar_title_prediction_disabled
                else R.string.widget_calendar_title_no_data,
                composerImpl,
            )
            composerImpl.endReplaceGroup()
        } else if (state is le.g_2) {
            composerImpl.startReplaceGroup(-552561966)
            val phase = state.a
            val builder = StringBuilder()
            composerImpl.startReplaceGroup(-552561889)
            // Only Menstruation, FakeMenstruation and Ovulation get the state.d() prefix followed
            // by ": ". Both menstruation kinds then map to common_period, Ovulation maps to
            // common_ovulation, and every other phase uses state.c() with no prefix.
            if (phase == CycleDayType.Menstruation || phase == CycleDayType.FakeMenstruation || phase == CycleDayType.Ovulation) {
                builder.append(T4.t_2.L(state.d(), composerImpl))
                builder.append(": ")
            }
            composerImpl.endReplaceGroup()
            val phaseNameRes = when (state.a) {
                CycleDayType.Menstruation,
                CycleDayType.FakeMenstruation -> R.string.common_period

                CycleDayType.Ovulation -> R.string.common_ovulation
                else -> state.c()
            }
            statusName = builder.append(T4.t_2.L(phaseNameRes, composerImpl)).toString()
            composerImpl.endReplaceGroup()
        } else if (state is le.n_2) {
            composerImpl.startReplaceGroup(-552561418)
            val builder = StringBuilder()
            // When e returns text, it comes first. An le.l_2 state adds ":" before the space,
            // giving "text: name" rather than "text name". A null from e leaves only d's result.
            val strStatus = state.e(composerImpl)
            if (strStatus != null) {
                builder.append(strStatus)
                if (state is le.l_2) {
                    builder.append(":")
                }
                builder.append(" ")
            }
            statusName = builder.append(state.d(composerImpl)).toString()
            composerImpl.endReplaceGroup()
        } else {
            // Any state outside le.p_2, le.o_2, le.q_2, le.g_2, le.n_2 and le.h_2 throws wb.p_2(0)
            // after opening and closing an empty group.
            if (state !is le.h_2) {
                composerImpl.startReplaceGroup(-552566544)
                composerImpl.endReplaceGroup()
                throw wb.p_2(0)
            }
            composerImpl.startReplaceGroup(-552560988)
            val context = composerImpl.consume(LocalContext) as Context
            val pill = state.a
            // A Break pill uses the break title. Any other pill shows its zero-based index plus
            // one, so a = 0 is reported as 1, with a separate string when b marks today.
            if (pill.d == je.g_2.Break) {
                statusName = context.getString(R.string.widget_calendar_title_dradario_break)
            } else {
                val isToday = state.b
                val pillIndex = pill.a
                statusName = if (isToday) {
                    context.getString(R.string.widget_calendar_title_dradario_pill_today, pillIndex + 1)
                } else {
                    context.getString(R.string.widget_calendar_title_dradario_pill, pillIndex + 1)
                }
            }
            composerImpl.endReplaceGroup()
        }
        val isDradario = state is le.h_2
        // Dradario titles skip the day prefix.
        val statusTitle = if (!isDradario) jd.a_2.t(statusText, statusName) else statusName
        val statusSubtitle: P0.f_2?
        if (isNoData || state == noCycle || state == predictionDisabled) {
            composerImpl.startReplaceGroup(-552560597)
            val subtitleRes = if (state is le.o_2) R.string.widget_calendar_subtitle_no_cycle
            else if (state is le.q_2) R.string.widget_calendar_subtitle_prediction_disabled_new
            else R.string.widget_calendar_subtitle_no_data
            statusSubtitle = P0.f_2(T4.t_2.L(subtitleRes, composerImpl), null, 6)
            composerImpl.endReplaceGroup()
        } else {
            val isPhase = state is le.g_2
            // cycleDayInfo.e controls whether a phase subtitle appears at all. It is also
            // forwarded to le.n_2 states through c.
            val showDate = cycleDayInfo.e
            if (isPhase) {
                composerImpl.startReplaceGroup(-552560104)
                statusSubtitle = if (showDate) {
                    P0.f_2(T4.t_2.L((state as le.g_2).b.getTitleResId(), composerImpl), null, 6)
                } else {
                    null
                }
                composerImpl.endReplaceGroup()
            } else if (state is le.n_2) {
                composerImpl.startReplaceGroup(-552559815)
                statusSubtitle = state.c(showDate, composerImpl)
                composerImpl.endReplaceGroup()
            } else {
                if (!isDradario) {
                    composerImpl.startReplaceGroup(-552566544)
                    composerImpl.endReplaceGroup()
                    throw wb.p_2(0)
                }
                composerImpl.startReplaceGroup(-552559645)
                val dradarioState = state as le.h_2
                val context = composerImpl.consume(LocalContext) as Context
                val nextDate = dradarioState.c
                val dateText: String?
                if (nextDate == null) {
                    dateText = null
                } else {
                    val locale = Y_2.A(context)
                    val formatStyle = FormatStyle.MEDIUM
                    val localizedDateTimePattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                        formatStyle, null, IsoChronology.INSTANCE, locale,
                    )
                    // Drops the year part from the localized pattern
                    val formatter = DateTimeFormatter.ofPattern(
                        Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(localizedDateTimePattern, ""),
                        locale,
                    )
                    dateText = context.getString(
                        R.string.widget_calendar_subtitle_dradario, formatter.format(nextDate),
                    )
                }
                statusSubtitle = if (dateText != null) P0.f_2(dateText, null, 6) else null
                composerImpl.endReplaceGroup()
            }
        }
        // The state supplies the font weight and color, which are handed to the subtitle content
        // lambda together with isExpanded.
        val fontWeight = state.b()
        val color = state.a()
        val columnModifier0 = androidx.compose.foundation.layout.e_2.i(
            androidx.compose.foundation.layout.a_2.x(actualModifier, 0f, 2f, 1), 50f,
        )
        // The column uses the modifier with a_2.x padding (2 with mask 1) and e_2.i with 50. The
        // title line is emitted before the subtitle line.
        val columnPolicy = B.A_2.a(B.o_2.e, j0.b_2.T, composerImpl, 6)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnModifier = composerImpl.materialize(columnModifier0)
        val nodeFactory = ComposeUiNode.Constructor
        if (composerImpl.applier !is Applier<*>) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
            composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(columnModifier, ComposeUiNode.SetModifier)
        V3.j_2.a(statusTitle, null, null, "", pf.m_2.b, composerImpl, 27648, 6)
        V3.c_2.b(
            statusSubtitle, null, pf.a_2.r, null, "", null,
            f0.d_2.b(-1548970253, pf.n_2(isExpanded, color, fontWeight), composerImpl), composerImpl, 1597824, 42,
        )
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> CycleDayWidgetCard(cycleDayInfo, isExpanded, actualModifier, c, updateChangedFlags(changed or 1), defaults) }
    }
}

fun onDontRememberClick(
    onAction: (String) -> Unit,
    showInfo: MutableState<Boolean>,
    cycleDuration: MutableState<Int?>,
) {
    // Toggles the flag and sets the duration to 29 only when the flag turns on. Turning it off
    // leaves the last duration in place. The click event is reported in both directions.
    showInfo.value = !(showInfo.value as Boolean)

    if (showInfo.value as Boolean) cycleDuration.value = 29
    onAction("ob_cycle_duration__idk__click")
}

suspend fun invokeWithTracing(
    request: B_2,
    handler: x4.e_2,
): Any? {
    val executionContext = request.a
    // When the execution context has no e4.v_2.d entry, e4.d_2.c is used as the log mode.
    val logMode = (executionContext.b(e4.v_2.d) as e4.i_2?) ?: e4.d_2.c
    val logger = P3.A_2.x(coroutineContext, "httpTraceMiddleware")
    val logRequestBody = e4.f_2.c
    // The request is dumped when either request flag is set, and the body is included only when
    // logRequestBody is set.
    if (logMode.a(e4.e_2.c) || logMode.a(logRequestBody)) {
        val requestDump = o3.f_2.r(request.b as u4.b_2, logMode.a(logRequestBody)) as String
        logger.c(null, Z_2(requestDump, 9))
    }
    val call = kotlin.jvm.internal.K_2(0)
    call.a = handler.a(request)
    val logResponseBody = e4.h_2.c
    // With neither response flag set, the response is logged through W2.I_2 and returned
    // untouched.
    if (!logMode.a(e4.g_2.c) && !logMode.a(logResponseBody)) {
        logger.c(null, W2.I_2(1, call))
        return call.a
    }
    val body = (call.a as q4.l_2).d
    // V3.m_2.o returns a replacement body and the dump text. The response is rebuilt around
    // pair.first with q4.l_2.b, so callers receive that body rather than the original d.
    val pair = V3.m_2.o(body, logMode.a(logResponseBody)) as Pair<*, *>
    val newBody = pair.first as v4.a_2
    val responseDump = pair.second as String
    call.a = q4.l_2.b(call.a as q4.l_2, newBody)
    logger.c(null, Z_2(responseDump, 10))
    return call.a
}


/**
 * Maps each character code to its last index in the pattern, and codes that do not occur stay -1.
 * For example, "abca" gives 'a' 3, 'b' 1 and 'c' 2. Characters with codes of 256 or more fall
 * outside the table and throw ArrayIndexOutOfBoundsException.
 */
fun buildBadCharTable(pattern: String): IntArray {
    val table = IntArray(256) { -1 }
    for (i in pattern.indices) {
        table[pattern[i].code] = i
    }
    return table
}

/**
 * Only chooses the message, so the caller must already know the index is out of range. A negative
 * index is reported before a negative size is checked. The greater-than-size text is used for any
 * other case, including a non-negative index within range.
 */
fun checkIndexMessage(index: Int, size: Int, desc: String): String =
    when {
        // index < 0
        index < 0 -> P3.B_2.R("%s (%s) must not be negative", desc, index)
        // size < 0
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        // index > size
        else -> P3.B_2.R("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

/**
 * Does nothing without an Activity. From Android R (API 30) on, the maximum window metrics bounds
 * are used. Earlier versions build a rect from the origin to the point read from the default
 * display. The width and height of E2.b_2's c() rect are passed with the density, so 1080 by 2400
 * at density 2.75 reach updateDisplayMetrics as 1080f, 2400f and 2.75f.
 */
fun Context.updateWindowBounds(windowLayoutComponent: ra.c_2) {
    val activity = findActivity(this)

    if (activity != null) {
        val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.maximumWindowMetrics.bounds
        } else {
            val display = activity.windowManager.defaultDisplay
            val point = androidx.window.layout.J_2.c(display)
            Rect(0, 0, point.x, point.y)
        }

        val bv = E2.b_2(bounds)
        val w = bv.c().width()
        val h = bv.c().height()

        val density = resources.displayMetrics.density
        windowLayoutComponent.a.updateDisplayMetrics(0, w.toFloat(), h.toFloat(), density)
    }
}

/**
 * Throws IllegalArgumentException with no message when expr is false.
 */
fun checkArgument(expr: Boolean) {
    if (!expr) {
        throw IllegalArgumentException()
    }
}

/**
 * Valid element indexes run from 0 to size - 1, so with size 3, index 3 throws the
 * must-be-less-than message. A negative index is reported before a negative size is checked, so
 * (-1, -5) gets the negative-index message.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        val desc: String? = "index"
        val formattedMessage = when {
            // index < 0
            index < 0 -> P3.B_2.R("%s (%s) must not be negative", desc, index)
            // size < 0
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            // index >= size
            else -> P3.B_2.R("%s (%s) must be less than size (%s)", desc, index, size)
        }

        throw IndexOutOfBoundsException(formattedMessage)
    }
}

@Throws(IOException::class)
fun f6.n_2.isWavHeader(): Boolean {
    // The eight-byte scratch buffer is shared by the header read and the form-type read. Both
    // reads consume bytes from the input.
    val scratch = X6.w_2(8)
    // RIFF header.
    val header = H5.s_2.c(this, scratch)
    // Two header ids are accepted. Any other id returns false without reading the form type.
    if (header.a != 1380533830 && header.a != 1380333108) {
        return false
    }

    // Four more bytes are read into scratch.a. The position is reset to 0 before g reads the form
    // type, which is compared with a single accepted value; a mismatch is logged and returns
    // false.
    l(scratch.a, 0, 4)
    scratch.F(0)
    val type = scratch.g()
    if (type != 1463899717) {
        X6.n_2.c("WavHeaderReader", "Unsupported form type: $type")
        return false
    }
    return true
}

/**
 * Throws NullPointerException carrying errorMessage when the receiver is null, and otherwise does
 * nothing.
 */
fun Any?.checkNotNull(errorMessage: String) {
    if (this == null) {
        throw NullPointerException(errorMessage)
    }
}

/**
 * Position indexes may equal size. With size 3, the values 0 to 3 pass and 4 throws
 * IndexOutOfBoundsException.
 */
fun Int.checkPositionIndex(size: Int) {
    if (this < 0 || this > size) {
        val formattedMessage = checkIndexMessage(this, size, "index")
        throw IndexOutOfBoundsException(formattedMessage)
    }
}

/**
 * Requires 0 <= start <= end <= size, and the message names the first failing part. For example,
 * (-1, 2, 5) reports the start index, (4, 6, 5) reports the end index and (2, 1, 5) reports end
 * before start.
 */
fun Int.checkPositionIndexes(end: Int, size: Int) {
    if ((this < 0) || (end < this) || (end > size)) {
        val formattedMessage = when {
            // start < 0
            (this < 0) -> checkIndexMessage(this, size, "start index")
            // start > size
            (this > size) -> checkIndexMessage(this, size, "start index")
            // end out of range
            (end < 0 || end > size) -> checkIndexMessage(end, size, "end index")
            else -> P3.B_2.R("end index (%s) must not be less than start index (%s)", end, this)
        }

        throw IndexOutOfBoundsException(formattedMessage)
    }
}

/**
 * Throws IllegalStateException with the given, possibly null, message when expr is false.
 */
fun checkState(message: String?, expr: Boolean) {
    if (!expr) {
        throw IllegalStateException(message)
    }
}

/**
 * A missing Content-Type header gives null. A present value is parsed by z7.A_2.e.
 */
fun Sa.r_2.getRequestContentType(): Sa.d_2? = this.a().get("Content-Type")?.let { z7.A_2.e(it) }

/**
 * Same as getRequestContentType, but the header is read through h on the response's a().
 */
fun Sa.s_2.getResponseContentType(): Sa.d_2? = a().h("Content-Type")?.let { z7.A_2.e(it) }

fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: h5.g_2,
    scale: h5.f_2,
    allowInexactSize: Boolean,
): Bitmap {
    if (this is BitmapDrawable) {
        val bitmap = this.bitmap
        // HARDWARE and null both map to ARGB_8888, so any returned bitmap has a software config,
        // which a Canvas can draw into.
        val safeConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
        if (bitmap.config == safeConfig) {
            // The original bitmap is returned only if its config already matches. It also needs
            // allowInexactSize, or a multiplier of exactly 1.0 computed from the requested size
            // and scale, where h5.g_2.c keeps the bitmap's own dimensions.
            if (allowInexactSize) {
                return bitmap
            }
            val originalSize = h5.g_2.c
            val multiplier = o3.h_2.c(
                bitmap.width,
                bitmap.height,
                if (size == originalSize) bitmap.width else l5.i_2.e(size.a, scale),
                if (size == originalSize) bitmap.height else l5.i_2.e(size.b, scale),
                scale,
            )
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }
    val mutated = mutate()
    // The source size comes from the wrapped bitmap when there is one, otherwise from the
    // intrinsic size. A non-positive value, such as a drawable without an intrinsic size, falls
    // back to 512.
    var srcWidth = (mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth
    if (srcWidth <= 0) {
        srcWidth = 512
    }
    var srcHeight = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
    if (srcHeight <= 0) {
        srcHeight = 512
    }
    val originalSize = h5.g_2.c
    val multiplier = o3.h_2.c(
        srcWidth,
        srcHeight,
        if (size == originalSize) srcWidth else l5.i_2.e(size.a, scale),
        if (size == originalSize) srcHeight else l5.i_2.e(size.b, scale),
        scale,
    )
    // The target size is the source size times the multiplier, so a 100 by 50 source with
    // multiplier 2.0 yields a 200 by 100 bitmap.
    val bitmapWidth = Lb.c_2.a(srcWidth * multiplier)
    val bitmapHeight = Lb.c_2.a(multiplier * srcHeight)
    val result = Bitmap.createBitmap(
        bitmapWidth,
        bitmapHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
    )
    // The drawable's bounds are saved, replaced with the bitmap's full size for drawing, and then
    // restored, so anyone else using the drawable sees the bounds it had before.
    val bounds = mutated.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
    mutated.draw(Canvas(result))
    mutated.setBounds(left, top, right, bottom)
    return result
}

suspend fun io.ktor.utils.io.z_2.readFromChannel(
    channel: io.ktor.utils.io.v_2,
    limit: Long,
): Long {
    // The count returned by o3.g_2.r is converted to Long. H2.K_2.v(channel) runs before the
    // caller receives that count.
    val written = (o3.g_2.r(this, channel, limit) as Number).toLong()
    H2.K_2.v(channel)
    return written
}
