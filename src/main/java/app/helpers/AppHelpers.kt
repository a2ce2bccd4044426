/*
 * Gathers unrelated top-level helpers into one JVM class named AppHelpers: Play services Task
 * utilities, Kotlin cast and arity checks, a compact open-hash table, coroutine delay helpers,
 * Markwon span cleanup, and several Jetpack Compose screens. The Task helpers share one shape:
 * attach a D7 listener for success, failure and cancel, wait or combine, then settle through
 * getResultOrThrow or taskForResult. createCompactHashTable picks the array width that tableGet,
 * tableSet and removeFromCompactTable read and write, with maskCombine packing chain links. Each
 * composable reads its arguments' change flags, either skips or emits its body, and finally gives
 * composerImpl.t() a lambda that re-invokes it with the same arguments.
 */
@file:JvmName("AppHelpers")
@file:Suppress("UNCHECKED_CAST")

package app.helpers

import P.L1_2
import P.M1_2
import P.U1_2

import U.V1_2
import U.l3_2
import U.x0_2

import Ud.F1_2
import Ud.N1_2

import X.b1_2
import X.k0_2
import X.t1_2
import X.u1_2
import X.w1_2

import Yb.L0_2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.Spanned
import android.widget.TextView

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.u0_2

import aws.sdk.kotlin.services.cognitoidentityprovider.model.ChallengeNameType

import com.google.android.gms.tasks.Task

import cyvinia.menstruationtracker.fertilityapp.R

import app.picker.D0_2

import io.ktor.http.URLProtocol

import io.noties.markwon.image.AsyncDrawableSpan

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.DateTimeException
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableCollection
import kotlin.jvm.internal.markers.KMutableList
import kotlin.jvm.internal.markers.KMutableMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinLocalDateTime

import app.layout2.Q0_2

import app.mainscreen.a0_2
import app.mainscreen.h0_2
import app.mainscreen.h1_2
import app.mainscreen.o0_2
import app.mainscreen.p0_2

import z7.Z0_2

// Name of this file's JVM class, dropped from sanitized stack traces.
private const val HELPERS_CLASS_NAME = "app.helpers.AppHelpers"

/**
 * Blocks the calling thread until the task finishes or the timeout passes, and differs from
 * awaitTask only in the bounded wait. The three X6.a_2 checks carry the main-thread and non-null
 * messages and run before any listener is attached.
 */
@Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
fun awaitWithTimeout(task: Task<*>, timeout: Long, unit: TimeUnit): Any? {
    X6.a_2.e2("Must not be called on the main application thread")
    X6.a_2.d2()
    X6.a_2.g2(task, "Task must not be null")
    X6.a_2.g2(unit, "TimeUnit must not be null")
    // An already finished task is settled at once, so no listener is registered and no wait
    // happens.
    if (task.isComplete) {
        return getResultOrThrow(task)
    }
    // One D7.j_2 is registered for all three outcomes so that whichever comes first releases the
    // wait on listener.a.
    val listener = D7.j_2()
    val executor = D7.i_2.b
    task.addOnSuccessListener(executor, listener)
    task.addOnFailureListener(executor, listener)
    task.addOnCanceledListener(executor, listener)
    // A false return from the bounded await means the time ran out before any outcome; the task
    // keeps running and its listeners stay attached.
    if (!listener.a.await(timeout, unit)) {
        throw TimeoutException("Timed out waiting for Task")
    }
    return getResultOrThrow(task)
}

/**
 * A null obj passes without a check; any other value must report the requested arity, or throwCce
 * fails with a target such as kotlin.jvm.functions.Function2 for arity 2.
 */
fun beforeCheckcastToFunctionOfArity(arity: Int, obj: Any?) {
    if (obj != null && !isFunctionOfArity(arity, obj)) {
        throwCce(obj, "kotlin.jvm.functions.Function$arity")
    }
}

/**
 * The returned D7.o_2 is handed back before the callable runs; Z0_2 receives both the task and the
 * callable and is run by the executor on its own schedule.
 */
fun callOnExecutor(executor: Executor, callable: Callable<*>): D7.o_2 {
    X6.a_2.g2(executor, "Executor must not be null")
    val task = D7.o_2()
    executor.execute(Z0_2(task, callable, 10))
    return task
}

fun closeQuietly(resource: l_2?) {
    if (resource != null) {
        // Only IOException is swallowed; a runtime exception from close() still propagates, and a
        // null resource is ignored.
        try {
            resource.close()
        } catch (e: IOException) {
        }
    }
}

/**
 * Sizes the bucket array used by tableGet, tableSet and removeFromCompactTable; the power-of-two
 * rule lets callers take hash and (buckets - 1) as the index. Examples: 3 is rejected, 256 gives a
 * ByteArray, 257 is rejected as not a power of two, 512 gives a ShortArray and 131072 an IntArray.
 */
fun createCompactHashTable(buckets: Int): Any {
    if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
        throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $buckets")
    }
    // The narrowest array type is chosen for the bucket count; tableGet reads the narrow types as
    // unsigned, so a ByteArray slot holds 0..255 and a ShortArray slot 0..65535.
    if (buckets <= 256) {
        return ByteArray(buckets)
    }
    if (buckets <= 65536) {
        return ShortArray(buckets)
    }
    return IntArray(buckets)
}

// Shifts a 16-byte block left by one bit and reduces with 0x87 when the top bit was set.
fun doubleBlock(block: ByteArray): ByteArray {
    if (block.size != 16) {
        throw IllegalArgumentException("value must be a block.")
    }
    val result = ByteArray(16)
    for (index in 0 until 16) {
        // Each byte is shifted left and masked to eight bits, dropping the bit that moves into the
        // previous byte.
        val shifted = (block[index].toInt() shl 1 and 0xfe).toByte()
        result[index] = shifted
        if (index < 15) {
            // For every byte but the last, the top bit of the following byte is carried into the
            // low bit, so the 16 bytes shift as one big-endian 128-bit value.
            result[index] = ((block[index + 1].toInt() shr 7 and 1) or shifted.toInt()).toByte()
        }
    }
    val last = result[15]
    // block[0] is sign-extended, so shr 7 yields -1 when its top bit is set and 0 otherwise;
    // anding with 0x87 then gives 0x87 or 0 without a branch. Example: block[0] = 0x80 makes the
    // last byte its shifted value xor 0x87.
    result[15] = ((block[0].toInt() shr 7 and 0x87) xor last.toInt()).toByte()
    return result
}

/**
 * The low half is masked because low.toLong() sign-extends. Example: high = 1, low = -1 gives
 * 0x1_FFFFFFFF; without the mask the sign bits would overwrite the high half and give -1.
 */
fun packInts(high: Int, low: Int): Long {
    return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
}

