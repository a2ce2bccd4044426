package app.util3

import B.h0_2
import B.l0_2
import B.o0_2
import B.p0_2
import B4.x_2
import Cf.I_2
import D.P_2
import F0.n_2
import H2.K_2
import Le.w_2
import P0.O_2
import P2.m_2
import P3.E_2
import U.G_2
import U.J_2
import U.O0_2
import U.V1_2
import U.l3_2
import U.s3_2
import U.u3_2
import Vb.L_2
import W4.q_2
import W4.y_2
import X.k0_2
import X.n0_2
import X.o_2
import X.t1_2
import X.w1_2
import Xb.v_2
import Yb.m0_2
import Yb.q0_2
import Yb.v0_2
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Toast
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.measurement.k2_2
import cyvinia.menstruationtracker.fertilityapp.R
import app.cycle.model.S_2
import app.cycle.model.U_2
import g0.k_2
import g0.r_2
import app.picker.Y_2
import navigation.j_2
import java.lang.ref.WeakReference
import java.time.LocalTime
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlinx.serialization.KSerializer
import m5.s_2
import q5.t_2
import q5.u_2
import q5.z_2
import app.compose.transition.H_2
import app.content3.Q0_2
import app.content3.T0_2
import app.content3.U0_2
import app.ui3.c0_2

object AppHelpersMerged {

	@JvmField
	var watchFeature: Boolean? = null

	@JvmField
	var cnGoogleFeature: Boolean? = null

	@JvmField
	var cachedFlag3: Boolean? = null

	@JvmField
	var cachedFlag4: Boolean? = null

	fun flattenValues(j: j_2): ArrayList<Any> {
		val node = j as w_2
		val values: ArrayList<Any> = arrayListOf<Any>().also { it.addAll(node.e.values) }
		// The order is depth-first: a node's own values come before those of its children.
		node.d.forEach { child -> values.addAll(flattenValues(child)) }
		return values
	}

	fun hashLong(l: Long): Int =
		(l xor (l ushr 32)).toInt()

	// HMAC: inner hash over (key ^ 0x36) + message, outer hash over (key ^ 0x5C) + inner digest
	fun hmac(key: ByteArray, message: ByteArray, hashSupplier: () -> k4.a_2): ByteArray {
		val hash = hashSupplier()
		val blockSize = (hash as k4.b_2).b

		// A key longer than the block is hashed first. A key shorter than the block is zero-padded
		// by Arrays.copyOf, so a 20-byte key with a 64-byte block gets 44 zero bytes.
		val baseKey = if (key.size > blockSize) f_2.u(hash, key) else key
		val paddedKey = if (baseKey.size < blockSize) Arrays.copyOf(baseKey, blockSize) else baseKey

		val oKeyPad = ByteArray(paddedKey.size) { i -> (paddedKey[i].toInt() xor 0x5C).toByte() }
		val iKeyPad = ByteArray(paddedKey.size) { i -> (paddedKey[i].toInt() xor 0x36).toByte() }

		// The inner digest must be complete before the outer pass, because the outer pass hashes
		// it after the outer pad.
		K_2.X(hash, iKeyPad)
		K_2.X(hash, message)
		val inner = hash.a()

		K_2.X(hash, oKeyPad)
		K_2.X(hash, inner)
		return hash.a()
	}

	// The watch feature is cached as well, but only the "cn.google" feature decides the result
	fun isWatchDevice(context: Context): Boolean {
		val pm = context.packageManager
		if (watchFeature == null) {
			watchFeature = pm.hasSystemFeature(PackageManager.FEATURE_WATCH)
		}
		if (cnGoogleFeature == null) {
			cnGoogleFeature = context.packageManager.hasSystemFeature("cn.google")
		}
		// The result is false before API 30 (R), even when the feature is present.
		return cnGoogleFeature == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
	}

	fun newNameRef(name: String): P1.e_2 =
		P1.e_2(name)

	// The default cache key is replaced by a key built from the raw resource and the night mode
	fun loadCachedLottie(context: Context, u: u_2, cacheKey: String?): s_2 {
		// Only the t_2 spec, a raw resource, is supported. Any other spec throws.
		if (u !is t_2) throw NoWhenBranchMatchedException()
		val rawRes = u.a
		// The task gets a weak reference to the caller's context plus the application context, so
		// the caller's context is not held strongly.
		val contextRef = WeakReference(context)
		val appContext = context.applicationContext
		val actualKey = if (cacheKey == "__LottieInternalDefaultCacheKey__") {
			// uiMode masked with 48 (UI_MODE_NIGHT_MASK) equals 32 (UI_MODE_NIGHT_YES) in night
			// mode. Day and night therefore get separate keys, such as "rawRes_night_<id>".
			val type = if (((context.resources.configuration.uiMode and 48) == 32)) "_night_" else "_day_"
			"rawRes$type$rawRes"
		} else {
			cacheKey
		}
		return m5.g_2.a(actualKey, m5.e_2(contextRef, appContext, rawRes, actualKey), null)
	}

	fun walkParents(view: View, info: EditorInfo, connection: InputConnection?) {
		if (connection != null && info.hintText == null) {
			var parent = view.parent
			while (parent is View) {
				parent = parent.parent
			}
		}
	}

	fun rememberSelectedDate(d: X9.d_2, o: o_2): V9.e_2 {
		val composer = o as X.s_2
		composer.V(-110445691)
		val alignment = j0.b_2.i
		val emptyEntries = kotlin.collections.X_2.d()
		f_2.a = W9.a_2.a
		val tag = X9.d_2.e
		val eVar = X6.a_2.Q3(alignment, d, emptyEntries, composer, 0)
		composer.r(false)
		return eVar
	}

	fun rememberAsyncPainter(imageRequest: Any?, o: o_2, i: Int): q_2 {
		val composer = o as X.s_2
		composer.W(-1494234083)
		val transform = W4.f_2.a
		val contentScale = n_2.b
		val qVar = W4.s_2.a(imageRequest, K_2.G(y_2.a, composer), transform, null, contentScale, 1, composer)
		composer.r(false)
		return qVar
	}

	fun rememberLottieComposition(lottieSpec: t_2, o: o_2): q5.s_2 {
		val composer = o as X.s_2
		composer.W(-1248473602)
		val onRetry = c0_2(3, null)
		val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
		composer.W(1388713885)
		val specChanged = composer.g(lottieSpec)
		var state = composer.K()
		val emptySlot = X.n_2.a
		if (specChanged || state == emptySlot) {
			state = E_2.z(q5.s_2(), w1_2.a)
			composer.f0(state)
		}
		val resultState = state as n0_2
		composer.r(false)
		composer.W(1388714176)
		// Both keys are compared so the load is redone when the spec changes. The fixed key is
		// then swapped for a day or night key inside loadCachedLottie.
		val lottieChanged = composer.g(lottieSpec) or composer.g("__LottieInternalDefaultCacheKey__")
		var lottie = composer.K()
		if (lottieChanged || lottie == emptySlot) {
			lottie = loadCachedLottie(context, lottieSpec, "__LottieInternalDefaultCacheKey__")
			composer.f0(lottie)
		}
		composer.r(false)
		X.u_2.e(lottieSpec, "__LottieInternalDefaultCacheKey__",
			z_2(onRetry, context, lottieSpec, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", resultState, null),
			composer)
		val result = resultState.value as q5.s_2
		composer.r(false)
		return result
	}

	fun rememberViewModel(o: o_2): g0.j_2 {
		val composer = o as X.s_2
		composer.V(-796080049)
		val args = arrayOfNulls<Any>(0)
		// The factory choice depends only on g0.j_2.d.a: 9 selects P_2.u, and any other value
		// selects g0.j_2.e.
		val factory: r_2 = when (g0.j_2.d.a) {
			9 -> P_2.u
			else -> g0.j_2.e
		}
		val viewModel = V3.s_2.O(args, factory, null, k_2.d, composer, 3072, 4) as g0.j_2
		viewModel.c = composer.l(g0.p_2.a) as g0.m_2
		composer.r(false)
		return viewModel
	}

	fun resolveThemeAttr(context: Context, attrRes: Int): TypedValue? {
		val resolvedAttr = TypedValue()
		val resolved = context.theme.resolveAttribute(attrRes, resolvedAttr, true)
		return if (resolved) resolvedAttr else null
	}

	fun resolveThemeBoolean(context: Context, attrRes: Int, defaultValue: Boolean): Boolean {
		val tv = resolveThemeAttr(context, attrRes)
		// Only a boolean-typed attribute is read. A missing attribute or any other type gives
		// defaultValue.
		return if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) tv.data != 0 else defaultValue
	}

	fun requireThemeAttr(attrRes: Int, context: Context, callerName: String): TypedValue {
		// A missing attribute throws, naming both the caller and the attribute's resource name.
		return resolveThemeAttr(context, attrRes)
			?: throw IllegalArgumentException(String.format(
				"%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
				callerName, context.resources.getResourceName(attrRes)))
	}

	suspend fun fetchSdkUaAppId(s: U4.s_2, k: U4.k_2): String? {
		val flagValue = j4.f_2.a(r3.g_2.g, s) as String?
		if (flagValue != null) return flagValue
		val prefs = (k as U4.m_2).a() as u3.m_2
		return prefs.a("sdk_ua_app_id", null)
	}

	fun newNamedKey(name: String): P1.e_2 =
		P1.e_2(name)

	fun readXmlElement(b2: J4.a_2, reader: K4.g_2): x_2 {
		// The reader must already be on a start tag with the same name as b2; otherwise error() or
		// check() throws.
		val startTag = reader.c as? J4.a_2
			?: error("expected start tag found ${reader.c}")
		check(b2.b == startTag.b) { "expected start tag ${b2.b} but current reader state is on ${startTag.b}" }
		val xmlReader = x_2()
		xmlReader.b = b2
		xmlReader.c = reader
		return xmlReader
	}