@OptIn(InternalCoroutinesApi::class)
suspend fun delayMillis(timeMillis: Long) {
    // Zero and negative delays return at once without suspending, so no dispatcher is consulted.
    if (timeMillis <= 0L) {
        return
    }
    suspendCancellableCoroutine<Unit> { continuation ->
        if (timeMillis < Long.MAX_VALUE) {
            delayOf(continuation.context).scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

suspend fun delayDuration(duration: Duration) {
    var millis = 0L
    if (duration.isPositive()) {
        // Adding 999999 ns before truncating rounds any fractional millisecond up: 1 ns becomes 1
        // ms, 1.5 ms becomes 2 ms and exactly 2 ms stays 2 ms. A non-positive duration leaves
        // millis at 0, which delayMillis returns from immediately.
        millis = (duration + 999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    }
    delayMillis(millis)
}

/**
 * Returns null for null text, empty text or text that is not Spanned; a Spanned text without such
 * spans gives an empty array instead.
 */
fun getAsyncDrawableSpans(view: TextView): Array<AsyncDrawableSpan>? {
    val text = view.text
    val length = text?.length ?: 0
    if (length != 0 && text is Spanned) {
        return text.getSpans(0, length, AsyncDrawableSpan::class.java)
    }
    return null
}

/**
 * Both this and taskForResult return a fresh D7.o_2 already settled by one call, q for the
 * exception and r for the result, so callers can use them where a finished task is needed.
 */
fun taskForException(exception: Exception): D7.o_2 {
    val task = D7.o_2()
    task.q(exception)
    return task
}

fun taskForResult(result: Any?): D7.o_2 {
    val task = D7.o_2()
    task.r(result)
    return task
}

/**
 * Matching is exact and case-sensitive against the listed wire strings of the AWS Cognito
 * challenge names.
 */
fun challengeNameTypeFromValue(value: String): ChallengeNameType {
    when (value) {
        "PASSWORD_VERIFIER" -> return ChallengeNameType.PasswordVerifier
        "SMS_MFA" -> return ChallengeNameType.SmsMfa
        "SOFTWARE_TOKEN_MFA" -> return ChallengeNameType.SoftwareTokenMfa
        "DEVICE_SRP_AUTH" -> return ChallengeNameType.DeviceSrpAuth
        "NEW_PASSWORD_REQUIRED" -> return ChallengeNameType.NewPasswordRequired
        "MFA_SETUP" -> return ChallengeNameType.MfaSetup
        "CUSTOM_CHALLENGE" -> return ChallengeNameType.CustomChallenge
        "SELECT_MFA_TYPE" -> return ChallengeNameType.SelectMfaType
        "ADMIN_NO_SRP_AUTH" -> return ChallengeNameType.AdminNoSrpAuth
        "DEVICE_PASSWORD_VERIFIER" -> return ChallengeNameType.DevicePasswordVerifier
        else -> {
        }
    }
    // Any other string, such as "sms_mfa" in lower case, is kept verbatim inside SdkUnknown rather
    // than failing.
    return ChallengeNameType.SdkUnknown(value)
}

/**
 * Looks only at the context's ContinuationInterceptor; if that element does not implement Delay,
 * the fallback Vb.N_2.a serves instead, so delayMillis always finds a scheduler.
 */
@OptIn(InternalCoroutinesApi::class)
fun delayOf(context: CoroutineContext): Delay {
    val element = context[ContinuationInterceptor]
    val delay = if (element is Delay) element else null
    return delay ?: Vb.N_2.a
}

/**
 * Returns the first element in the collection's own iteration order, or the given string when the
 * collection is empty.
 */
fun firstOrDefault(collection: AbstractCollection<*>, default: String): Any? {
    val iterator = collection.iterator()
    return if (iterator.hasNext()) iterator.next() else default
}

/**
 * A List is answered by index in constant time, and an empty List throws NoSuchElementException
 * explicitly.
 */
fun lastElement(iterable: Iterable<*>): Any? {
    if (iterable is List<*>) {
        if (iterable.isEmpty()) {
            throw NoSuchElementException()
        }
        return iterable[iterable.size - 1]
    }
    // Other iterables are walked to the end; next() is called before the first hasNext(), so an
    // empty iterable throws NoSuchElementException from its iterator.
    val iterator = iterable.iterator()
    var element: Any?
    do {
        element = iterator.next()
    } while (iterator.hasNext())
    return element
}

/**
 * Takes the first element of c, reads its a field as epoch milliseconds and returns the calendar
 * day in UTC, independent of the device zone.
 */
fun Ee.b_2.firstEntryDate(): LocalDate {
    val timestamp = c.first().a
    val instant = java.time.Instant.ofEpochMilli(timestamp).toKotlinInstant()
    val dateTime = instant.toLocalDateTimeChecked(TimeZone.UTC)
    return dateTime.date
}

/**
 * Pulls the symptom items from either of two states, d from qe.e_2 and a from qe.d_2; every other
 * state and null give null.
 */
fun symptomItemsOf(state: qe.f_2?): Sb.b_2? {
    return if (state is qe.e_2) state.d else if (state is qe.d_2) state.a else null
}

/**
 * Builds the exception without throwing it; the offset in the message is always printed as 0.
 */
fun offsetLengthOutOfBounds(length: Int, arrayLength: Int): IndexOutOfBoundsException {
    return IndexOutOfBoundsException("0 (offset) + $length (length) > $arrayLength (array.length)")
}

/**
 * Runs once per install: the early return relies on the proxy_notification_initialized flag read
 * through md.j_2.W.
 */
fun initProxyNotification(context: Context) {
    if (md.j_2.W(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    var delegationEnabled: Boolean
    try {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager
        if (packageManager != null) {
            // Flag 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData would
            // not be filled from the manifest.
            val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
            if (applicationInfo != null) {
                val metaData = applicationInfo.metaData
                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    // Delegation counts as enabled whenever the manifest key is missing, the
                    // package manager or application info is absent, or the package lookup fails.
                    delegationEnabled = true
                }
            } else {
                delegationEnabled = true
            }
        } else {
            delegationEnabled = true
        }
    } catch (e: PackageManager.NameNotFoundException) {
        delegationEnabled = true
    }
    // From API level 29 the H2.q_2 runnable is run on the calling thread with the delegation flag
    // and a D7.h_2; on older levels only a completed task is built and dropped.
    if (Build.VERSION.SDK_INT >= 29) {
        val completionSource = D7.h_2()
        H2.q_2(context, delegationEnabled, completionSource).run()
    } else {
        taskForResult(null)
    }
}

/**
 * Returns true only when obj is a Kotlin Function whose arity equals the argument; non-functions
 * and null give false.
 */
fun isFunctionOfArity(arity: Int, obj: Any?): Boolean {
    var result = false
    if (obj is Function<*>) {
        // A FunctionBase reports its arity directly, which covers lambdas of any parameter count;
        // otherwise the first matching FunctionN interface from 0 to 8 decides.
        val actualArity = if (obj is FunctionBase<*>) {
            obj.arity
        } else if (obj is Function0<*>) {
            0
        } else if (obj is Function1<*, *>) {
            1
        } else if (obj is Function2<*, *, *>) {
            2
        } else if (obj is Function3<*, *, *, *>) {
            3
        } else if (obj is Function4<*, *, *, *, *>) {
            4
        } else if (obj is Function5<*, *, *, *, *, *>) {
            5
        } else if (obj is Function6<*, *, *, *, *, *, *>) {
            6
        } else if (obj is Function7<*, *, *, *, *, *, *, *>) {
            7
        } else if (obj is Function8<*, *, *, *, *, *, *, *, *>) {
            8
        } else if (obj is f0.a_2) {
            9
        } else {
            -1
        }
        if (actualArity == arity) {
            result = true
        }
    }
    return result
}

/**
 * Lists without KMappedMarker, such as java.util.ArrayList, count as mutable; a Kotlin class
 * implementing only the read-only List carries the marker without KMutableList and counts as not
 * mutable.
 */
fun isMutableList(obj: Any?): Boolean {
    return obj is List<*> && (obj !is KMappedMarker || obj is KMutableList)
}

/**
 * Compares the protocol name exactly, so only "https" and "wss" count; "http", "ws" and upper-case
 * names give false.
 */
fun URLProtocol.isSecureScheme(): Boolean {
    return name == "https" || name == "wss"
}

fun wrapArray(array: Array<Any?>): s.S_2 {
    return s.S_2(array)
}

/**
 * java.util.concurrent.CancellationException has no cause constructor, so the cause is attached
 * after construction.
 */
fun newCancellationException(message: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(message)
    // initCause accepts null here and is called only once on the new instance, so it cannot hit an
    // already-set cause.
    exception.initCause(cause)
    return exception
}

/**
 * The code point is printed in lower-case hex without a prefix, for example 0xD800 appears as
 * d800.
 */
fun throwMalformedCodePoint(codePoint: Int) {
    throw IllegalArgumentException("Malformed code-point " + Integer.toHexString(codePoint) + " found")
}

/**
 * Takes bits outside mask from prefix and bits inside mask from suffix. Example: prefix 0x2A,
 * suffix 5, mask 7 gives 0x28 or 5 = 0x2D; removeFromCompactTable uses this to change a link while
 * keeping the hash prefix.
 */
fun maskCombine(prefix: Int, suffix: Int, mask: Int): Int {
    return (prefix and mask.inv()) or (suffix and mask)
}

/**
 * Wraps the H2.K_2.i call in one layout node whose modifier carries the j0.r_2 argument, dh.b_2.f,
 * dh.a_2.L1 and q0.X_2.a.
 */
fun LottieAnimationBox(composition: m5.c_2, modifier: j0.r_2?, composer: X.o_2, changed: Int, defaults: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(-211175101)
    val emptyModifier = j0.o_2.b
    // Bit 2 of defaults replaces the modifier with j0.o_2.b; boxModifier, not the raw argument, is
    // what the restart lambda later receives.
    val boxModifier: j0.r_2? = if ((defaults and 2) != 0) emptyModifier else modifier
    val decoratedModifier = androidx.compose.foundation.layout.e_2.w(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.c(boxModifier,
        dh.b_2.f), dh.a_2.L1, q0.X_2.a), false, 3)
    val measurePolicy = B.u_2.e(j0.b_2.a, false)
    val compositeKey = composerImpl.P
    val localMap = composerImpl.n()
    val materialized = j0.a_2.d(composerImpl, decoratedModifier)
    H0.l_2.n.javaClass
    val constructor = H0.k_2.b
    // The node sequence needs composerImpl.a to be an X.f_2; the Z() opened below is matched by
    // the r(true) after the H2.K_2.i call.
    if (composerImpl.a !is X.f_2) {
        Vb.L_2.A()
        throw NullPointerException()
    }
    composerImpl.Z()
    if (composerImpl.O) {
        composerImpl.m(constructor)
    } else {
        composerImpl.i0()
    }
    V3.m_2.w(composerImpl, measurePolicy, H0.k_2.g)
    V3.m_2.w(composerImpl, localMap, H0.k_2.f)
    val setCompositeKey = H0.k_2.j
    if (composerImpl.O || composerImpl.K() != compositeKey) {
        com.amplifyframework.auth.cognito.actions.a_2.t(compositeKey, composerImpl, compositeKey, setCompositeKey)
    }
    V3.m_2.w(composerImpl, materialized, H0.k_2.d)
    // The composition is laid out with j0.b_2.i alignment inside the node, starting from the empty
    // modifier rather than boxModifier.
    val centered = androidx.compose.foundation.layout.b_2.a.a(emptyModifier, j0.b_2.i)
    H2.K_2.i(composition, centered, false, false, 0.0f, Int.MAX_VALUE, false, false, false, null, false, false, null,
        null, false, false, null, false, null, composerImpl, 1572872, 0, 0, 2097084)
    composerImpl.r(true)
    // The restart lambda re-invokes this function with the same composition, modifier, changed and
    // defaults values.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = Ye.J_2(composition, boxModifier, changed, defaults, 0)
    }
}

/**
 * Entry composable for the home destination: it resolves two view models and the modal states,
 * collects two event flows from the home view model, and hands everything to HomeScreen together
 * with repacked change flags.
 */
fun HomeRoute(
    openSource: String?, isInitialOpen: Boolean, initialDialog: wf.f_2?, localPush: Le.y_2?,
    backStackEntry: e2.o_2, navActionHandler: Function1<Any?, Unit>, onContactSupport: Function0<Unit>,
    onOpenPrivacyPolicy: Function0<Unit>, onOpenTermsOfUse: Function0<Unit>, onOpenSubscriptionTerms: Function0<Unit>,
    onOpenFAQ: Function0<Unit>, composer: X.o_2, changed: Int, changed1: Int, defaults: Int
) {
    val composerImpl = composer as X.s_2
    composerImpl.X(-1851556086)
    // Bits 1, 2, 4 and 8 of defaults reset source, isInitialOpen, initialDialog and localPush to
    // null, false, null and null.
    val source = if ((defaults and 1) != 0) null else openSource
    var initialOpen = isInitialOpen
    if ((defaults and 2) != 0) {
        initialOpen = false
    }
    val dialog = if ((defaults and 4) != 0) null else initialDialog
    val push = if ((defaults and 8) != 0) null else localPush
    val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
    composerImpl.W(-1614864554)
    // Both view models are resolved from the store owner found by a2.b_2.a; when none is found an
    // IllegalStateException stops composition.
    val storeOwner: u0_2 = a2.b_2.a(composerImpl)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras = md.j_2.N(storeOwner, composerImpl)
    val koinScope = Vc.b_2.a(composerImpl)
    val homeViewModelInstance = md.j_2.t0(o0_2::class, storeOwner.viewModelStore, null, extras, null, koinScope, null)
    composerImpl.r(false)
    val homeViewModel = homeViewModelInstance as o0_2
    composerImpl.W(-1614864554)
    val subscriptionStoreOwner: u0_2 = a2.b_2.a(composerImpl)
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val subscriptionExtras = md.j_2.N(subscriptionStoreOwner, composerImpl)
    val subscriptionScope = Vc.b_2.a(composerImpl)
    val subscriptionViewModelInstance = md.j_2.t0(eh.k_2::class, subscriptionStoreOwner.viewModelStore, null,
        subscriptionExtras, null, subscriptionScope, null)
    composerImpl.r(false)
    val subscriptionViewModel = subscriptionViewModelInstance as eh.k_2
    // uiState is read from homeViewModel.s; the confirmValueChange lambda below is rebuilt
    // whenever uiState's change check reports true, so the auth sheet always sees the current
    // state object.
    val uiState = P3.E_2.l(homeViewModel.s, composerImpl, 8)
    val hidden = M1_2.Hidden
    composerImpl.V(-1967779124)
    val uiStateChanged = composerImpl.g(uiState)
    var rememberedConfirm = composerImpl.K()
    val empty = X.n_2.a
    if (uiStateChanged || rememberedConfirm === empty) {
        rememberedConfirm = app.compose.transition.U_2(uiState, 14)
        composerImpl.f0(rememberedConfirm)
    }
    val confirmValueChange = rememberedConfirm as Function1<Any?, Any?>
    composerImpl.r(false)
    // Three sheet states start Hidden; only the auth sheet gets the confirm lambda, the other two
    // pass null.
    val authModalState: L1_2 = androidx.compose.material.b_2.c(hidden, confirmValueChange, true, composerImpl, 3078, 2)
    composerImpl.V(290222847)
    val firstModalState: L1_2 = androidx.compose.material.b_2.c(hidden, null, true, composerImpl, 3078, 6)
    val secondModalState: L1_2 = androidx.compose.material.b_2.c(hidden, null, true, composerImpl, 3078, 6)
    composerImpl.V(-863300787)
    // The h0_2 holder is created only when its slot is empty, so it keeps the first three sheet
    // states for the life of this call site.
    var rememberedModals = composerImpl.K()
    if (rememberedModals === empty) {
        rememberedModals = h0_2(firstModalState, secondModalState, authModalState)
        composerImpl.f0(rememberedModals)
    }
    val modalStates = rememberedModals as h0_2
    composerImpl.r(false)
    composerImpl.r(false)
    composerImpl.V(-1967778781)
    val modalsChanged = composerImpl.g(modalStates)
    // The collector for homeViewModel.p is rebuilt when modalStates changes; homeViewModel.r goes
    // to a fresh wf.t_2 that calls navActionHandler.
    var rememberedCollector = composerImpl.K()
    if (modalsChanged || rememberedCollector === empty) {
        rememberedCollector = L.b_2(13, modalStates)
        composerImpl.f0(rememberedCollector)
    }
    val modalCollector = rememberedCollector as Yb.j_2
    composerImpl.r(false)
    X6.a_2.u(homeViewModel.p, modalCollector, composerImpl, 72)
    val navigationCollector = wf.t_2(navActionHandler, context, 0)
    X6.a_2.u(homeViewModel.r, navigationCollector, composerImpl, 72)
    composerImpl.V(-1967777361)
    // The source is fixed at first composition: an explicit source wins, otherwise "local_push"
    // when a push is present, otherwise null; later changes to openSource do not update it.
    var rememberedSource = composerImpl.K()
    if (rememberedSource === empty) {
        rememberedSource = if (source == null) {
            if (push != null) "local_push" else null
        } else {
            source
        }
        composerImpl.f0(rememberedSource)
    }
    val resolvedSource = rememberedSource as String?
    composerImpl.r(false)
    // Both flags are created through V3.s_2.O with empty inputs and the wf.c_2.g and wf.c_2.e
    // initialisers; the Unit-keyed effect after them gets the back stack entry and initialOpen.
    val entryHandledState = V3.s_2.O(arrayOf<Any?>(), null, null, wf.c_2.g, composerImpl, 3080, 6) as X.n0_2
    val bannerVisibleState = V3.s_2.O(arrayOf<Any?>(), null, null, wf.c_2.e, composerImpl, 3080, 6) as X.n0_2
    X.u_2.f(Unit, wf.u_2(backStackEntry, initialOpen, entryHandledState, bannerVisibleState, null), composerImpl)
    val state = uiState.value as p0_2
    val bannerVisible = bannerVisibleState.value as Boolean
    val onHomeAction = wf.v_2(0, homeViewModel)
    val subscriptionAction = qh.c_2(subscriptionViewModel)
    composerImpl.V(-1967776221)
    val bannerChanged = composerImpl.g(bannerVisibleState)
    val rememberedSetter = composerImpl.K()
    val onBannerVisibleChange = (if (bannerChanged || rememberedSetter === empty) app.compose.transition.T_2.f(bannerVisibleState, 29,
        composerImpl) else rememberedSetter) as Function1<Any?, Unit>
    composerImpl.r(false)
    // Repacks this function's three-bit groups into HomeScreen's layout. changed shl 3 moves
    // dialog from bits 7-9 to 10-12 and localPush from 10-12 to 13-15; changed shl 6 moves
    // navActionHandler from 16-18 to 22-24; 0x180 sets source's group to 3, which passes
    // HomeScreen's skip test without comparing it.
    val shiftedChanged = changed shl 3
    val shiftedChanged1 = changed shr 18
    // changed shr 18 moves the four link callbacks from bits 19-30 into groups 1-4 of HomeScreen's
    // second flag word, and changed1 shl 12 moves onOpenFAQ from bits 1-3 to 13-15. State,
    // modalStates and banner groups stay 0 so HomeScreen checks those arguments itself.
    HomeScreen(state, modalStates, resolvedSource, dialog, push, bannerVisible, onBannerVisibleChange, navActionHandler,
        onHomeAction, subscriptionAction, onContactSupport, onOpenPrivacyPolicy, onOpenTermsOfUse,
        onOpenSubscriptionTerms, onOpenFAQ, composerImpl,
        (shiftedChanged and 0xe000) or ((shiftedChanged and 0x1c00) or 0x180) or ((changed shl 6) and 0x1c00000),
        (shiftedChanged1 and 0x1c00) or ((shiftedChanged1 and 0xe) or (shiftedChanged1 and 0x70) or (shiftedChanged1 and 0x380))
            or ((changed1 shl 12) and 0xe000))
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = wf.w_2(source, initialOpen, dialog, push, backStackEntry, navActionHandler, onContactSupport,
            onOpenPrivacyPolicy, onOpenTermsOfUse, onOpenSubscriptionTerms, onOpenFAQ, changed, changed1, defaults)
    }
}

/**
 * Builds the home screen body from two further view models, a saveable dialog state, a highlight
 * sheet state and a selected-index state, and provides that index through a local to the content
 * lambda. A loading overlay is stacked on top when screenViewModel.e is true.
 */
fun HomeScreen(
    state: p0_2, modalStates: h0_2, source: String?, dialog: wf.f_2?, localPush: Le.y_2?, bannerVisible: Boolean,
    onBannerVisibleChange: Function1<Any?, Unit>, navActionHandler: Function1<Any?, Unit>,
    onHomeAction: Function1<Any?, Unit>, subscriptionAction: qh.c_2, onContactSupport: Function0<Unit>,
    onOpenPrivacyPolicy: Function0<Unit>, onOpenTermsOfUse: Function0<Unit>, onOpenSubscriptionTerms: Function0<Unit>,
    onOpenFAQ: Function0<Unit>, composer: X.o_2, changed: Int, changed1: Int
) {
    val composerImpl = composer as X.s_2
    composerImpl.X(178880768)
    // Each argument owns three bits of changed, from bit 1 upward (state 1-3, modalStates 4-6,
    // source 7-9 and so on). A group the caller left at 0 is filled with 4 when composerImpl.g, h
    // or i returns true for that argument and 2 otherwise; a nonzero group is kept as passed.
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modalStates)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(source)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(dialog)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.g(localPush)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.h(bannerVisible)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.i(onBannerVisibleChange)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.i(navActionHandler)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onHomeAction)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composerImpl.g(subscriptionAction)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (composerImpl.i(onContactSupport)) 4 else 2) else changed1
    if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onOpenPrivacyPolicy)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onOpenTermsOfUse)) 256 else 128)
    }
    if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onOpenSubscriptionTerms)) 2048 else 1024)
    }
    val dirtyLast = if ((changed1 and 0xe000) == 0) dirty1 or (if (composerImpl.i(onOpenFAQ)) 16384 else 8192) else dirty1
    // Skipping requires every group to read as unchanged: 0x5b6db6db keeps bit 0 plus each group's
    // low and high bit, and 306783378 is 0x12492492, low bit set and high bit clear in all ten
    // groups. 0xb6db and 9362 do the same for five groups of dirtyLast. A group of 4 leaves its
    // low bit clear and forces the body to run.
    if ((dirty and 0x5b6db6db) == 306783378 && (dirtyLast and 0xb6db) == 9362 && composerImpl.A()) {
        composerImpl.P()
    } else {
        composerImpl.W(-1614864554)
        val storeOwner: u0_2 = a2.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = md.j_2.N(storeOwner, composerImpl)
        val koinScope = Vc.b_2.a(composerImpl)
        val screenViewModelInstance = md.j_2.t0(h1_2::class, storeOwner.viewModelStore, null, extras, null, koinScope, null)
        composerImpl.r(false)
        val screenViewModel = screenViewModelInstance as h1_2
        composerImpl.W(-1614864554)
        val cardsStoreOwner: u0_2 = a2.b_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val cardsExtras = md.j_2.N(cardsStoreOwner, composerImpl)
        val cardsScope = Vc.b_2.a(composerImpl)
        val cardsViewModelInstance = md.j_2.t0(af.o_2::class, cardsStoreOwner.viewModelStore, null, cardsExtras, null,
            cardsScope, null)
        composerImpl.r(false)
        val cardsViewModel = cardsViewModelInstance as af.o_2
        val rememberedScope = composerImpl.K()
        val empty = X.n_2.a
        val coroutineScope = ((if (rememberedScope === empty) app.compose.transition.T_2.i(X.u_2.l(EmptyCoroutineContext, composerImpl),
            composerImpl) else rememberedScope) as X.E_2).a
        val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
        // The launcher result is routed to screenViewModel through wf.v_2 with tag 1, while wf.v_2
        // with tag 0 in HomeRoute wraps the home view model.
        val launcher = V3.r_2.d0(h.c_2(0), wf.v_2(1, screenViewModel), composerImpl)
        val saveableInputs = arrayOf<Any?>()
        composerImpl.V(-1789954386)
        // A value of 2048 or 16384 means the dialog or localPush group was set to 4 above, so the
        // initialiser is rebuilt from the new pair.
        val dialogInputsChanged = ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384)
        var rememberedInit = composerImpl.K()
        if (dialogInputsChanged || rememberedInit === empty) {
            rememberedInit = nf.b_2(localPush, 12, dialog)
            composerImpl.f0(rememberedInit)
        }
        val initialDialog = rememberedInit as Function0<Any?>
        composerImpl.r(false)
        val dialogState = V3.s_2.O(saveableInputs, null, null, initialDialog, composerImpl, 8, 6) as X.n0_2
        // A null push gives null, and the comparison with true treats null as false, so only a
        // DailyHighlight push opens the sheet Expanded with the "push_open" label; all other cases
        // start Collapsed with "preview_card_click".
        val isDailyHighlight: Boolean? = if (localPush != null) localPush.b == pe.g_2.DailyHighlight else null
        val trueValue = true
        val highlightSheetState = X6.a_2.P3(if (isDailyHighlight == trueValue) D0_2.Expanded else D0_2.Collapsed,
            if_.f_2(null,
                if ((if (localPush != null) localPush.b == pe.g_2.DailyHighlight else null) == trueValue) "push_open"
                else "preview_card_click", 1), composerImpl, 0, 0)
        X6.a_2.u(screenViewModel.i0, wf.y_2(navActionHandler, coroutineScope, launcher, context, dialogState,
            highlightSheetState, 0), composerImpl, 72)
        // This effect is keyed on the current dialog value, so it restarts each time dialogState
        // holds a different dialog.
        X.u_2.f(dialogState.value as wf.f_2?, wf.z_2(screenViewModel, dialogState, null), composerImpl)
        V3.s_2.a(P3.E_2.l(screenViewModel.C0, composerImpl, 8).value as Boolean, wf.c_2.i, composerImpl, 48, 0)
        val scrollState: Q0_2 = androidx.compose.foundation.a_2.o(composerImpl)
        val firstListState = C.J_2.a(0, composerImpl, 3)
        val secondListState = C.J_2.a(0, composerImpl, 3)
        val rememberedContentScope = composerImpl.K()
        val contentScope = ((if (rememberedContentScope === empty) app.compose.transition.T_2.i(X.u_2.l(EmptyCoroutineContext, composerImpl),
            composerImpl) else rememberedContentScope) as X.E_2).a
        composerImpl.V(-1789950786)
        // The selected index starts at 0 and is created once; the same object is handed to the
        // local and to the content lambda.
        var rememberedIndex = composerImpl.K()
        if (rememberedIndex === empty) {
            rememberedIndex = P3.b_2.t(0)
            composerImpl.f0(rememberedIndex)
        }
        val selectedIndexState = rememberedIndex as k0_2
        composerImpl.r(false)
        val selectedIndexLocal: u1_2 = wf.d_2.a
        val selectedIndex = selectedIndexState as b1_2
        N1_2.c(selectedIndexLocal.c(selectedIndex.e()),
            f0.d_2.b(-1216096832,
                app.mainscreen.I_2(screenViewModel, state, modalStates, onHomeAction, subscriptionAction, highlightSheetState,
                    navActionHandler, dialogState, contentScope, firstListState, selectedIndex, source, scrollState,
                    bannerVisible, onBannerVisibleChange, secondListState, cardsViewModel, localPush, onContactSupport,
                    onOpenPrivacyPolicy, onOpenTermsOfUse, onOpenSubscriptionTerms, onOpenFAQ, coroutineScope),
                composerImpl), composerImpl, 56)
        // Reads screenViewModel.e on every composition and shows LoadingOverlay above the content
        // while it is true.
        if (P3.E_2.l(screenViewModel.e, composerImpl, 8).value as Boolean) {
            LoadingOverlay(composerImpl, 0)
        }
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = app.mainscreen.J_2(state, modalStates, source, dialog, localPush, bannerVisible, onBannerVisibleChange,
            navActionHandler, onHomeAction, subscriptionAction, onContactSupport, onOpenPrivacyPolicy, onOpenTermsOfUse,
            onOpenSubscriptionTerms, onOpenFAQ, changed, changed1)
    }
}