	fun throwIllegalArgument(message: String): Nothing =
		throw IllegalArgumentException(message)

	fun throwIllegalState(message: String): Nothing =
		throw IllegalStateException(message)

	fun toRequestBuilder(request: u4.a_2): u4.b_2 {
		val builder: u4.b_2
		if (request is u4.g_2) {
			// Only a g_2 whose b is true can be turned back into a builder. In that case request.a
			// itself is returned, not a copy.
			check(request.b) { "This is an immutable HttpRequest that should not be converted to a builder" }
			builder = request.a
		} else {
			if (request !is u4.h_2) throw NoWhenBranchMatchedException()
			builder = u4.b_2()
			builder.c(request.m())
			val headers = request.a()
			val headersBuilder = builder.e
			headers.d(u.j_2(18, headersBuilder))
			val url = request.url
			val urlBuilder = builder.d
			urlBuilder.a = url.a
			urlBuilder.d = url.b
			urlBuilder.e = url.c
			val pathBuilder = urlBuilder.g
			val path = url.d
			(pathBuilder.b as MutableList<Any?>).clear()
			(pathBuilder.b as MutableList<Any?>).addAll(path.a as Collection<Any?>)
			pathBuilder.a = path.b
			val parametersBuilder = urlBuilder.i
			val parameters = url.e
			parametersBuilder.clear()
			for (entry in parameters.a.entries) {
				parametersBuilder.put(entry.key, (entry.value as List<*>).toMutableList())
			}
			parametersBuilder.d = parameters.d
			val userInfoBuilder = urlBuilder.r
			val userInfo = url.f
			userInfoBuilder.a = userInfo.a
			userInfoBuilder.b = userInfo.b
			urlBuilder.v = url.g
			builder.g = request.body
			val trailers = request.b()
			trailers.d(u.j_2(18, builder.i))
		}
		return builder
	}

	fun toUserGoalEntity(goal: Ie.b_2, userGoal: oe.j_2): S_2? {
		// Locale.ROOT keeps the upper-casing independent of the device language. A name with no
		// matching U_2 type gives null.
		val typeName = goal.b.uppercase(Locale.ROOT)
		val type = U_2.Companion.a(typeName) ?: return null
		return S_2(goal.a, goal.c, userGoal, type)
	}

	// Runs the block on the platform MotionEvent shifted by the given offset, optionally as a cancel event
	fun dispatchAsMotionEvent(event: C0.k_2, offset: Long, block: (MotionEvent) -> Unit, cancel: Boolean) {
		val internalEvent = event.b
		val motionEvent = if (internalEvent != null) internalEvent.b.b else null
		if (motionEvent == null) {
			throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
		}
		// The original action is saved so it can be restored after a cancel. The offset is
		// subtracted before the block and added back after it, so the event ends up as it was
		// received.
		val action = motionEvent.action
		if (cancel) {
			motionEvent.action = MotionEvent.ACTION_CANCEL
		}
		motionEvent.offsetLocation(-p0.c_2.d(offset), -p0.c_2.e(offset))
		block(motionEvent)
		motionEvent.offsetLocation(p0.c_2.d(offset), p0.c_2.e(offset))
		motionEvent.action = action
	}

	fun readTextCatching(reader: x_2): Result<String> =
		runCatching { readText(reader) }