/**
 * Lays out three sheets through Wg.b_2.a, driven by state.b and modalStates.b, and turns their
 * dismissals into onModalEvent calls.
 */
fun HomeModalSheets(state: p0_2, modalStates: h0_2, onModalEvent: Function1<Any?, Unit>,
    content: Function2<Any?, Any?, Unit>, composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(1352812838)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modalStates)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onModalEvent)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 2048 else 1024)
    }
    // Same skip rule as HomeScreen for four groups: 0x16db keeps bit 0 and each group's low and
    // high bit, and 1170 is 0x492.
    if ((dirty and 0x16db) == 1170 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val activity = app.picker.Y_2.y(composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context)
        val authModalState = modalStates.c
        composerImpl.V(-198042504)
        val eventBits = dirty and 0x380
        // The auth sheet effect is rebuilt when modalStates (32) or onModalEvent (256) was flagged
        // as different, and restarts whenever authModalState changes.
        val effectInputsChanged = ((dirty and 0x70) == 32) or (eventBits == 256)
        var rememberedEffect = composerImpl.K()
        val empty = X.n_2.a
        if (effectInputsChanged || rememberedEffect === empty) {
            rememberedEffect = app.mainscreen.K_2(modalStates, onModalEvent, null)
            composerImpl.f0(rememberedEffect)
        }
        val authModalEffect = rememberedEffect as Function2<Any?, Any?, Any?>
        composerImpl.r(false)
        X.u_2.f(authModalState, authModalEffect, composerImpl)
        val visible = state.b
        composerImpl.V(-198042011)
        // Each dismiss callback passes its own index 1, 2 or 3 to T_2.m with onModalEvent, and is
        // rebuilt only when onModalEvent's group reads 256.
        val rememberedFirst = composerImpl.K()
        val onFirstDismiss = (if (eventBits == 256 || rememberedFirst === empty) app.compose.transition.T_2.m(1, onModalEvent, composerImpl)
            else rememberedFirst) as Function0<Unit>
        composerImpl.r(false)
        composerImpl.V(-198041925)
        val rememberedSecond = composerImpl.K()
        val onSecondDismiss = (if (eventBits == 256 || rememberedSecond === empty) app.compose.transition.T_2.m(2, onModalEvent, composerImpl)
            else rememberedSecond) as Function0<Unit>
        composerImpl.r(false)
        composerImpl.V(-198041848)
        val rememberedThird = composerImpl.K()
        val onThirdDismiss = (if (eventBits == 256 || rememberedThird === empty) app.compose.transition.T_2.m(3, onModalEvent, composerImpl)
            else rememberedThird) as Function0<Unit>
        composerImpl.r(false)
        val sheetsContent = f0.d_2.b(-1400921877, U.n0_2(modalStates, state, onModalEvent, activity, content), composerImpl)
        Wg.b_2.a(visible, modalStates.b, onFirstDismiss, onSecondDismiss, onThirdDismiss, null, sheetsContent, composerImpl,
            1572928, 32)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = V1_2(state, modalStates, onModalEvent, content, changed, 12)
    }
}

fun ignoreReceiver(receiver: u.t_2) {
}

/**
 * Unlinks one entry from a chained table sized by createCompactHashTable. Table slots hold entry
 * index plus 1, with 0 for an empty bucket; each entries value keeps the hash bits above mask and
 * the next link, also plus 1, in the bits under mask. Only links change: the entries, keys and
 * values slots at the returned index are left as they were.
 */
fun removeFromCompactTable(key: Any?, value: Any?, mask: Int, table: Any, entries: IntArray, keys: Array<Any?>,
    values: Array<Any?>?): Int {
    val hash = c8.b_2.y(key)
    val tableIndex = hash and mask
    var next = tableGet(tableIndex, table)
    if (next == 0) {
        return -1
    }
    // Comparing the hash bits above mask first rejects most non-matching entries before calling
    // o3.g_2.v on the keys.
    val hashPrefixMask = mask.inv()
    val hashPrefix = hash and hashPrefixMask
    var lastEntryIndex = -1
    while (true) {
        val entryIndex = next - 1
        val entry = entries[entryIndex]
        // With values null only the key is compared; otherwise o3.g_2.v must also accept the
        // value, so a key stored with a different value is not removed.
        if ((entry and hashPrefixMask) == hashPrefix && o3.g_2.v(key, keys[entryIndex])
            && (values == null || o3.g_2.v(value, values[entryIndex]))) {
            // Example with mask 7: an entry 0x2A has prefix 0x28 and link 2. Removing it writes 2
            // into the bucket when it was the chain head, or into the previous entry's low bits
            // through maskCombine, keeping that entry's own prefix.
            val newNext = entry and mask
            if (lastEntryIndex == -1) {
                tableSet(tableIndex, table, newNext)
            } else {
                entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask)
            }
            // The zero-based index of the removed entry is returned; -1 means an empty bucket or
            // no match along the chain.
            return entryIndex
        }
        // A zero link ends the chain, so a missing key stops here with -1.
        val nextEntry = entry and mask
        if (nextEntry == 0) {
            return -1
        }
        lastEntryIndex = entryIndex
        next = nextEntry
    }
}