	fun calendarActionRow(
		buttonState: le.a_2,
		buttonType: le.b_2,
		showReturnToToday: Boolean,
		onButtonClick: () -> Unit,
		onReturnToToday: () -> Unit,
		modifier: j0.r_2?,
		o: o_2,
		changed: Int,
		defaults: Int
	) {
		val composer = o as X.s_2
		composer.X(838021250)
		// Each argument owns three bits of `changed` and `dirty`: buttonState 0xe, buttonType
		// 0x70, and so on up to modifier 0x70000. Within a group, 4 means the value differs from
		// the last call and 2 means it is equal. A set bit in `defaults` forces the group to
		// 0b011.
		var dirty = if ((defaults and 1) != 0) {
			changed or 6
		} else if ((changed and 0xe) == 0) {
			(if (composer.g(buttonState)) 4 else 2) or changed
		} else {
			changed
		}
		if ((defaults and 2) != 0) {
			dirty = dirty or 0x30
		} else if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.g(buttonType)) 32 else 16)
		}
		if ((defaults and 4) != 0) {
			dirty = dirty or 0x180
		} else if ((changed and 0x380) == 0) {
			dirty = dirty or (if (composer.h(showReturnToToday)) 256 else 128)
		}
		if ((defaults and 8) != 0) {
			dirty = dirty or 0xc00
		} else if ((changed and 0x1c00) == 0) {
			dirty = dirty or (if (composer.i(onButtonClick)) 2048 else 1024)
		}
		if ((defaults and 0x10) != 0) {
			dirty = dirty or 0x6000
		} else if ((0xe000 and changed) == 0) {
			dirty = dirty or (if (composer.i(onReturnToToday)) 16384 else 8192)
		}
		val modifierDefault = defaults and 0x20
		var rowModifier = modifier
		if (modifierDefault != 0) {
			dirty = dirty or 0x30000
		} else if ((0x70000 and changed) == 0) {
			dirty = dirty or (if (composer.g(modifier)) 131072 else 65536)
		}
		// 74898 is 0x12492, which is the value 2 in each of the six 3-bit argument groups. The
		// body is skipped only when every argument reports that value and A() returns true.
		if ((0x5b6db and dirty) == 74898 && composer.A()) {
			composer.P()
		} else {
			val emptyModifier = j0.o_2.b
			rowModifier = if (modifierDefault != 0) emptyModifier else rowModifier
			val title = T4.t_2.L(buttonType.titleRes, composer)
			val transition = Q0_2.d(buttonState, "button_transition", composer, (dirty and 0xe) or 0x30, 0)
			val targetState = transition.d

			// Background color animation
			val targetValue = targetState.value as le.a_2
			composer.V(-1038724242)
			val visibleButton = le.a_2.Button
			// The Button-versus-other colour choice is repeated for the target, initial and final
			// values. All three copies must pick the same colours, or the animation would jump
			// between values.
			val targetBackground = if (targetValue == visibleButton) dh.a_2.j1 else q0.A_2.h
			composer.r(false)
			val backgroundSpace = q0.A_2.f(targetBackground)
			val backgroundSpaceChanged = composer.g(backgroundSpace)
			var backgroundConverter = composer.K()
			val emptySlot = X.n_2.a
			val converterFactory = u.s_2.v_3
			if (backgroundSpaceChanged || backgroundConverter == emptySlot) {
				backgroundConverter = converterFactory.invoke(backgroundSpace) as T0_2
				composer.f0(backgroundConverter)
			}
			val backgroundColorConverter = backgroundConverter as T0_2
			val currentState = transition.a
			val currentBackgroundValue = currentState.a() as le.a_2
			composer.V(-1038724242)
			val initialBackground = if (currentBackgroundValue == visibleButton) dh.a_2.j1 else q0.A_2.h
			composer.r(false)
			val initialBackgroundColor = q0.A_2(initialBackground)
			val targetBackgroundValue = targetState.value as le.a_2
			composer.V(-1038724242)
			val finalBackground = if (targetBackgroundValue == visibleButton) dh.a_2.j1 else q0.A_2.h
			composer.r(false)
			val finalBackgroundColor = q0.A_2(finalBackground)
			transition.f()
			composer.V(-1457805428)
			val backgroundSpec = v.f_2.s(0.0f, 0.0f, null, 7)
			composer.r(false)
			val backgroundAnimation = Q0_2.b(transition, initialBackgroundColor, finalBackgroundColor, backgroundSpec,
				backgroundColorConverter, composer, 196608)

			// Content color animation
			val targetContentValue = targetState.value as le.a_2
			composer.V(-1962992241)
			composer.V(221081922)
			val targetContent = if (targetContentValue == visibleButton) (composer.l(J_2.a) as G_2).g else dh.a_2.g2
			composer.r(false)
			composer.r(false)
			val contentSpace = q0.A_2.f(targetContent)
			val contentSpaceChanged = composer.g(contentSpace)
			var contentConverter = composer.K()
			if (contentSpaceChanged || contentConverter == emptySlot) {
				contentConverter = converterFactory.invoke(contentSpace) as T0_2
				composer.f0(contentConverter)
			}
			val contentColorConverter = contentConverter as T0_2
			val currentContentValue = currentState.a() as le.a_2
			composer.V(-1962992241)
			composer.V(221081922)
			val initialContent = if (currentContentValue == visibleButton) (composer.l(J_2.a) as G_2).g else dh.a_2.g2
			composer.r(false)
			composer.r(false)
			val initialContentColor = q0.A_2(initialContent)
			val finalContentValue = targetState.value as le.a_2
			composer.V(-1962992241)
			composer.V(221081922)
			val finalContent = if (finalContentValue == visibleButton) (composer.l(J_2.a) as G_2).g else dh.a_2.g2
			composer.r(false)
			composer.r(false)
			val finalContentColor = q0.A_2(finalContent)
			transition.f()
			composer.V(-1457805428)
			val contentSpec = v.f_2.s(0.0f, 0.0f, null, 7)
			composer.r(false)
			val contentAnimation = Q0_2.b(transition, initialContentColor, finalContentColor, contentSpec,
				contentColorConverter, composer, 196608)

			// Alpha animation
			val floatConverter = U0_2.a
			val currentAlphaValue = currentState.a() as le.a_2
			composer.V(2075224489)
			val hiddenButton = le.a_2.Invisible
			val initialAlpha = if (currentAlphaValue == hiddenButton) 0.0f else 1.0f
			composer.r(false)
			val targetAlphaValue = targetState.value as le.a_2
			composer.V(2075224489)
			val targetAlpha = if (targetAlphaValue == hiddenButton) 0.0f else 1.0f
			composer.r(false)
			transition.f()
			composer.V(-522164544)
			val alphaSpec = v.f_2.s(0.0f, 0.0f, null, 7)
			composer.r(false)
			val alphaAnimation = Q0_2.b(transition, initialAlpha, targetAlpha, alphaSpec, floatConverter, composer, 196608)

			// Row
			val centerVertically = j0.b_2.S
			val rowContentModifier = androidx.compose.foundation.layout.e_2.d(rowModifier, 1.0f)
			val rowPolicy = l0_2.a(B.o_2.a, centerVertically, composer, 48)
			val rowHash = composer.P
			val rowLocals = composer.n()
			val rowMaterialized = j0.a_2.d(composer, rowContentModifier)
			val nodeFactory = H0.k_2.b
			val hasApplier = composer.a is X.f_2
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			val setMeasurePolicy = H0.k_2.g
			V3.m_2.w(composer, rowPolicy, setMeasurePolicy)
			val setLocals = H0.k_2.f
			V3.m_2.w(composer, rowLocals, setLocals)
			val setHash = H0.k_2.j
			if (composer.O || composer.K() != rowHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(rowHash, composer, rowHash, setHash)
			}
			val setModifier = H0.k_2.d
			V3.m_2.w(composer, rowMaterialized, setModifier)
			val rowScope = p0_2.a
			// The start spacer and the end box are both 52 wide, which keeps the main button
			// centred in the row. Change both widths together.
			val sideWidth = 52f
			androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.s(emptyModifier, sideWidth), composer)

			// Center box with the main button
			val centerModifier = o0_2.a(rowScope, emptyModifier, 1.0f)
			val topStart = j0.b_2.a
			val centerPolicy = B.u_2.e(topStart, false)
			val centerHash = composer.P
			val centerLocals = composer.n()
			val centerMaterialized = j0.a_2.d(composer, centerModifier)
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, centerPolicy, setMeasurePolicy)
			V3.m_2.w(composer, centerLocals, setLocals)
			if (composer.O || composer.K() != centerHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(centerHash, composer, centerHash, setHash)
			}
			V3.m_2.w(composer, centerMaterialized, setModifier)
			val boxScope = androidx.compose.foundation.layout.b_2.a
			val buttonColors = U.u_2.b((backgroundAnimation.y.value as q0.A_2).a, (contentAnimation.y.value as q0.A_2).a,
				0L, 0L, composer, 12)
			val smallSpacing = 8f
			val shape = I.f_2.a(smallSpacing)
			// An Invisible state both disables the button here and animates its alpha to 0 below.
			// A hidden button therefore cannot be clicked.
			val enabled = buttonState != hiddenButton
			val horizontalPadding = 12f
			val contentPadding = h0_2(horizontalPadding, smallSpacing, horizontalPadding, smallSpacing)
			val buttonModifier = androidx.compose.foundation.layout.e_2.a(boxScope.a(rowModifier, j0.b_2.i), 140f, 32f)
			composer.V(-507023417)
			val alphaChanged = composer.g(alphaAnimation)
			var layerSlot = composer.K()
			if (alphaChanged || layerSlot == emptySlot) {
				layerSlot = app.compose.transition.U_2(alphaAnimation, 13)
				composer.f0(layerSlot)
			}
			val layerBlock = layerSlot as (Any?) -> Unit
			composer.r(false)
			val fadingModifier = androidx.compose.ui.graphics.a_2.p(buttonModifier, layerBlock)
			composer.V(-507024099)
			// The onButtonClick group is 0x1c00, and 2048 is the value 4 in that group. The
			// handler in the slot is rebuilt only when that argument changed or the slot is still
			// empty.
			val clickChanged = (dirty and 0x1c00) == 2048
			val clickSlot = composer.K()
			val clickHandler = (if (clickChanged || clickSlot == emptySlot) app.compose.transition.T_2.h(17, onButtonClick, composer) else clickSlot) as () -> Unit
			composer.r(false)
			o4.c_2.a(clickHandler, fadingModifier, enabled, shape, buttonColors, null, null, contentPadding, null,
				f0.d_2.b(-343832600, w.n0_2(title, 15, buttonType), composer), composer, 818085888, 320)
			composer.r(true)

			// End box with the return-to-today button
			val endModifier = androidx.compose.foundation.layout.a_2.z(
				androidx.compose.foundation.layout.e_2.n(emptyModifier, sideWidth, 0.0f, 2), 0.0f, 0.0f, 0.0f, smallSpacing, 7)
			val endPolicy = B.u_2.e(topStart, false)
			val endHash = composer.P
			val endLocals = composer.n()
			val endMaterialized = j0.a_2.d(composer, endModifier)
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, endPolicy, setMeasurePolicy)
			V3.m_2.w(composer, endLocals, setLocals)
			if (composer.O || composer.K() != endHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(endHash, composer, endHash, setHash)
			}
			V3.m_2.w(composer, endMaterialized, setModifier)
			// This shifts the argument groups into returnToTodayButton's layout. showReturnToToday
			// (0x380) shifted right by 6 lands in 0xe, and onReturnToToday (0xe000) shifted right
			// by 9 lands in 0x70.
			returnToTodayButton(showReturnToToday, onReturnToToday, composer, ((dirty shr 6) and 0xe) or ((dirty shr 9) and 0x70))
			composer.r(true)
			composer.r(true)
		}
		composer.t()?.d = H_2(buttonState, buttonType, showReturnToToday, onButtonClick, onReturnToToday, rowModifier,
			changed, defaults, 7)
	}

	// Moves a text range so that it stays consistent after the range `deleted` was removed
	fun adjustRangeForDeletion(range: Long, deleted: Long): Long {
		// Worked cases for start and end follow. With the range [5,10): deleting [2,4) shifts it
		// to [3,8), and deleting [3,7) gives [3,6). With [2,4), deleting [5,8) leaves it
		// unchanged. Deleting [2,6) from [3,5) collapses it to [2,2).
		var start = O_2.e(range)
		var end = O_2.d(range)
		// This branch is taken only when the two ranges overlap. A range that lies wholly before
		// the deletion is left unchanged.
		if (O_2.e(deleted) < O_2.d(range) && O_2.e(range) < O_2.d(deleted)) {
			if (O_2.e(deleted) <= O_2.e(range) && O_2.d(range) <= O_2.d(deleted)) {
				start = O_2.e(deleted)
				end = start
			} else if (O_2.e(range) <= O_2.e(deleted) && O_2.d(deleted) <= O_2.d(range)) {
				end -= O_2.c(deleted)
			} else {
				val deletedStart = O_2.e(deleted)
				if (start >= O_2.d(deleted) || deletedStart > start) {
					end = O_2.e(deleted)
				} else {
					start = O_2.e(deleted)
					end -= O_2.c(deleted)
				}
			}
		} else if (end > O_2.e(deleted)) {
			start -= O_2.c(deleted)
			end -= O_2.c(deleted)
		}
		return P3.b_2.a(start, end)
	}

	fun calendarPager(
		uiState: pf.i_2,
		pagerState: F.O_2,
		onDayClicked: (Any?) -> Unit,
		onTodayCoordinatesChange: (Any?) -> Unit,
		o: o_2,
		changed: Int
	) {
		val composer = o as X.s_2
		composer.X(205099370)
		var dirty = if ((changed and 0xe) == 0) {
			(if (composer.g(uiState)) 4 else 2) or changed
		} else {
			changed
		}
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.g(pagerState)) 32 else 16)
		}
		if ((changed and 0x380) == 0) {
			dirty = dirty or (if (composer.i(onDayClicked)) 256 else 128)
		}
		val allDirty = if ((changed and 0x1c00) == 0) {
			dirty or (if (composer.i(onTodayCoordinatesChange)) 2048 else 1024)
		} else {
			dirty
		}
		// 1170 is 0x492, which is 2 in each of the four argument groups, so the body is skipped
		// only when all four are unchanged.
		if ((allDirty and 0x16db) == 1170 && composer.A()) {
			composer.P()
		} else {
			val calendar = uiState.b
			val emptyModifier = j0.o_2.b
			val boxPolicy = B.u_2.e(j0.b_2.a, false)
			val boxHash = composer.P
			val boxLocals = composer.n()
			val boxMaterialized = j0.a_2.d(composer, emptyModifier)
			val nodeFactory = H0.k_2.b
			if (composer.a !is X.f_2) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, boxPolicy, H0.k_2.g)
			V3.m_2.w(composer, boxLocals, H0.k_2.f)
			val setHash = H0.k_2.j
			if (composer.O || composer.K() != boxHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(boxHash, composer, boxHash, setHash)
			}
			V3.m_2.w(composer, boxMaterialized, H0.k_2.d)
			val top = j0.b_2.y
			val pageSpacing = 12f
			val pagerModifier = androidx.compose.animation.a_2.a(androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f))
			composer.V(-1150678783)
			val calendarChanged = composer.g(calendar)
			var keySlot = composer.K()
			if (calendarChanged || keySlot == X.n_2.a) {
				keySlot = v_2(16, calendar)
				composer.f0(keySlot)
			}
			val pageKey = keySlot as (Any?) -> Any?
			composer.r(false)
			q7.g_2.b(pagerState, pagerModifier, null, null, 0, pageSpacing, top, null, false, false, pageKey, null, null,
				f0.d_2.b(670883394, pf.b_2(calendar, pagerState, onTodayCoordinatesChange, uiState, onDayClicked), composer),
				composer, ((allDirty shr 3) and 0xe) or 0x1b0000, 3072, 7068)
			composer.r(true)
		}
		composer.t()?.d = V1_2(uiState, pagerState, onDayClicked, onTodayCoordinatesChange, changed, 7)
	}

	fun parseXmlBytes(payload: ByteArray): x_2 {
		val lexer = K4.h_2(kotlin.text.r_2.h(payload))
		val reader = K4.g_2(k2_2(lexer))
		var current = reader.c
		// This skips tokens until the first start tag. If the input ends first, the method throws
		// IllegalStateException.
		while (true) { if (!(current is J4.a_2)) { current = reader.a() }; if (current == null || current is J4.a_2) { break } }
		val found = current as J4.a_2?
		return readXmlElement(found ?: throw IllegalStateException("expected start tag: last = ${reader.c}"), reader)
	}

	fun calendarCard(
		state: t1_2,
		scrollCalendarToIndexEvent: q0_2,
		onOpenCalendar: (Any?, Any?) -> Unit,
		onDayClicked: (Any?) -> Unit,
		onReturnToToday: () -> Unit,
		onFocusedPageChanged: (Any?) -> Unit,
		onOpenDradarioSettings: () -> Unit,
		onOpenInfoPoint: (Any?) -> Unit,
		onTodayCoordinatesChange: (Any?) -> Unit,
		elevation: Float,
		modifier: j0.r_2?,
		o: o_2,
		changed: Int,
		changed1: Int,
		defaults: Int
	) {
		val composer = o as X.s_2
		composer.X(-1284515031)
		val emptyModifier = j0.o_2.b
		val cardModifier = if ((defaults and 0x400) != 0) emptyModifier else modifier
		composer.V(-2107233260)
		var blurSlot = composer.K()
		// This state is created only once per slot and is not keyed on `state`.
		if (blurSlot == X.n_2.a) {
			blurSlot = E_2.o(C.o_2(state, 16))
			composer.f0(blurSlot)
		}
		val isBlurred = blurSlot as t1_2
		composer.r(false)
		val contentModifier = if (isBlurred.value as Boolean) {
			androidx.compose.ui.draw.a_2.g(androidx.compose.ui.draw.a_2.b(emptyModifier, lf.x_2.d), pf.a_2.i)
		} else {
			emptyModifier
		}
		// Below Android 12 the content is dimmed instead of blurred
		val overlayAlpha = if (Build.VERSION.SDK_INT < 31) 0.8f else 0.0f
		Ad.e_2.b(cardModifier, dh.b_2.d, 0L, null, elevation,
			f0.d_2.b(-1475825908,
				pf.e_2(contentModifier, overlayAlpha, onOpenInfoPoint, state, scrollCalendarToIndexEvent, onOpenCalendar,
					onDayClicked, onReturnToToday, onFocusedPageChanged, onOpenDradarioSettings,
					onTodayCoordinatesChange, isBlurred), composer),
			composer, (changed1 and 0xe) or 0x180030 or ((changed shr 12) and 0x70000), 28)
		composer.t()?.d = of.i_2(state, scrollCalendarToIndexEvent, onOpenCalendar, onDayClicked, onReturnToToday,
			onFocusedPageChanged, onOpenDradarioSettings, onOpenInfoPoint, onTodayCoordinatesChange, elevation,
			cardModifier, changed, changed1, defaults)
	}

	fun chatEntryRow(
		id: Int,
		title: String,
		subtitle: String?,
		avatarUrl: String?,
		isRead: Boolean,
		onOpenChat: (Int) -> Unit,
		modifier: j0.r_2?,
		o: o_2,
		changed: Int,
		defaults: Int
	) {
		val composer = o as X.s_2
		composer.X(-985904849)
		var dirty = if ((defaults and 1) != 0) {
			changed or 6
		} else if ((changed and 0xe) == 0) {
			(if (composer.e(id)) 4 else 2) or changed
		} else {
			changed
		}
		if ((defaults and 2) != 0) {
			dirty = dirty or 0x30
		} else if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.g(title)) 32 else 16)
		}
		if ((defaults and 4) != 0) {
			dirty = dirty or 0x180
		} else if ((changed and 0x380) == 0) {
			dirty = dirty or (if (composer.g(subtitle)) 256 else 128)
		}
		if ((defaults and 8) != 0) {
			dirty = dirty or 0xc00
		} else if ((changed and 0x1c00) == 0) {
			dirty = dirty or (if (composer.g(avatarUrl)) 2048 else 1024)
		}
		if ((defaults and 0x10) != 0) {
			dirty = dirty or 0x6000
		} else if ((0xe000 and changed) == 0) {
			dirty = dirty or (if (composer.h(isRead)) 16384 else 8192)
		}
		if ((defaults and 0x20) != 0) {
			dirty = dirty or 196608
		} else if ((changed and 0x70000) == 0) {
			dirty = dirty or (if (composer.i(onOpenChat)) 131072 else 65536)
		}
		val modifierDefault = defaults and 0x40
		var rowModifier = modifier
		if (modifierDefault != 0) {
			dirty = dirty or 0x180000
		} else if ((0x380000 and changed) == 0) {
			dirty = dirty or (if (composer.g(modifier)) 1048576 else 524288)
		}
		// 599186 is 0x92492, which is the value 2 in each of the seven argument groups. The body
		// is skipped only when all seven report that value and A() returns true.
		if ((dirty and 0x2db6db) == 599186 && composer.A()) {
			composer.P()
		} else {
			val emptyModifier = j0.o_2.b
			if (modifierDefault != 0) {
				rowModifier = emptyModifier
			}
			val centerVertically = j0.b_2.R
			composer.V(-1856169595)
			// The click lambda captures both id and onOpenChat, so it is rebuilt when either group
			// reports 4. That is 0x70000 == 131072 or 0xe == 4.
			val clickInvalid = ((dirty and 0x70000) == 131072) or ((dirty and 0xe) == 4)
			var clickSlot = composer.K()
			if (clickInvalid || clickSlot == X.n_2.a) {
				clickSlot = O0_2(id, 1, onOpenChat)
				composer.f0(clickSlot)
			}
			val onClick = clickSlot as () -> Unit
			composer.r(false)
			val clickableModifier = androidx.compose.foundation.a_2.j(rowModifier, false, null, onClick, 7)

			// Row
			val rowPolicy = l0_2.a(B.o_2.a, centerVertically, composer, 48)
			val rowHash = composer.P
			val rowLocals = composer.n()
			val rowMaterialized = j0.a_2.d(composer, clickableModifier)
			val nodeFactory = H0.k_2.b
			val hasApplier = composer.a is X.f_2
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			val setMeasurePolicy = H0.k_2.g
			V3.m_2.w(composer, rowPolicy, setMeasurePolicy)
			val setLocals = H0.k_2.f
			V3.m_2.w(composer, rowLocals, setLocals)
			val setHash = H0.k_2.j
			if (composer.O || composer.K() != rowHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(rowHash, composer, rowHash, setHash)
			}
			val setModifier = H0.k_2.d
			V3.m_2.w(composer, rowMaterialized, setModifier)

			// Avatar box
			val avatarPolicy = B.u_2.e(j0.b_2.i, false)
			val avatarHash = composer.P
			val avatarLocals = composer.n()
			val avatarMaterialized = j0.a_2.d(composer, emptyModifier)
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, avatarPolicy, setMeasurePolicy)
			V3.m_2.w(composer, avatarLocals, setLocals)
			if (composer.O || composer.K() != avatarHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(avatarHash, composer, avatarHash, setHash)
			}
			V3.m_2.w(composer, avatarMaterialized, setModifier)
			val boxScope = androidx.compose.foundation.layout.b_2.a
			if (avatarUrl == null) {
				composer.V(-138703410)
				androidx.compose.foundation.a_2.c(o4.c_2.K(2131230885, composer, 0), null,
					androidx.compose.foundation.layout.e_2.o(emptyModifier, 48f), null, null, 0.0f, null, composer, 440, 120)
				composer.r(false)
			} else {
				composer.V(-138703165)
				f_2.a(avatarUrl, null, androidx.compose.foundation.layout.e_2.o(emptyModifier, 48f), null, null, null, null,
					0.0f, null, 0, composer, ((dirty shr 9) and 0xe) or 0x1b0, 1016)
				composer.r(false)
			}
			composer.V(-750564764)
			// Unread badge
			if (!isRead) {
				val badgeAligned = boxScope.a(emptyModifier, j0.b_2.e)
				val borderWidth = 1f
				val badgeModifier = androidx.compose.foundation.layout.e_2.o(
					androidx.compose.foundation.layout.a_2.s(badgeAligned, -1f, borderWidth), 10f)
				val borderColor = q0.A_2.e
				val circle = I.f_2.a
				B.u_2.a(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.a_2.v(
					androidx.compose.foundation.a_2.f(badgeModifier, borderWidth, borderColor, circle), borderWidth),
					(composer.l(J_2.a) as G_2).j, circle), composer, 0)
			}
			composer.r(false)
			composer.r(true)
			androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.s(emptyModifier, 8f), composer)

			// Text column
			val columnModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
			val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composer, 0)
			val columnHash = composer.P
			val columnLocals = composer.n()
			val columnMaterialized = j0.a_2.d(composer, columnModifier)
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, columnPolicy, setMeasurePolicy)
			V3.m_2.w(composer, columnLocals, setLocals)
			if (composer.O || composer.K() != columnHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, composer, columnHash, setHash)
			}
			V3.m_2.w(composer, columnMaterialized, setModifier)
			val typography = u3_2.a
			l3_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
				P0.P_2.a(0, 16777211, 0L, 0L, 0L, 0L, null, (composer.l(typography) as s3_2).k, null, U0.m_2.i, null),
				composer, (dirty shr 3) and 0xe, 3072, 57342)
			composer.V(-750563958)
			if (subtitle != null) {
				val subtitleStyle = (composer.l(typography) as s3_2).l
				l3_2.b(subtitle, androidx.compose.foundation.layout.a_2.z(emptyModifier, 0.0f, 4f, 0.0f, 0.0f, 13),
					dh.a_2.C1, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 432,
					3120, 55288)
			}
			app.compose.transition.T_2.o(composer, false, true, true)
		}
		composer.t()?.d = Ye.m_2(id, title, subtitle, avatarUrl, isRead, onOpenChat, rowModifier, changed, defaults)
	}

	fun unitScale(): b1.c_2 =
		b1.c_2(1f, 1f)

	fun createNamedSerializer(name: String, primitiveSerializer: KSerializer<*>): lc.J_2 =
		lc.J_2(name, lc.K_2(primitiveSerializer))

	fun dradarioReminderScreen(rootViewModel: I_2, o: o_2, changed: Int) {
		val composer = o as X.s_2
		composer.X(341575815)
		composer.W(-2042115543)
		val scope = Vc.b_2.a(composer)
		composer.W(-909570880)
		val scopeChanged = composer.g(null) or composer.g(null) or composer.g(scope)
		var providerSlot = composer.K()
		val emptySlot = X.n_2.a
		if (scopeChanged || providerSlot == emptySlot) {
			providerSlot = scope.a(null, Fd.c_2::class, null)
			composer.f0(providerSlot)
		}
		composer.r(false)
		composer.r(false)
		val timeFormatProvider = providerSlot as Fd.c_2
		val reminder = rootViewModel.u
		val reminderTime = reminder?.d
		val formatSource = timeFormatProvider as Fd.d_2
		val is24HourFormat = DateFormat.is24HourFormat(formatSource.a)
		composer.V(-1242148516)
		// The picker state is rebuilt whenever the saved reminder time or the 24-hour setting
		// changes.
		val keysChanged = composer.g(reminderTime) or composer.h(is24HourFormat)
		var pickerSlot = composer.K()
		if (keysChanged || pickerSlot == emptySlot) {
			// Defaults to 20:00 when no reminder time was saved
			var initialTime = LocalTime.of(20, 0)
			val currentReminder = rootViewModel.u
			if (currentReminder != null) {
				val savedTime = currentReminder.d
				if (savedTime != null) {
					initialTime = savedTime
				}
			}
			val use24HourFormat = DateFormat.is24HourFormat(formatSource.a)
			pickerSlot = E_2.z(hh.n0_2(initialTime, use24HourFormat), w1_2.a)
			composer.f0(pickerSlot)
		}
		val pickerState = pickerSlot as n0_2
		composer.r(false)
		X.u_2.f(Unit, Qf.a_2(rootViewModel, null), composer)
		reminderTimePicker(pickerState.value as hh.n0_2, rootViewModel::onDradarioReminderTimeChose, composer, 0)
		composer.t()?.d = Ef.a_2(rootViewModel, changed, 12)
	}

	fun reminderTimePicker(state: hh.n0_2, onTimeChosen: (LocalTime) -> Unit, o: o_2, changed: Int) {
		val composer = o as X.s_2
		composer.X(-286971372)
		var dirty = if ((changed and 0xe) == 0) {
			(if (composer.g(state)) 4 else 2) or changed
		} else {
			changed
		}
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.i(onTimeChosen)) 32 else 16)
		}
		// 18 is 0x12, which is 2 in both argument groups.
		if ((dirty and 0x5b) == 18 && composer.A()) {
			composer.P()
		} else {
			composer.V(966196580)
			val stateBits = dirty and 0xe
			// 4 in the state group (0xe) means the state argument changed, which forces the hour
			// state to be rebuilt.
			val stateChanged = stateBits == 4
			var hourSlot = composer.K()
			val emptySlot = X.n_2.a
			val policy = w1_2.a
			if (stateChanged || hourSlot == emptySlot) {
				hourSlot = E_2.z(V3.b_2.r(state.a, state.b), policy)
				composer.f0(hourSlot)
			}
			val hourState = hourSlot as n0_2
			composer.r(false)
			val stateTime = state.a
			composer.V(966196727)
			val timeChanged = composer.g(stateTime)
			var minuteSlot = composer.K()
			val time = state.a
			if (timeChanged || minuteSlot == emptySlot) {
				minuteSlot = E_2.z(time.minute, policy)
				composer.f0(minuteSlot)
			}
			val minuteState = minuteSlot as n0_2
			composer.r(false)
			composer.V(966196849)
			val timeChangedForAm = composer.g(time)
			var amSlot = composer.K()
			if (timeChangedForAm || amSlot == emptySlot) {
				// An hour below 12 counts as AM, so 11:59 gives true and 12:00 gives false.
				amSlot = E_2.z(time.hour < 12, policy)
				composer.f0(amSlot)
			}
			val amState = amSlot as n0_2
			var clicksSlot = app.compose.transition.T_2.j(composer, false, 966196981)
			if (clicksSlot == emptySlot) {
				clicksSlot = v0_2.b(0, 1, null, 5)
				composer.f0(clicksSlot)
			}
			val clicks = clicksSlot as m0_2
			var debouncedSlot = app.compose.transition.T_2.j(composer, false, 966197071)
			if (debouncedSlot == emptySlot) {
				// The button writes into clicks, and only the flow built from clicks with 500L is
				// collected below.
				debouncedSlot = app.compose.util.L_2.W(clicks, 500L)
				composer.f0(debouncedSlot)
			}
			val debouncedClicks = debouncedSlot as Yb.i_2
			composer.r(false)
			composer.V(966197123)
			// The collector captures the callback and all three states, so a change to any of them
			// replaces it.
			val collectorChanged = ((dirty and 0x70) == 32) or
				(composer.g(hourState) or (stateBits == 4) or composer.g(amState) or composer.g(minuteState))
			var collectorSlot = composer.K()
			if (collectorChanged || collectorSlot == emptySlot) {
				val newCollector = Va.f_2(state, onTimeChosen, hourState, amState, minuteState, 5)
				composer.f0(newCollector)
				collectorSlot = newCollector
			}
			val collector = collectorSlot as Yb.j_2
			composer.r(false)
			X6.a_2.u(debouncedClicks, collector, composer, 72)

			// Outer box
			val center = j0.b_2.i
			val emptyModifier = j0.o_2.b
			val boxPolicy = B.u_2.e(center, false)
			val boxHash = composer.P
			val boxLocals = composer.n()
			val boxMaterialized = j0.a_2.d(composer, emptyModifier)
			val nodeFactory = H0.k_2.b
			val hasApplier = composer.a is X.f_2
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			val setMeasurePolicy = H0.k_2.g
			V3.m_2.w(composer, boxPolicy, setMeasurePolicy)
			val setLocals = H0.k_2.f
			V3.m_2.w(composer, boxLocals, setLocals)
			val setHash = H0.k_2.j
			if (composer.O || composer.K() != boxHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(boxHash, composer, boxHash, setHash)
			}
			val setModifier = H0.k_2.d
			V3.m_2.w(composer, boxMaterialized, setModifier)
			composer.V(-2061108761)
			val hourChanged = composer.g(hourState)
			val hourCallbackSlot = composer.K()
			val onHourChange = (if (hourChanged || hourCallbackSlot == emptySlot) jd.a_2.y(hourState, 10, composer) else hourCallbackSlot) as (Any?) -> Unit
			composer.r(false)
			composer.V(-2061108710)
			val minuteChanged = composer.g(minuteState)
			val minuteCallbackSlot = composer.K()
			val onMinuteChange = (if (minuteChanged || minuteCallbackSlot == emptySlot) jd.a_2.y(minuteState, 11, composer) else minuteCallbackSlot) as (Any?) -> Unit
			composer.r(false)
			composer.V(-2061108660)
			val amChanged = composer.g(amState)
			val amCallbackSlot = composer.K()
			val onAmChange = (if (amChanged || amCallbackSlot == emptySlot) jd.a_2.y(amState, 12, composer) else amCallbackSlot) as (Any?) -> Unit
			composer.r(false)
			val pickerModifier = androidx.compose.foundation.layout.e_2.c(
				androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), 0.45f)
			val padding = 16f
			hh.m0_2.a(state, onHourChange, onMinuteChange, onAmChange,
				androidx.compose.foundation.layout.a_2.t(androidx.compose.foundation.layout.a_2.x(pickerModifier, padding, 0.0f, 2),
					0.0f, 30f, 1), 0L, 0L, composer, stateBits or 0x6000, 96)

			// Column with title and next button
			val columnModifier = androidx.compose.foundation.layout.a_2.z(
				androidx.compose.foundation.layout.a_2.B(androidx.compose.foundation.layout.e_2.c), 0.0f, 56f, 0.0f, 0.0f, 13)
			val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composer, 0)
			val columnHash = composer.P
			val columnLocals = composer.n()
			val columnMaterialized = j0.a_2.d(composer, columnModifier)
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, columnPolicy, setMeasurePolicy)
			V3.m_2.w(composer, columnLocals, setLocals)
			if (composer.O || composer.K() != columnHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, composer, columnHash, setHash)
			}
			V3.m_2.w(composer, columnMaterialized, setModifier)
			X6.a_2.s0(T4.t_2.L(R.string.ob_pill_time_title, composer), 0, composer, 0, 2)
			if (!(1.0f > 0.0f)) {
				throw IllegalArgumentException(jd.a_2.q("invalid weight ", 1.0f, "; must be greater than zero"))
			}
			androidx.compose.foundation.layout.a_2.f(LayoutWeightElement(Ob.p_2.c(1.0f, Float.MAX_VALUE), true), composer)
			val nextLabel = T4.t_2.L(R.string.common_next, composer)
			val buttonModifier = androidx.compose.foundation.layout.a_2.z(
				androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), padding, 0.0f, padding, padding, 2)
			c8.b_2.f(jf.a_2(clicks, 2), nextLabel, buttonModifier, false, false, null, composer, 24960, 40)
			composer.r(true)
			composer.r(true)
		}
		composer.t()?.d = Pf.b_2(state, onTimeChosen, changed, 1)
	}

	fun pregnancyWeekImage(
		pregnancyWeekInfo: ne.h_2,
		units: oe.h_2,
		modifier: j0.r_2?,
		o: o_2,
		changed: Int,
		defaults: Int
	) {
		val composer = o as X.s_2
		composer.X(1245209830)
		val emptyModifier = j0.o_2.b
		val boxModifier = if ((defaults and 4) != 0) emptyModifier else modifier
		val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
		val metrics = V0.S_2.i()
		composer.V(1062863713)
		var retrySlot = composer.K()
		val emptySlot = X.n_2.a
		if (retrySlot == emptySlot) {
			retrySlot = P3.b_2.t(0)
			composer.f0(retrySlot)
		}
		val retryCount = retrySlot as k0_2
		composer.r(false)

		// The retry counter is part of the cache keys so a retry reloads both images
		val backgroundRequest = g5.i_2(context)
		backgroundRequest.c = pregnancyWeekInfo.e
		val originalSize = h5.g_2.c
		backgroundRequest.K = h5.e_2(originalSize)
		backgroundRequest.c()
		// The retry counter is appended after a dash to each image URL to form the cache key.
		backgroundRequest.b("${pregnancyWeekInfo.e}-$retryCount")
		val backgroundPainter = rememberAsyncPainter(backgroundRequest.a(), composer, 8)
		val foregroundRequest = g5.i_2(context)
		foregroundRequest.K = h5.e_2(originalSize)
		foregroundRequest.c()
		val foregroundUrl = pregnancyWeekInfo.f
		foregroundRequest.c = foregroundUrl
		foregroundRequest.b("$foregroundUrl-$retryCount")
		val foregroundPainter = rememberAsyncPainter(foregroundRequest.a(), composer, 8)
		composer.V(1062864515)
		var loadStateSlot = composer.K()
		// The load state is created once per slot from the two painters of the first composition.
		if (loadStateSlot == emptySlot) {
			loadStateSlot = E_2.o(nf.d_2(backgroundPainter, foregroundPainter, 1))
			composer.f0(loadStateSlot)
		}
		val loadState = loadStateSlot as t1_2
		composer.r(false)

		// Outer box
		val topStart = j0.b_2.a
		val outerPolicy = B.u_2.e(topStart, false)
		val outerHash = composer.P
		val outerLocals = composer.n()
		val outerMaterialized = j0.a_2.d(composer, boxModifier)
		val nodeFactory = H0.k_2.b
		val hasApplier = composer.a is X.f_2
		if (!hasApplier) {
			L_2.A()
			throw NullPointerException()
		}
		composer.Z()
		if (composer.O) {
			composer.m(nodeFactory)
		} else {
			composer.i0()
		}
		val setMeasurePolicy = H0.k_2.g
		V3.m_2.w(composer, outerPolicy, setMeasurePolicy)
		val setLocals = H0.k_2.f
		V3.m_2.w(composer, outerLocals, setLocals)
		val setHash = H0.k_2.j
		if (composer.O || composer.K() != outerHash) {
			com.amplifyframework.auth.cognito.actions.a_2.t(outerHash, composer, outerHash, setHash)
		}
		val setModifier = H0.k_2.d
		V3.m_2.w(composer, outerMaterialized, setModifier)
		androidx.compose.foundation.a_2.c(foregroundPainter, null, androidx.compose.foundation.layout.e_2.c, null, n_2.a,
			0.0f, null, composer, 25008, 104)

		// Inner box
		val innerModifier = androidx.compose.foundation.layout.a_2.z(androidx.compose.foundation.layout.a_2.A(
			androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.e_2.c(emptyModifier, 0.65f), 1.0f)),
			0.0f, 72f, 0.0f, 0.0f, 13)
		val innerPolicy = B.u_2.e(topStart, false)
		val innerHash = composer.P
		val innerLocals = composer.n()
		val innerMaterialized = j0.a_2.d(composer, innerModifier)
		if (!hasApplier) {
			L_2.A()
			throw NullPointerException()
		}
		composer.Z()
		if (composer.O) {
			composer.m(nodeFactory)
		} else {
			composer.i0()
		}
		V3.m_2.w(composer, innerPolicy, setMeasurePolicy)
		V3.m_2.w(composer, innerLocals, setLocals)
		if (composer.O || composer.K() != innerHash) {
			com.amplifyframework.auth.cognito.actions.a_2.t(innerHash, composer, innerHash, setHash)
		}
		V3.m_2.w(composer, innerMaterialized, setModifier)
		val boxScope = androidx.compose.foundation.layout.b_2.a
		val center = j0.b_2.i
		val centeredModifier = boxScope.a(emptyModifier, center)
		// The content is shown only in the j_2 state. The branches below add a centred Y_2.o for
		// i_2, and error text with a retry button for h_2.
		V3.g_2.d((loadState.value as W4.k_2) is W4.j_2, centeredModifier, androidx.compose.animation.b_2.f(null, 0.0f, 3),
			androidx.compose.animation.b_2.g(null, 3), null,
			f0.d_2.b(1154352130, app.mainscreen.U_2(pregnancyWeekInfo, context, metrics, units, backgroundPainter, 1), composer),
			composer, 200064, 16)
		val currentLoadState = loadState.value as W4.k_2
		if (currentLoadState is W4.i_2) {
			composer.V(-34278951)
			Y_2.o(0, 2, composer, boxScope.a(emptyModifier, center), false)
			composer.r(false)
		} else if (currentLoadState is W4.h_2) {
			composer.V(-34278801)
			val centerHorizontally = j0.b_2.U
			val errorModifier = boxScope.a(androidx.compose.foundation.layout.a_2.x(emptyModifier, 40f, 0.0f, 2), center)
			val errorPolicy = B.A_2.a(B.o_2.c, centerHorizontally, composer, 48)
			val errorHash = composer.P
			val errorLocals = composer.n()
			val errorMaterialized = j0.a_2.d(composer, errorModifier)
			if (!hasApplier) {
				L_2.A()
				throw NullPointerException()
			}
			composer.Z()
			if (composer.O) {
				composer.m(nodeFactory)
			} else {
				composer.i0()
			}
			V3.m_2.w(composer, errorPolicy, setMeasurePolicy)
			V3.m_2.w(composer, errorLocals, setLocals)
			if (composer.O || composer.K() != errorHash) {
				com.amplifyframework.auth.cognito.actions.a_2.t(errorHash, composer, errorHash, setHash)
			}
			V3.m_2.w(composer, errorMaterialized, setModifier)
			val errorText = T4.t_2.L(R.string.common_err_something_went_wrong, composer)
			val errorStyle = (composer.l(u3_2.a) as s3_2).f
			l3_2.b(errorText, null, 0L, 0L, null, null, null, 0L, null, a1.i_2(3), 0L, 0, false, 0, 0, null, errorStyle,
				composer, 0, 0, 65022)
			val retryLabel = app.compose.transition.T_2.k(emptyModifier, 16f, composer, R.string.tap_to_retry, composer)
			composer.V(554738028)
			var retryCallbackSlot = composer.K()
			if (retryCallbackSlot == emptySlot) {
				retryCallbackSlot = nf.c_2(retryCount, 1)
				composer.f0(retryCallbackSlot)
			}
			val onRetry = retryCallbackSlot as () -> Unit
			composer.r(false)
			c8.b_2.i(48, 28, composer, null, retryLabel, onRetry, false, false)
			composer.r(true)
			composer.r(false)
		} else if (currentLoadState is W4.j_2) {
			composer.V(-34277790)
			composer.r(false)
		} else {
			composer.V(-34277745)
			composer.r(false)
		}
		composer.r(true)
		composer.r(true)
		composer.t()?.d = x.o_2(changed, defaults, 20, boxModifier, pregnancyWeekInfo, units)
	}

	fun returnToTodayButton(visible: Boolean, onClick: () -> Unit, o: o_2, changed: Int) {
		val composer = o as X.s_2
		composer.X(-902649268)
		var dirty = if ((changed and 0xe) == 0) {
			(if (composer.h(visible)) 4 else 2) or changed
		} else {
			changed
		}
		if ((changed and 0x70) == 0) {
			dirty = dirty or (if (composer.i(onClick)) 32 else 16)
		}
		// Both arguments must be unchanged, giving 18, before the body may be skipped.
		if ((dirty and 0x5b) == 18 && composer.A()) {
			composer.P()
		} else {
			composer.V(-1669068766)
			var shapeSlot = composer.K()
			if (shapeSlot == X.n_2.a) {
				// The rounded shape is created once and reused.
				shapeSlot = I.f_2.a(8f)
				composer.f0(shapeSlot)
			}
			val shape = shapeSlot as I.e_2
			composer.r(false)
			V3.g_2.d(visible, null, androidx.compose.animation.b_2.f(null, 0.0f, 3),
				androidx.compose.animation.b_2.g(null, 3), null,
				f0.d_2.b(-2132597468, w.n0_2(shape, 16, onClick), composer), composer, (dirty and 0xe) or 0x30d80, 18)
		}
		composer.t()?.d = pf.f_2(visible, onClick, changed, 0)
	}

	fun calendarLegend(o: o_2, changed: Int) {
		val composer = o as X.s_2
		composer.X(396802886)
		if (changed == 0 && composer.A()) {
			composer.P()
		} else {
			composer.V(1071350929)
			var entriesSlot = composer.K()
			if (entriesSlot == X.n_2.a) {
				// The legend entries are built once and reused across recompositions.
				entriesSlot = listOf(
					Pair(q0.A_2(dh.a_2.P1), R.string.widget_calendar_legend_period),
					Pair(q0.A_2(dh.a_2.V1), R.string.widget_calendar_legend_next_pack)
				)
				composer.f0(entriesSlot)
			}
			val entries = entriesSlot as List<Pair<*, *>>
			composer.r(false)
			for (pair in entries) {
				val color = (pair.first as q0.A_2).a
				val labelRes = (pair.second as Number).toInt()
				val arrangement = B.o_2.g(4f)
				val centerVertically = j0.b_2.R
				val emptyModifier = j0.o_2.b
				val rowPolicy = l0_2.a(arrangement, centerVertically, composer, 54)
				val rowHash = composer.P
				val rowLocals = composer.n()
				val rowMaterialized = j0.a_2.d(composer, emptyModifier)
				val nodeFactory = H0.k_2.b
				if (composer.a !is X.f_2) {
					L_2.A()
					throw NullPointerException()
				}
				composer.Z()
				if (composer.O) {
					composer.m(nodeFactory)
				} else {
					composer.i0()
				}
				V3.m_2.w(composer, rowPolicy, H0.k_2.g)
				V3.m_2.w(composer, rowLocals, H0.k_2.f)
				val setHash = H0.k_2.j
				if (composer.O || composer.K() != rowHash) {
					com.amplifyframework.auth.cognito.actions.a_2.t(rowHash, composer, rowHash, setHash)
				}
				V3.m_2.w(composer, rowMaterialized, H0.k_2.d)
				androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.a_2.e(
					androidx.compose.foundation.layout.e_2.j(emptyModifier, 8f), color, I.f_2.a), composer)
				l3_2.b(T4.t_2.L(labelRes, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					(composer.l(u3_2.a) as s3_2).o, composer, 0, 0, 65534)
				composer.r(true)
			}
		}
		composer.t()?.d = e.x_2(changed, 6)
	}

	fun calendarWidgetContent(
		uiState: pf.i_2,
		isBlurred: Boolean,
		scrollCalendarToIndexEvent: q0_2,
		onOpenCalendar: (Any?, Any?) -> Unit,
		onDayClicked: (Any?) -> Unit,
		onReturnToToday: () -> Unit,
		onFocusedPageChanged: (Any?) -> Unit,
		onOpenDradarioSettings: () -> Unit,
		onOpenInfoPoint: (Any?) -> Unit,
		onTodayCoordinatesChange: (Any?) -> Unit,
		o: o_2,
		changed: Int
	) {
		val composer = o as X.s_2
		composer.X(-861839411)
		composer.T(-1182956764, uiState.b.c)
		val pageCount = uiState.b.c
		composer.V(-1182956551)
		val stateBits = changed and 0xe
		// uiState's bits are 0xe. With no caller information (0), the value is compared through
		// g(); when the caller already reported a change (4), the provider is rebuilt without
		// comparing.
		val pageCountChanged = ((stateBits xor 6) > 4 && composer.g(uiState)) || (changed and 6) == 4
		var pageCountSlot = composer.K()
		val emptySlot = X.n_2.a
		if (pageCountChanged || pageCountSlot == emptySlot) {
			pageCountSlot = Xe.b_2(12, uiState)
			composer.f0(pageCountSlot)
		}
		val pageCountProvider = pageCountSlot as () -> Int
		composer.r(false)
		val pagerState = F.T_2.b(pageCount, pageCountProvider, composer, 0, 2)
		composer.V(-1182956446)
		val pagerChanged = composer.g(pagerState)
		var scrollSlot = composer.K()
		if (pagerChanged || scrollSlot == emptySlot) {
			scrollSlot = L.b_2(12, pagerState)
			composer.f0(scrollSlot)
		}
		val scrollCollector = scrollSlot as Yb.j_2
		composer.r(false)
		X6.a_2.u(scrollCalendarToIndexEvent, scrollCollector, composer, 72)
		composer.V(-1182956327)
		val calendarChanged = composer.g(uiState.a)
		var todayVisibleSlot = composer.K()
		if (calendarChanged || todayVisibleSlot == emptySlot) {
			todayVisibleSlot = E_2.o(nf.b_2(pagerState, 2, uiState))
			composer.f0(todayVisibleSlot)
		}
		val showReturnToToday = todayVisibleSlot as t1_2
		composer.r(false)
		composer.V(-1182956046)
		val pageEffectChanged = composer.g(pagerState) or
			((((0x380000 and changed) xor 0x180000) > 1048576 && composer.g(onFocusedPageChanged)) || (changed and 0x180000) == 1048576)
		var pageEffectSlot = composer.K()
		if (pageEffectChanged || pageEffectSlot == emptySlot) {
			pageEffectSlot = pf.g_2(pagerState, onFocusedPageChanged, null)
			composer.f0(pageEffectSlot)
		}
		val pageEffect = pageEffectSlot as Function2<*, *, *>
		composer.r(false)
		X.u_2.f(pagerState, pageEffect, composer)

		// Column
		val emptyModifier = j0.o_2.b
		val columnModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
		val columnPolicy = B.A_2.a(B.o_2.c, j0.b_2.T, composer, 0)
		val columnHash = composer.P
		val columnLocals = composer.n()
		val columnMaterialized = j0.a_2.d(composer, columnModifier)
		val nodeFactory = H0.k_2.b
		if (composer.a !is X.f_2) {
			L_2.A()
			throw NullPointerException()
		}
		composer.Z()
		if (composer.O) {
			composer.m(nodeFactory)
		} else {
			composer.i0()
		}
		V3.m_2.w(composer, columnPolicy, H0.k_2.g)
		V3.m_2.w(composer, columnLocals, H0.k_2.f)
		val setHash = H0.k_2.j
		if (composer.O || composer.K() != columnHash) {
			com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, composer, columnHash, setHash)
		}
		V3.m_2.w(composer, columnMaterialized, H0.k_2.d)
		composer.V(-1566216258)
		// 0x1c00 is the onOpenCalendar group. The header handler and the action-row handler below
		// both rebuild on a change to that callback or to pagerState.
		val openCalendarBits = (changed and 0x1c00) xor 0xc00
		val headerClickChanged = ((openCalendarBits > 2048 && composer.g(onOpenCalendar)) || (changed and 0xc00) == 2048) or
			composer.g(pagerState)
		var headerClickSlot = composer.K()
		if (headerClickChanged || headerClickSlot == emptySlot) {
			headerClickSlot = pf.h_2(onOpenCalendar, pagerState, 0)
			composer.f0(headerClickSlot)
		}
		val onHeaderClick = headerClickSlot as () -> Unit
		composer.r(false)
		val headerModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
		val headerFlag = uiState.e
		app.compose.util.L_2.b(uiState.c, headerFlag, isBlurred, onHeaderClick, onOpenDradarioSettings, headerModifier, composer,
			((changed shl 3) and 0x380) or 0x30000 or ((changed shr 9) and 0xe000), 0)
		val dividerColor = dh.a_2.k2
		val dividerModifier = androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f)
		val horizontalPadding = 16f
		Ad.e_2.d(androidx.compose.foundation.layout.a_2.x(dividerModifier, horizontalPadding, 0.0f, 2), dividerColor, 0.0f,
			0.0f, composer, 54, 12)
		androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, 4f), composer)
		val infoPoint = ie.u_2.CalendarWidget
		val infoModifier = androidx.compose.foundation.layout.e_2.d(
			androidx.compose.foundation.layout.a_2.x(emptyModifier, horizontalPadding, 0.0f, 2), 1.0f)
		composer.V(-1566215444)
		val blurChanged = (((changed and 0x70) xor 0x30) > 32 && composer.h(isBlurred)) || (changed and 0x30) == 32
		var layerSlot = composer.K()
		if (blurChanged || layerSlot == emptySlot) {
			layerSlot = Ze.l_2(2, isBlurred)
			composer.f0(layerSlot)
		}
		val layerBlock = layerSlot as (Any?) -> Unit
		composer.r(false)
		// onOpenInfoPoint sits at 0xe000000 and moves to 0x70, the second argument slot.
		X6.a_2.a0(infoPoint, onOpenInfoPoint, androidx.compose.ui.graphics.a_2.p(infoModifier, layerBlock), composer,
			((changed shr 21) and 0x70) or 6, 0)
		calendarPager(uiState, pagerState, onDayClicked, onTodayCoordinatesChange, composer,
			((changed shr 18) and 0x1c00) or (stateBits or ((changed shr 6) and 0x380)))
		val buttonInfo = uiState.c
		val buttonState = buttonInfo.c
		val returnVisible = showReturnToToday.value as Boolean
		composer.V(-1566214836)
		val buttonClickChanged = ((openCalendarBits > 2048 && composer.g(onOpenCalendar)) || (changed and 0xc00) == 2048) or
			composer.g(pagerState)
		var buttonClickSlot = composer.K()
		if (buttonClickChanged || buttonClickSlot == emptySlot) {
			buttonClickSlot = pf.h_2(onOpenCalendar, pagerState, 1)
			composer.f0(buttonClickSlot)
		}
		val onButtonClick = buttonClickSlot as () -> Unit
		composer.r(false)
		calendarActionRow(buttonState, buttonInfo.d, returnVisible, onButtonClick, onReturnToToday, null, composer,
			(changed shr 3) and 0xe000, 32)
		androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(emptyModifier, 6f), composer)
		composer.r(true)
		composer.r(false)
		composer.t()?.d = Xe.j_2(uiState, isBlurred, scrollCalendarToIndexEvent, onOpenCalendar, onDayClicked,
			onReturnToToday, onFocusedPageChanged, onOpenDradarioSettings, onOpenInfoPoint, onTodayCoordinatesChange,
			changed)
	}

	suspend fun loadLottieComposition(
		context: Context,
		spec: u_2,
		imageAssetsFolder: String?,
		fontAssetsFolder: String?,
		fontFileExtension: String?,
		cacheKey: String?
	): m5.c_2 {
		// The composition is awaited first. Images are loaded only if composition.d is non-empty,
		// and fonts only if composition.f is non-empty.
		val task = loadCachedLottie(context, spec, cacheKey)
		// Waits for the task's success or failure listener
		val composition = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
			val cancellable = Vb.k_2(1, continuation.intercepted())
			// Both the success and failure listeners resume the same continuation.
			cancellable.q()
			task.b(q5.v_2(0, cancellable))
			task.a(q5.v_2(1, cancellable))
			cancellable.p()
		} as m5.c_2
		if (composition.d.isNotEmpty()) {
			suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
				X6.a_2.Z4(continuation, Vb.U_2.d, q5.x_2(context, composition, imageAssetsFolder, null))
			}
		}
		if (composition.f.isNotEmpty()) {
			suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
				X6.a_2.Z4(continuation, Vb.U_2.d, q5.w_2(context, composition, fontAssetsFolder, fontFileExtension, null))
			}
		}
		return composition
	}

	suspend fun awaitClose(scope: Xb.x_2, block: () -> Unit) {
		// A call from any context other than the producer fails this check before suspending.
		check(coroutineContext.get(Vb.q0_2.a) === scope) { "awaitClose() can only be invoked from the producer context" }
		try {
			suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
				val cancellable = Vb.k_2(1, continuation.intercepted())
				cancellable.q()
				(scope as Xb.l_2).e(v_2(0, cancellable))
				cancellable.p()
			}
		} finally {
			// The block runs on every exit from the suspension, including cancellation.
			block()
		}
	}

	fun namedKeyOf(name: String): P1.e_2 =
		P1.e_2(name)

	// Walks the SEI messages of a NAL unit and passes CEA-608/708 caption payloads on
	fun readSeiMessages(l: Long, w: X6.w_2, ys: Array<f6.y_2>) {
		while (w.a() > 1) {
			var payloadType = 0
			// Each header field is a run of bytes summed until one byte is not 255, so the bytes
			// 255, 255, 10 give 520. If the data runs out mid-run, the field becomes -1.
			while (true) { if (w.a() == 0) { payloadType = -1; break }; val u = w.u(); payloadType += u; if (u != 255) break }
			var payloadSize = 0
			// The size field uses the same 255-continuation coding as the type field. A -1 here
			// means the unit ended before the size was complete.
			while (true) { if (w.a() == 0) { payloadSize = -1; break }; val u = w.u(); payloadSize += u; if (u != 255) break }
			var dataEnd = w.b + payloadSize
			// A missing or oversized payload ends the walk. Setting dataEnd to w.c makes the outer
			// loop resume at the limit, so nothing after it is read.
			if (payloadSize == -1 || payloadSize > w.a()) { X6.n_2.f("CeaUtil", "Skipping remainder of malformed SEI NAL unit."); dataEnd = w.c }
			else if (payloadType == 4 && payloadSize >= 8) {
				val u = w.u(); var v = 0; val z = w.z()
				if (z == 49) { v = w.g() }
				val u2 = w.u()
				if (z == 47) { app.layout2.G(1) }
				var temp = u == 181 && (z == 49 || z == 47) && u2 == 3
				if (z == 49) { temp = temp and (v == 1195456820) }
				if (temp) { readCeaCaptionData(l, w, ys) }
			}
			app.layout2.F(dataEnd)
		}
	}

	fun readCeaCaptionData(l: Long, w: X6.w_2, ys: Array<f6.y_2>) {
		val u = w.u()
		if ((u and 64) != 0) {
			app.layout2.G(1)
			// The low five bits hold the count, and each entry is three bytes. For example, u =
			// 0x4A has count 10, so 30 bytes are read.
			val byteCount = (u and 31) * 3
			val b = w.b
			// Every output is handed the same start position b, so all of them receive the same
			// bytes.
			for (y in ys) {
				app.layout2.F(b); y.f(byteCount, w)
				// When l equals Long.MIN_VALUE + 1, the bytes are still passed through f(), but
				// e() is not called.
				if (l != -9223372036854775807L) { y.e(l, 1, byteCount, 0, null) }
			}
		}
	}

	suspend fun copyChannelTo(z: io.ktor.utils.io.z_2, v: io.ktor.utils.io.v_2, l: Long): Long {
		// Copying a channel into itself is rejected. A zero length returns 0 without touching
		// either channel.
		if (z === v) throw IllegalArgumentException("Failed requirement.")
		if (l == 0L) return 0L
		// When both channels are u_2, the copy is delegated to the destination. Otherwise it falls
		// back to the buffered loop.
		if (z is io.ktor.utils.io.u_2 && v is io.ktor.utils.io.u_2) {
			return v.k(z, l)
		}
		return copyChannelSlow(z, v, l)
	}

	suspend fun copyChannelSlow(z: io.ktor.utils.io.z_2, v: io.ktor.utils.io.v_2, g1: Long): Long {
		val buffer = fb.b_2.a.L() as gb.c_2
		// This is read once before the loop. When v.b is false, the destination is flushed each
		// time the source has nothing left to read.
		val flushAfterRead = !(v as io.ktor.utils.io.u_2).b
		var copied = 0L
		try {
			while (true) {
				val remaining = g1 - copied
				if (remaining == 0L) break
				// Each read is capped at the buffer size. With a 4096-byte buffer and 10000 bytes
				// requested, the reads are 4096, 4096 and 1808.
				val chunk = min(buffer.f.toLong(), remaining).toInt()
				buffer.b = buffer.d
				buffer.c = buffer.b
				buffer.e = chunk
				val read = ((z as io.ktor.utils.io.u_2).w(buffer) as Number).toInt()
				// Reaching the end of the source stops early, so the returned count can be less
				// than g1.
				if (read == -1) break
				app.content3.W(buffer)
				if (buffer.c > buffer.b) {
					app.content3.Z(buffer)
				}
				copied += read.toLong()
				if (flushAfterRead && z.o() == 0) {
					v.n(1)
				}
			}
		} catch (cause: Throwable) {
			// The failure is passed to the destination before being rethrown. The finally block
			// below hands the buffer back on every exit.
			v.c(cause)
			throw cause
		} finally {
			buffer.j(fb.b_2.a)
		}
		return copied
	}

	fun ensureTitleLength(string: String): String =
		if (string.length >= 124) string.substring(0, 124) + "..." else string

	fun readText(reader: x_2): String {
		val token = reader.m()
		var text = ""
		// A text token gives its value, or "" when that is null. A b_2 token or no token also
		// gives "". Any other token throws.
		if (token is J4.e_2) {
			val value = token.b
			if (value != null) {
				text = value
			}
		} else if (token != null && token !is J4.b_2) {
			throw G4.a_2("expected XmlToken.Text element, found $token")
		}
		return text
	}

	fun equalsNullSafe(first: Any?, second: Any?): Boolean =
		first === second || (first != null && first == second)

	// Binary search for the paragraph containing the character index; negative result when none does
	fun findByIndex(index: Int, paragraphs: ArrayList<*>): Int {
		var high = paragraphs.size - 1
		var low = 0
		while (low <= high) {
			val mid = (low + high) ushr 1
			val paragraph = paragraphs[mid] as P0.r_2
			val comparison = if (paragraph.b > index) {
				1
			} else if (paragraph.c <= index) {
				-1
			} else {
				0
			}
			if (comparison < 0) {
				low = mid + 1
				continue
			}
			if (comparison <= 0) {
				return mid
			}
			high = mid - 1
		}
		// On a miss, the result is -(insertionPoint + 1), which is always negative. For paragraphs
		// [0,5) and [5,9), index 7 gives 1, index 9 gives -3, and an empty list gives -1.
		return -(low + 1)
	}

	// Binary search for the paragraph containing the line index
	fun findByLineIndex(lineIndex: Int, paragraphs: ArrayList<*>): Int {
		var high = paragraphs.size - 1
		var low = 0
		while (low <= high) {
			val mid = (low + high) ushr 1
			val paragraph = paragraphs[mid] as P0.r_2
			val comparison = if (paragraph.d > lineIndex) {
				1
			} else if (paragraph.e <= lineIndex) {
				-1
			} else {
				0
			}
			if (comparison < 0) {
				low = mid + 1
				continue
			}
			if (comparison <= 0) {
				return mid
			}
			high = mid - 1
		}
		// On a miss, the result uses the same -(insertionPoint + 1) encoding as findByIndex.
		return -(low + 1)
	}

	// Binary search for the paragraph containing the vertical position, clamped to the first and last paragraph
	fun findByOffset(position: Float, paragraphs: ArrayList<*>): Int {
		// Positions at or above 0 before the first paragraph map to paragraph 0. A position at or
		// past the last paragraph's bottom maps to the last index. With an empty list, a position
		// above 0 throws NoSuchElementException from last().
		if (position <= 0.0f) {
			return 0
		}
		if (position >= (paragraphs.last() as P0.r_2).g) {
			return paragraphs.lastIndex
		}
		var high = paragraphs.size - 1
		var low = 0
		while (low <= high) {
			val mid = (low + high) ushr 1
			val paragraph = paragraphs[mid] as P0.r_2
			val comparison = if (paragraph.f > position) {
				1
			} else if (paragraph.g <= position) {
				-1
			} else {
				0
			}
			if (comparison < 0) {
				low = mid + 1
				continue
			}
			if (comparison <= 0) {
				return mid
			}
			high = mid - 1
		}
		return -(low + 1)
	}

	// Calls the block for every non-empty paragraph that intersects the range
	fun forEachInRange(paragraphs: ArrayList<*>, range: Long, block: (P0.r_2) -> Unit) {
		// The loop starts at the paragraph containing the range start. It stops at the first
		// paragraph that begins at or after the range end.
		var index = findByIndex(O_2.e(range), paragraphs)
		val size = paragraphs.size
		while (index < size) {
			val paragraph = paragraphs[index] as P0.r_2
			if (paragraph.b >= O_2.d(range)) {
				break
			}
			if (paragraph.b != paragraph.c) {
				block(paragraph)
			}
			index++
		}
	}

}