/**
 * Keeps index to itself, removes the elements after it for which predicate.apply is true, then
 * removes every element from from up to to minus 1. Example: [a,b,c,d,e], from 1, to 3, predicate
 * true only for e: e is removed, then c and b, leaving [a,d].
 */
fun removeMatchingAfter(list: MutableList<Any?>, predicate: j8.l_2, from: Int, to: Int) {
    // Both loops run from high to low index so each removal shifts only elements already visited.
    for (index in list.size - 1 downTo to + 1) {
        if (predicate.apply(list[index])) {
            list.removeAt(index)
        }
    }
    for (index in to - 1 downTo from) {
        list.removeAt(index)
    }
}

/**
 * Passes the callback and a fill modifier to V3.j_2.c with an if_.q_2 content lambda holding the
 * goal and the height flag.
 */
fun GoalQuestionScreen(userGoal: oe.j_2, isSmallHeight: Boolean, shouldAdaptToSmallHeight: Function0<Unit>,
    composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(330237223)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(userGoal)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.h(isSmallHeight)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(shouldAdaptToSmallHeight)) 256 else 128)
    }
    // Same skip rule as HomeScreen for three groups: 0x2db keeps bit 0 and each group's low and
    // high bit, and 146 is 0x92.
    if ((dirty and 0x2db) == 146 && composerImpl.A()) {
        composerImpl.P()
    } else {
        // dirty shr 6 and 0xe moves shouldAdaptToSmallHeight's flags from bits 7-9 to bits 1-3,
        // the group of V3.j_2.c's first argument; 0x1b0 fixes the next two groups to 3.
        V3.j_2.c(shouldAdaptToSmallHeight, androidx.compose.foundation.layout.e_2.c,
            f0.d_2.b(-474342493, if_.q_2(2, userGoal, isSmallHeight), composerImpl), composerImpl,
            (dirty shr 6 and 0xe) or 0x1b0, 0)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = eg.t_2(userGoal, isSmallHeight, shouldAdaptToSmallHeight, changed, 1)
    }
}

/**
 * Narrow arrays are read unsigned, so a stored byte -56 comes back as 200, matching what tableSet
 * stored.
 */
fun tableGet(index: Int, table: Any): Int {
    if (table is ByteArray) {
        return table[index].toInt() and 0xff
    }
    if (table is ShortArray) {
        return table[index].toInt() and 0xffff
    }
    return (table as IntArray)[index]
}

/**
 * Bit 1 of defaults substitutes xg.q_2.a for onContinue, and dirty or 6 sets its group to 3 so it
 * is never compared.
 */
fun PregnancyIntroContent(changed: Int, defaults: Int, composer: X.o_2, onContinue: Function0<Unit>) {
    val composerImpl = composer as X.s_2
    composerImpl.X(-1871240529)
    var continueAction = onContinue
    val defaultContinue = defaults and 1
    val dirty = if (defaultContinue != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.i(continueAction)) 4 else 2) or changed
    } else {
        changed
    }
    // Skips when the single group reads 2 under mask 0xb and bit 0 is clear, the one-argument form
    // of HomeScreen's rule.
    if ((dirty and 0xb) == 2 && composerImpl.A()) {
        composerImpl.P()
    } else {
        if (defaultContinue != 0) {
            continueAction = xg.q_2.a
        }
        androidx.compose.foundation.layout.a_2.a(androidx.compose.foundation.layout.a_2.A(androidx.compose.foundation.layout.e_2.c),
            null, false, f0.d_2.b(1686070169, Le.s_2(13, continueAction), composerImpl), composerImpl, 3072, 6)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The restart lambda gets continueAction after any default substitution, together with the
        // original defaults.
        scope.d = xg.l_2(continueAction, changed, defaults, 1)
    }
}

/**
 * Values are truncated to the array width: 200 stored in a ByteArray becomes -56, which tableGet
 * reads back as 200, while 300 would lose its high bits.
 */
fun tableSet(index: Int, table: Any, value: Int) {
    if (table is ByteArray) {
        table[index] = value.toByte()
    } else if (table is ShortArray) {
        table[index] = value.toShort()
    } else {
        (table as IntArray)[index] = value
    }
}

/**
 * Shows PregnancyIntroContent with zero flags and an xg.o_2 callback; there is no skip check, so
 * the body runs on every recomposition of this function.
 */
fun PregnancyIntroScreen(rootViewModel: onboarding7.H_2, composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(-1214314877)
    PregnancyIntroContent(0, 0, composerImpl, xg.o_2(rootViewModel, 1))
    // Keyed on Unit, this effect is started once for this call site and is not restarted by later
    // recompositions.
    X.u_2.f(Unit, xg.r_2(rootViewModel, null), composerImpl)
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = xg.d_2(rootViewModel, changed, 2)
    }
}

/**
 * The message uses the runtime class name, or "null", then the target, such as java.util.ArrayList
 * cannot be cast to kotlin.collections.MutableMap.
 */
fun throwCce(obj: Any?, className: String): Nothing {
    val message = (if (obj == null) "null" else obj.javaClass.name) + " cannot be cast to " + className
    val exception = ClassCastException(message)
    Intrinsics.j(HELPERS_CLASS_NAME, exception)
    throw exception
}

/**
 * Puts a dimmed full-size layer over its parent, with U1_2.a drawn at size 44f in the centre.
 */
fun LoadingOverlay(composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(260237793)
    // With no parameters, only changed equal to 0 and A() returning true skip the body.
    if (changed == 0 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val emptyModifier = j0.o_2.b
        // The layer passes q0.A_2.b with 0.4f to the background call and attaches wf.c_2.v through
        // a_2.j.
        val overlayModifier = androidx.compose.foundation.a_2.j(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.e_2.c,
            q0.A_2.b(q0.A_2.b, 0.4f), q0.X_2.a), false, null, wf.c_2.v, 6)
        val measurePolicy = B.u_2.e(j0.b_2.a, false)
        val compositeKey = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = j0.a_2.d(composerImpl, overlayModifier)
        H0.l_2.n.javaClass
        val constructor = H0.k_2.b
        if (composerImpl.a !is X.f_2) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composerImpl, measurePolicy, H0.k_2.g)
        V3.m_2.w(composerImpl, localMap, H0.k_2.f)
        val setCompositeKey = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != compositeKey) {
            com.amplifyframework.auth.cognito.actions.a_2.t(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        V3.m_2.w(composerImpl, materialized, H0.k_2.d)
        U1_2.a(0.0f, 0, 0, 30, 0L, 0L, composerImpl,
            androidx.compose.foundation.layout.b_2.a.a(androidx.compose.foundation.layout.e_2.o(emptyModifier, 44f),
                j0.b_2.i))
        composerImpl.r(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = e.x_2(changed, 9)
    }
}

/**
 * Google maps to "google" and Apple to "apple"; every other provider throws
 * IllegalArgumentException naming the enum constant, before any request is built.
 */
fun te.k_2.toSocialLoginRequest(): F1_2 {
    val provider = a
    val socialNetwork = when (provider) {
        xd.a_2.Google -> "google"
        xd.a_2.Apple -> "apple"
        else -> {
            throw IllegalArgumentException(a.name + " is not supported currently by this request")
        }
    }
    return F1_2(socialNetwork, b, c, d, e, f, g)
}

/**
 * Shows a grid of symptom toggles plus a save button; the selection map is built once from each
 * symptom's id a and initial flag f, and enabled and selected flags are recomputed from it on
 * every composition.
 */
fun SymptomsSelection(symptoms: List<qe.a_2>, applyExclusions: Boolean, onSave: Function1<Any?, Unit>,
    composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(1885508884)
    composerImpl.V(-1335652751)
    var rememberedSelection = composerImpl.K()
    val empty = X.n_2.a
    if (rememberedSelection === empty) {
        val pairs = symptoms.map { symptom -> Pair(symptom.a, symptom.f) }
        val map = h0.x_2()
        rememberedSelection = map
        map.putAll(pairs.toMap())
        composerImpl.f0(rememberedSelection)
    }
    val selection = rememberedSelection as h0.x_2
    composerImpl.r(false)
    // Symptom 74 excludes every other symptom once it is selected.
    val exclusiveSelected = selection.get(74) as Boolean? ?: false
    val items = ArrayList<Any?>(symptoms.size)
    for (symptom in symptoms) {
        val selectedValues = selection.g
        // selection.g is read again for each symptom, after earlier iterations may have forced
        // values to false, so the outcome depends on list order.
        val enabled = if (!selectedValues.any { it as Boolean }) {
            true
        } else if (!applyExclusions) {
            selection.get(symptom.a)!! as Boolean
        } else if (symptoms.filter { selection.get(it.a)!! as Boolean }.any { it.e.contains(symptom.a) }) {
            false
        } else if (exclusiveSelected && symptom.a != 74) {
            false
        } else {
            true
        }
        val id = symptom.a
        // A disabled symptom is written back as unselected, so the map, the rows and the later
        // save button all see it as cleared.
        val selected = if (!enabled) false else selection.get(id)!! as Boolean
        selection.put(id, selected)
        val current = selection.get(id)!!
        items.add(qe.a_2.a(symptom, null, (current as Boolean), enabled, 159))
    }
    // Read after the loop, so the save button is enabled only if some value is still true after
    // the forced clears.
    val selectedValues = selection.g
    val emptyModifier = j0.o_2.b
    val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composerImpl, 0)
    val compositeKey = composerImpl.P
    val localMap = composerImpl.n()
    val materialized = j0.a_2.d(composerImpl, emptyModifier)
    H0.l_2.n.javaClass
    val constructor = H0.k_2.b
    if (composerImpl.a !is X.f_2) {
        Vb.L_2.A()
        throw NullPointerException()
    }
    composerImpl.Z()
    if (composerImpl.O) {
        composerImpl.m(constructor)
    } else {
        composerImpl.i0()
    }
    V3.m_2.w(composerImpl, columnPolicy, H0.k_2.g)
    V3.m_2.w(composerImpl, localMap, H0.k_2.f)
    val setCompositeKey = H0.k_2.j
    if (composerImpl.O || composerImpl.K() != compositeKey) {
        com.amplifyframework.auth.cognito.actions.a_2.t(compositeKey, composerImpl, compositeKey, setCompositeKey)
    }
    V3.m_2.w(composerImpl, materialized, H0.k_2.d)
    val spacing = 16f
    val gridModifier = androidx.compose.foundation.layout.a_2.x(emptyModifier, spacing, 0.0f, 2)
    val immutableItems = P2.g_2.K(items)
    composerImpl.V(-1556780542)
    var rememberedToggle = composerImpl.K()
    if (rememberedToggle === empty) {
        rememberedToggle = Xb.v_2(14, selection)
        composerImpl.f0(rememberedToggle)
    }
    val onToggle = rememberedToggle as Function1<Any?, Any?>
    composerImpl.r(false)
    ah.d_2.b(immutableItems, onToggle, gridModifier, composerImpl, 432, 0)
    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, spacing), composerImpl)
    // onSave receives the item list built in this composition, not the live map; a toggle takes
    // effect after the next recomposition rebuilds items.
    val onSaveClick = q4.c_2(onSave, 22, items)
    val buttonModifier = androidx.compose.foundation.layout.a_2.x(androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f),
        spacing, 0.0f, 2)
    val anySelected = selectedValues.any { it as Boolean }
    c8.b_2.e(onSaveClick, buttonModifier, anySelected, false, null, Ye.y_2.a, composerImpl, 196656, 24)
    composerImpl.r(true)
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = O.f_2(symptoms, applyExclusions, onSave, changed, 3)
    }
}

/**
 * Hosts the symptom list in a sheet that starts Hidden, with two effects syncing the sheet with
 * the dialog state and its show and close callbacks.
 */
fun SymptomsBottomSheet(
    symptomsDialogViewState: t1_2, isWaitingForSymptomsHighlight: t1_2, onToggleSymptom: Function2<Any?, Any?, Unit>,
    onApplySymptomsClick: Function0<Unit>, onClose: Function0<Unit>, trackShowEvent: Function0<Unit>,
    trackUserCloseEvent: Function0<Unit>, content: Function2<Any?, Any?, Unit>, composer: X.o_2, changed: Int
) {
    val composerImpl = composer as X.s_2
    composerImpl.X(-1692384308)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(symptomsDialogViewState)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(isWaitingForSymptomsHighlight)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onToggleSymptom)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(onApplySymptomsClick)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onClose)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(trackShowEvent)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.i(trackUserCloseEvent)) 1048576 else 524288)
    }
    val dirtyAll = if ((0x1c00000 and changed) == 0) dirty or (if (composerImpl.i(content)) 8388608 else 4194304) else dirty
    // Same skip rule as HomeScreen for eight groups: 0x16db6db and 4793490, which is 0x492492.
    if ((dirtyAll and 0x16db6db) == 4793490 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val hidden = M1_2.Hidden
        composerImpl.V(-646618473)
        // 1048576 means trackUserCloseEvent's group was set to 4, so the confirm lambda wrapping
        // it is rebuilt.
        val closeChanged = (dirtyAll and 0x380000) == 1048576
        var rememberedConfirm = composerImpl.K()
        if (closeChanged || rememberedConfirm === X.n_2.a) {
            rememberedConfirm = app.ui3.I_2(11, trackUserCloseEvent)
            composerImpl.f0(rememberedConfirm)
        }
        val confirmValueChange = rememberedConfirm as Function1<Any?, Any?>
        composerImpl.r(false)
        val sheetState: L1_2 = androidx.compose.material.b_2.c(hidden, confirmValueChange, true, composerImpl, 3078, 2)
        val sheetShape = dh.b_2.b
        val fillModifier = androidx.compose.foundation.layout.e_2.c
        // (dirtyAll shl 6) and 0x70000000 moves content's flags from bits 22-24 to 28-30, its
        // position in b_2.a's argument list.
        androidx.compose.material.b_2.a(f0.d_2.b(-2094901282, u.l_2(symptomsDialogViewState, isWaitingForSymptomsHighlight,
            onToggleSymptom, onApplySymptomsClick, 10), composerImpl),
            fillModifier, sheetState, false, sheetShape, 0, 0L, 0L, 0L, content, composerImpl,
            0x36236 or ((dirtyAll shl 6) and 0x70000000), 456)
        // The first effect restarts whenever field b of the xf.b_2 dialog state changes; the
        // second is keyed on the sheet state and gets onClose and trackShowEvent.
        X.u_2.f((symptomsDialogViewState.value as xf.b_2).b, app.mainscreen.W_2(sheetState, symptomsDialogViewState, null), composerImpl)
        X.u_2.f(sheetState, app.mainscreen.Z_2(sheetState, onClose, trackShowEvent, null), composerImpl)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = a0_2(symptomsDialogViewState, isWaitingForSymptomsHighlight, onToggleSymptom, onApplySymptomsClick,
            onClose, trackShowEvent, trackUserCloseEvent, content, changed)
    }
}

/**
 * Wraps app.picker.Y_2.p with a header lambda holding the coroutine scope and a visibility flag,
 * and a body lambda built from content.
 */
fun ExpandableHighlightSheet(sheetState: if_.k_2, header: Function2<Any?, Any?, Unit>, onEvent: Function1<Any?, Unit>,
    content: Function2<Any?, Any?, Unit>, composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(-242990395)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(sheetState)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(header)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onEvent)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 2048 else 1024)
    }
    if ((dirty and 0x16db) == 1170 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val rememberedScope = composerImpl.K()
        val empty = X.n_2.a
        val coroutineScope = ((if (rememberedScope === empty) app.compose.transition.T_2.i(X.u_2.l(EmptyCoroutineContext, composerImpl),
            composerImpl) else rememberedScope) as X.E_2).a
        composerImpl.V(-1629596289)
        // The visibility flag starts true and is created once; its current value goes to Y_2.p and
        // the state object itself to the header.
        var rememberedVisible = composerImpl.K()
        if (rememberedVisible === empty) {
            rememberedVisible = P3.E_2.z(true, w1_2.a)
            composerImpl.f0(rememberedVisible)
        }
        val visibleState: t1_2 = rememberedVisible as X.n0_2
        composerImpl.r(false)
        // (dirty shl 3) and 0x70 moves sheetState's flags from bits 1-3 to 4-6, its position as
        // Y_2.p's second argument.
        app.picker.Y_2.p(null, sheetState, visibleState.value as Boolean, null,
            f0.d_2.b(-1427037312, U.n0_2(sheetState, header, onEvent, coroutineScope, visibleState, 3), composerImpl),
            f0.d_2.b(1044742721, x0_2(11, content), composerImpl), composerImpl,
            ((dirty shl 3) and 0x70) or 0x36000, 9)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = V1_2(sheetState, header, onEvent, content, changed, 11)
    }
}

fun doubleToBigNumber(value: Double): Any? {
    val result: Any?
    when (S9.d_2.e.a) {
        0 -> result = R9.c_2.d(value, null)
        else -> {
            Math.floor(value)
            R9.f_2.r
            // Math.floor rounds toward negative infinity, so -2.5 becomes -3.0 and 2.7 becomes
            // 2.0.
            result = R9.c_2.d(Math.floor(value), null).h()
        }
    }
    return result
}

/**
 * Draws a card of nested layout nodes: an outer box holding a column at 0.75 width, which holds an
 * image box with the badge, then the title and subtitle texts.
 */
fun OptionCard(imageRes: Int, titleRes: Int, subtitleRes: Int, badgeRes: Int, selected: Boolean, modifier: j0.r_2?,
    composer: X.o_2, changed: Int, defaults: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(1924420645)
    var dirty: Int
    // Bits 1 to 0x10 of defaults only set the matching dirty group to 3, so those arguments are
    // not compared; bit 0x20 also replaces the modifier with j0.o_2.b further down.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.e(imageRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.e(titleRes)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.e(subtitleRes)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.e(badgeRes)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(selected)) 16384 else 8192)
    }
    val defaultModifier = defaults and 0x20
    var cardModifier: j0.r_2?
    if (defaultModifier != 0) {
        dirty = dirty or 0x30000
        cardModifier = modifier
    } else if ((0x70000 and changed) == 0) {
        cardModifier = modifier
        dirty = dirty or (if (composerImpl.g(modifier)) 131072 else 65536)
    } else {
        cardModifier = modifier
    }
    // Same skip rule as HomeScreen for six groups: 0x5b6db and 74898, which is 0x12492.
    if ((0x5b6db and dirty) == 74898 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val emptyModifier = j0.o_2.b
        if (defaultModifier != 0) {
            cardModifier = emptyModifier
        }
        val topStart = j0.b_2.a
        val boxPolicy = B.u_2.e(topStart, false)
        val boxKey = composerImpl.P
        val boxLocals = composerImpl.n()
        val boxMaterialized = j0.a_2.d(composerImpl, cardModifier)
        H0.l_2.n.javaClass
        val constructor = H0.k_2.b
        val validApplier = composerImpl.a is X.f_2
        if (!validApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = H0.k_2.g
        V3.m_2.w(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = H0.k_2.f
        V3.m_2.w(composerImpl, boxLocals, setLocals)
        val setCompositeKey = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != boxKey) {
            com.amplifyframework.auth.cognito.actions.a_2.t(boxKey, composerImpl, boxKey, setCompositeKey)
        }
        val setModifier = H0.k_2.d
        V3.m_2.w(composerImpl, boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val startAlignment = j0.b_2.T
        val columnModifier = boxScope.a(androidx.compose.foundation.layout.e_2.d(emptyModifier, 0.75f), j0.b_2.i)
        val columnPolicy = B.A_2.a(B.o_2.c, startAlignment, composerImpl, 48)
        val columnKey = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnMaterialized = j0.a_2.d(composerImpl, columnModifier)
        if (!validApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composerImpl, columnPolicy, setMeasurePolicy)
        V3.m_2.w(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != columnKey) {
            com.amplifyframework.auth.cognito.actions.a_2.t(columnKey, composerImpl, columnKey, setCompositeKey)
        }
        V3.m_2.w(composerImpl, columnMaterialized, setModifier)
        // The image box uses 1.0f when unselected and 0.85f when selected.
        val imageBoxModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, if (!selected) 1.0f else 0.85f)
        val imageBoxPolicy = B.u_2.e(topStart, false)
        val imageBoxKey = composerImpl.P
        val imageBoxLocals = composerImpl.n()
        val imageBoxMaterialized = j0.a_2.d(composerImpl, imageBoxModifier)
        if (!validApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composerImpl, imageBoxPolicy, setMeasurePolicy)
        V3.m_2.w(composerImpl, imageBoxLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != imageBoxKey) {
            com.amplifyframework.auth.cognito.actions.a_2.t(imageBoxKey, composerImpl, imageBoxKey, setCompositeKey)
        }
        V3.m_2.w(composerImpl, imageBoxMaterialized, setModifier)
        val painter = o4.c_2.K(imageRes, composerImpl, dirty and 0xe)
        val contentScale = F0.n_2.f
        androidx.compose.foundation.a_2.c(painter, null, androidx.compose.foundation.layout.a_2.i(emptyModifier, 0.92f), null,
            contentScale, 0.0f, null, composerImpl, 25016, 104)
        val badgeText = T4.t_2.L(badgeRes, composerImpl)
        val badgeFontSize = P3.A_2.q(10)
        val badgeLineHeight = P3.A_2.q(13)
        val fontWeight = U0.m_2.r
        val badgeColor = dh.a_2.g1
        val badgeAnchor = boxScope.a(emptyModifier, j0.b_2.x)
        val badgeOffset = 4f
        l3_2.b(badgeText,
            androidx.compose.foundation.layout.a_2.w(androidx.compose.foundation.layout.e_2.u(androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.i(androidx.compose.foundation.layout.a_2.s(badgeAnchor,
                badgeOffset, -4f), -15.0f), dh.a_2.q1, I.f_2.a(7f)), 23f)), badgeOffset, 3f), badgeColor, badgeFontSize, null,
            fontWeight, null, 0L, null, a1.i_2(3), badgeLineHeight, 0, false, 0, 0, null, null, composerImpl, 200064, 6,
            129488)
        // This closes the image box; the r(true) calls after the subtitle close the column and
        // then the outer box, matching the three Z() starts in reverse order.
        composerImpl.r(true)
        val titleText = app.compose.transition.T_2.k(emptyModifier, 10, composerImpl, titleRes, composerImpl)
        val titleFontSize = P3.A_2.q(13)
        val titleLineHeight = P3.A_2.q(16)
        val textColor = dh.a_2.B1
        l3_2.b(titleText, androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), textColor, titleFontSize, null,
            fontWeight, null, 0L, null, null, titleLineHeight, 2, false, 2, 0, null, null, composerImpl, 200112, 3126, 119760)
        val subtitleText = app.compose.transition.T_2.k(emptyModifier, 2, composerImpl, subtitleRes, composerImpl)
        val subtitleFontSize = P3.A_2.q(11)
        val subtitleLineHeight = P3.A_2.q(12)
        l3_2.b(subtitleText, androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), textColor, subtitleFontSize,
            null, null, null, 0L, null, null, subtitleLineHeight, 2, false, 4, 0, null, null, composerImpl, 3504, 3126,
            119792)
        composerImpl.r(true)
        composerImpl.r(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = eg.v_2(imageRes, titleRes, subtitleRes, badgeRes, selected, cardModifier, changed, defaults)
    }
}

fun floatToBigNumber(value: Float): Any? {
    val result: Any?
    when (S9.d_2.e.a) {
        0 -> result = R9.c_2.f(value, null)
        else -> {
            val widened = value.toDouble()
            Math.floor(widened)
            R9.f_2.r
            // The float is widened before floor and narrowed after, so 2.7f becomes 2.0f and -0.5f
            // becomes -1.0f.
            result = R9.c_2.f(Math.floor(widened).toFloat(), null).h()
        }
    }
    return result
}

/**
 * Reads four flows from the screen view model behind homeAction and places HomeModalSheets in a
 * full-size box, with the whole home body passed as the sheets' content.
 */
fun HomeContent(
    state: p0_2, modalStates: h0_2, onModalEvent: Function1<Any?, Unit>, dialog: wf.f_2?,
    onNavigate: Function1<Any?, Unit>, onAction: Function1<Any?, Unit>, homeAction: qh.c_2, subscriptionAction: qh.c_2,
    sheetState: if_.k_2, onSheetEvent: Function1<Any?, Unit>, bottomContent: Function3<Any?, Any?, Any?, Unit>,
    composer: X.o_2, changed: Int, changed1: Int
) {
    val composerImpl = composer as X.s_2
    composerImpl.X(993250138)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modalStates)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onModalEvent)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(dialog)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onNavigate)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onAction)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(homeAction)) 1048576 else 524288)
    }
    if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(subscriptionAction)) 8388608 else 4194304)
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(sheetState)) 67108864 else 33554432)
    }
    val dirtyAll = if ((0x70000000 and changed) == 0) dirty or (if (composerImpl.i(onSheetEvent)) 536870912 else 268435456)
    else dirty
    // The single group in changed1 belongs to bottomContent; combined with 0x5b6db6db over ten
    // groups it follows HomeScreen's skip rule.
    val dirty1 = if ((changed1 and 0xe) == 0) changed1 or (if (!composerImpl.i(bottomContent)) 2 else 4) else changed1
    if ((dirtyAll and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composerImpl.A()) {
        composerImpl.P()
    } else {
        // homeAction.a must hold an h1_2, or this cast throws ClassCastException during
        // composition.
        val screenViewModel = homeAction.a as h1_2
        val firstState = P3.E_2.l(screenViewModel.t0, composerImpl, 8)
        val secondState = P3.E_2.l(screenViewModel.v0, composerImpl, 8)
        val thirdState = P3.E_2.l(screenViewModel.W, composerImpl, 8)
        val fourthState = P3.E_2.l(screenViewModel.r0, composerImpl, 8)
        val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.V(1236822464)
        var rememberedOffset = composerImpl.K()
        // The offset state starts at p0.d_2.e, is created once, and is shared by the card lambda
        // and the sheets content.
        if (rememberedOffset === X.n_2.a) {
            rememberedOffset = P3.E_2.z(p0.d_2.e, w1_2.a)
            composerImpl.f0(rememberedOffset)
        }
        val offsetState = rememberedOffset as X.n0_2
        composerImpl.r(false)
        val headerContent = f0.d_2.b(-1064123352, app.dialog.A_2(fourthState, onNavigate, screenViewModel), composerImpl)
        val cardContent = f0.d_2.b(872932344, app.mainscreen.V_2(screenViewModel, context, offsetState, onNavigate, 0), composerImpl)
        val fillModifier = androidx.compose.foundation.layout.e_2.c
        val measurePolicy = B.u_2.e(j0.b_2.a, false)
        val compositeKey = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = j0.a_2.d(composerImpl, fillModifier)
        H0.l_2.n.javaClass
        val constructor = H0.k_2.b
        if (composerImpl.a !is X.f_2) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composerImpl, measurePolicy, H0.k_2.g)
        V3.m_2.w(composerImpl, localMap, H0.k_2.f)
        val setCompositeKey = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != compositeKey) {
            com.amplifyframework.auth.cognito.actions.a_2.t(compositeKey, composerImpl, compositeKey, setCompositeKey)
        }
        V3.m_2.w(composerImpl, materialized, H0.k_2.d)
        // The first three groups pass through unchanged and 0xc00 sets the content group to 3, so
        // HomeModalSheets does not compare the freshly built content lambda.
        HomeModalSheets(state, modalStates, onModalEvent,
            f0.d_2.b(-1317578855,
                app.mainscreen.S_2(sheetState, screenViewModel, onSheetEvent, subscriptionAction, homeAction, thirdState, cardContent,
                    state, onAction, dialog, onNavigate, firstState, secondState, offsetState, bottomContent, headerContent),
                composerImpl) as Function2<Any?, Any?, Unit>, composerImpl,
            (dirtyAll and 0xe) or 0xc00 or (dirtyAll and 0x70) or (dirtyAll and 0x380))
        composerImpl.V(1236828652)
        // While screenViewModel.C0 is true a full-size layer with wf.c_2.r is placed after the
        // sheets, so it sits on top of them.
        if (P3.E_2.l(screenViewModel.C0, composerImpl, 8).value as Boolean) {
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.a_2.j(fillModifier, false, null, wf.c_2.r, 6),
                composerImpl)
        }
        composerImpl.r(false)
        composerImpl.r(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = app.mainscreen.T_2(state, modalStates, onModalEvent, dialog, onNavigate, onAction, homeAction, subscriptionAction,
            sheetState, onSheetEvent, bottomContent, changed, changed1)
    }
}

/**
 * The hash-code tag acts as a marker; without it the function returns and leaves any spans
 * untouched.
 */
fun unscheduleDrawables(view: TextView) {
    if (view.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode) == null) {
        return
    }
    // The tag is cleared before the spans are visited, so a second call returns at once.
    view.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, null)
    val spans = getAsyncDrawableSpans(view)
    if (spans != null && spans.size > 0) {
        for (span in spans) {
            // Each AsyncDrawable loses its callback, so later invalidations no longer reach this
            // view.
            span.drawable.setCallback2(null)
        }
    }
}

/**
 * The byte is masked to 0..255 and padded to two hex digits: -1 gives 0xff and 5 gives 0x05.
 */
fun throwUnsupportedByteCode(byte: Byte) {
    val hex = (byte.toInt() and 0xff).toString(16)
    throw IllegalStateException("Unsupported byte code, first byte is 0x" + hex.padStart(2, '0'))
}

/**
 * Runs the completion action with the original cause; when the action itself throws, that
 * exception propagates and the cause is kept on it.
 */
suspend fun invokeCompletionAction(collector: L0_2, action: suspend (L0_2, Throwable?) -> Unit, cause: Throwable?) {
    try {
        action(collector, cause)
    } catch (e: Throwable) {
        // The same-instance check avoids addSuppressed on itself, which throws
        // IllegalArgumentException.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

/**
 * Combines tasks into one D7.o_2 fed by a single D7.k_2 built with the task count; null or empty
 * input returns a task already completed with null.
 */
fun whenAll(tasks: List<*>?): D7.o_2 {
    if (tasks != null && !tasks.isEmpty()) {
        val iterator = tasks.iterator()
        while (iterator.hasNext()) {
            // All elements are checked before any listener is added, so a null task fails with
            // NullPointerException while no task has been touched.
            if ((iterator.next() as Task<*>?) == null) {
                throw NullPointerException("null tasks are not accepted")
            }
        }
        val combined = D7.o_2()
        val listener = D7.k_2(tasks.size, combined)
        for (task in tasks as List<Task<*>>) {
            val executor = D7.i_2.b
            task.addOnSuccessListener(executor, listener)
            task.addOnFailureListener(executor, listener)
            task.addOnCanceledListener(executor, listener)
        }
        return combined
    }
    return taskForResult(null)
}

/**
 * Asks the Koin scope for an Application; any Exception becomes f1.b_2 with the androidContext()
 * hint and the original exception is not attached.
 */
fun hd.a_2.resolveApplication(): android.app.Application {
    try {
        return a(null, android.app.Application::class, null) as android.app.Application
    } catch (e: Exception) {
        throw f1.b_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.",
            4)
    }
}

/**
 * Zero tasks give a task completed with an empty list; otherwise the whenAll result is continued
 * on D7.i_2.a with e6.e_2 holding the task list.
 */
fun whenAllSuccess(vararg tasks: Task<*>): Task<*> {
    if (tasks.size == 0) {
        return taskForResult(Collections.emptyList<Any?>())
    }
    val taskList: Collection<Task<*>>? = Arrays.asList(*tasks)
    val mainThread = D7.i_2.a
    return if (taskList != null && !taskList.isEmpty()) whenAll(taskList as List<*>).continueWith(mainThread,
        e6.e_2(14, taskList))
    else taskForResult(Collections.emptyList<Any?>())
}

/**
 * Same as resolveApplication but for Context, with the same error mapping.
 */
fun hd.a_2.resolveContext(): Context {
    try {
        return a(null, Context::class, null) as Context
    } catch (e: Exception) {
        throw f1.b_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
            4)
    }
}

/**
 * Copies all remaining bytes of source into this buffer at write position c, and fails before
 * copying anything when fewer than remaining bytes are free up to e. Example: c = 90, e = 100 and
 * 20 bytes remaining gives available 10 and an E2.j_2 error.
 */
fun fb.a_2.writeFully(source: ByteBuffer) {
    val remaining = source.remaining()
    val memory = a
    val writePosition = c
    val available = e - writePosition
    if (available < remaining) {
        throw E2.j_2("buffer content", remaining, available)
    }
    // Heap buffers take the copy from their backing array; array() is refused for read-only
    // buffers, which take the put path instead.
    if (source.hasArray() && !source.isReadOnly) {
        val array = source.array()
        val arrayOffset = source.arrayOffset()
        val offset = source.position() + arrayOffset
        val length = source.remaining()
        val buffer = ByteBuffer.wrap(array, offset, length).slice().order(ByteOrder.BIG_ENDIAN)
        db.c_2.a
        // After db.c_2.a copies the bytes, source is moved to its limit through the Buffer type so
        // the call binds to Buffer.position(int), which exists on every Java version.
        db.c_2.a(buffer, memory, 0, length, writePosition)
        (source as Buffer).position(source.limit())
    } else {
        // put(source) advances source past what it copies, so both paths leave source fully
        // consumed.
        V3.r_2.e0(writePosition, memory, source.remaining()).put(source)
    }
    // a(remaining) is passed the byte count just written, once for either copy path.
    a(remaining)
}

/**
 * Rejects only Kotlin classes marked read-only; plain Java collections pass through unchanged.
 */
fun asMutableCollection(collection: AbstractCollection<*>): MutableCollection<*> {
    if (collection is KMappedMarker && collection !is KMutableCollection) {
        throwCce(collection, "kotlin.collections.MutableCollection")
    }
    return collection
}

/**
 * Success is checked first, so a successful task returns its result even if isCanceled would also
 * report true.
 */
@Throws(ExecutionException::class)
fun getResultOrThrow(task: Task<*>): Any? {
    if (task.isSuccessful) {
        return task.result
    }
    // A cancelled task throws CancellationException; any other failure is wrapped in
    // ExecutionException with the task's exception as cause.
    if (task.isCanceled) {
        throw CancellationException("Task is already canceled")
    }
    throw ExecutionException(task.exception)
}

fun asMutableList(obj: Any?): MutableList<*>? {
    if (obj is KMappedMarker && obj !is KMutableList) {
        throwCce(obj, "kotlin.collections.MutableList")
    }
    // null passes the nullable cast; an object that is not a list throws ClassCastException, which
    // goes to Intrinsics.j and is then rethrown.
    try {
        return obj as MutableList<*>?
    } catch (e: ClassCastException) {
        Intrinsics.j(HELPERS_CLASS_NAME, e)
        throw e
    }
}

/**
 * Follows asMutableList: a read-only Kotlin map fails through throwCce, null passes, and a failed
 * cast is passed to Intrinsics.j before being rethrown.
 */
fun asMutableMap(map: Map<*, *>?): MutableMap<*, *>? {
    if (map is KMappedMarker && map !is KMutableMap) {
        throwCce(map, "kotlin.collections.MutableMap")
    }
    try {
        return map as MutableMap<*, *>?
    } catch (e: ClassCastException) {
        Intrinsics.j(HELPERS_CLASS_NAME, e)
        throw e
    }
}

/**
 * Same steps as awaitWithTimeout without a deadline; the wait ends only when an outcome arrives or
 * the thread is interrupted.
 */
@Throws(ExecutionException::class, InterruptedException::class)
fun awaitTask(task: Task<*>): Any? {
    X6.a_2.e2("Must not be called on the main application thread")
    X6.a_2.d2()
    X6.a_2.g2(task, "Task must not be null")
    if (task.isComplete) {
        return getResultOrThrow(task)
    }
    val listener = D7.j_2()
    val executor = D7.i_2.b
    task.addOnSuccessListener(executor, listener)
    task.addOnFailureListener(executor, listener)
    task.addOnCanceledListener(executor, listener)
    // The unbounded await can throw InterruptedException, which the signature declares.
    listener.a.await()
    return getResultOrThrow(task)
}
