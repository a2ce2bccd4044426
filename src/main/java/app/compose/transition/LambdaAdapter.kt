/*
 * Packs many one-argument callbacks into one class: kind picks the behaviour and delegate is the
 * function most branches call. For the size, offset, text-input and social-login cases, invoke
 * calls a helper that switches on kind again, so each helper gives meaningful results only for the
 * kinds that reach it. Packed sizes and offsets keep one axis in the high 32 bits and the other in
 * the low 32 bits, split with shr 32 and a 0xFFFFFFFF mask. Other branches forward timestamps,
 * create or register snapshots, wrap drawing, look up size transforms, build input events, copy
 * throwables and convert drawables to bitmaps.
 */
package app.compose.transition

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import app.auth.model.SocialAuthData
import app.calendar3.CalendarLayout
import dialog.DialogDestination
import dialog.FloatingDestination
import app.calendar.draw.IntOffsetFactory
import app.calendar.draw.RouteFactory
import androidx.compose.ui.graphics.drawscope.DrawContext
import kotlin.jvm.internal.Lambda
import loader.DrawableResult
import login.EmailInputChanged
import app.navigation2.PasswordInputChanged
import navigation.ComposableNode
import node.CanvasBridge
import onboarding3.ContinueWithUserSocialCreds
import params.ParamKey
import plugins.InstallContext
import resetpassword.EmailInputChanged as ResetEmailInputChanged
import shared.BbtInput
import shared.NavHierarchy
import signup.EmailInputUpdate
import signup.PasswordInputUpdate
import snapshots.ReadSnapshot
import snapshots.SnapshotIds
import snapshots.SnapshotRegistry
import snapshots.StateSnapshot
import unit.IntOffsetValue
import unit.IntSizeValue

/** One-argument lambda whose behaviour is selected by [kind]; [delegate] is the captured callback. */
class LambdaAdapter(
    @JvmField val kind: Int,
    @JvmField val delegate: Function1<Any?, Any?>?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 3 return a size with one half replaced by the delegate's result; see
            // mapSize.
            0 -> IntSizeValue(mapSize((p1 as IntSizeValue).packedValue))
            1 -> IntSizeValue(mapSize((p1 as IntSizeValue).packedValue))
            2 -> IntSizeValue(mapSize((p1 as IntSizeValue).packedValue))
            3 -> IntSizeValue(mapSize((p1 as IntSizeValue).packedValue))
            // Kinds 4 to 7 read one half of a size and return an offset with the other axis left
            // at zero; see offsetFromSize.
            4 -> IntOffsetValue(offsetFromSize((p1 as IntSizeValue).packedValue))
            5 -> IntOffsetValue(offsetFromSize((p1 as IntSizeValue).packedValue))
            6 -> IntOffsetValue(offsetFromSize((p1 as IntSizeValue).packedValue))
            7 -> IntOffsetValue(offsetFromSize((p1 as IntSizeValue).packedValue))
            // The inner when always matches 8 in this branch, so the long is forwarded without
            // conversion.
            8 -> {
                val value = (p1 as Number).toLong()
                when (kind) {
                    8 -> delegate!!.invoke(value)
                    // nanoseconds to milliseconds
                    else -> delegate!!.invoke(value / 1000000L)
                }
            }
            // This branch never produces a result: it always ends by throwing
            // NullPointerException.
            9 -> {
                com.amplifyframework.auth.cognito.actions.a_2.z(p1)
                throw NullPointerException()
            }
            // Here the inner when reaches its else arm, so for example 16,000,000 is forwarded as
            // 16.
            11 -> {
                val value = (p1 as Number).toLong()
                when (kind) {
                    8 -> delegate!!.invoke(value)
                    // nanoseconds to milliseconds
                    else -> delegate!!.invoke(value / 1000000L)
                }
            }
            // The id is read and incremented while holding SnapshotRegistry.lock, so concurrent
            // calls get different ids; delegate is handed to the ReadSnapshot without being called
            // and may be null.
            12 -> {
                val invalid = p1 as SnapshotIds
                val id = synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.nextId++
                }
                ReadSnapshot(id, invalid, delegate)
            }
            // The delegate creates the snapshot first; only then is its id added to
            // SnapshotRegistry.openIds under the same lock, and the snapshot itself is returned.
            13 -> {
                val invalid = p1 as SnapshotIds
                val snapshot = delegate!!.invoke(invalid) as StateSnapshot
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.withId(snapshot.id)
                }
                snapshot
            }
            // The delegate draws before drawContent, so the content is painted over whatever the
            // delegate drew.
            14 -> {
                val scope = p1 as DrawContext
                delegate!!.invoke(scope)
                (scope as CanvasBridge).drawContent()
                Unit
            }
            // Takes the first non-null sizeTransform in NavHierarchy.hierarchy order, skipping
            // candidates that are neither dialog nor floating destinations; if none is found the
            // delegate decides, and a null delegate yields null.
            15 -> {
                val scope = (p1 as AnimatedContentReceiver) as NavTransitionScope
                val destination = (scope.targetState() as ComposableNode).destination as DialogDestination
                // first size transform found while walking up the destination hierarchy
                var transform: BoundsProvider? = null
                for (candidate in NavHierarchy.hierarchy(destination)) {
                    transform = when (candidate) {
                        is DialogDestination -> candidate.sizeTransform?.invoke(scope) as BoundsProvider?
                        is FloatingDestination -> candidate.sizeTransform?.invoke(scope) as BoundsProvider?
                        else -> null
                    }
                    if (transform != null) break
                }
                transform ?: delegate?.invoke(scope) as BoundsProvider?
            }
            // Formats an entry as key=value with the delegate applied to both sides; a null from
            // the delegate appears as the text null, e.g. null=5.
            16 -> {
                val (key, value) = p1 as Map.Entry<ParamKey, ParamKey>
                val format = delegate!!
                (format.invoke(key) as String?) + "=" + (format.invoke(value) as String?)
            }
            // The delegate's return value is dropped here and in kind 18; both branches return
            // Unit.
            17 -> {
                delegate!!.invoke(p1 as WebView)
                Unit
            }
            18 -> {
                delegate!!.invoke(p1 as InstallContext)
                Unit
            }
            19 -> {
                val cause = p1 as Throwable
                val create = delegate
                // keep the copy only if it carries the original message
                runCatching {
                    val copy = create!!.invoke(cause) as Throwable
                    // Example: for IOException("timeout"), a copy whose message is "timeout" or
                    // "java.io.IOException: timeout" is kept and any other message gives null; a
                    // null or throwing delegate also gives null because runCatching catches it.
                    if (cause.message != copy.message && copy.message != cause.toString()) null else copy
                }.getOrNull()
            }
            20 -> {
                delegate!!.invoke(EmailInputChanged(p1 as BbtInput))
                Unit
            }
            // Kinds 21, 22, 25 and 26 go through invoke(String), which picks the event type from
            // kind.
            21 -> {
                invoke(p1 as String)
                Unit
            }
            22 -> {
                invoke(p1 as String)
                Unit
            }
            // Kinds 23 and 24 both go through dispatchAuth.
            23 -> {
                dispatchAuth(p1 as SocialAuthData)
                Unit
            }
            24 -> {
                dispatchAuth(p1 as SocialAuthData)
                Unit
            }
            25 -> {
                invoke(p1 as String)
                Unit
            }
            26 -> {
                invoke(p1 as String)
                Unit
            }
            27 -> {
                // true selects the year layout, false the idle month layout.
                delegate!!.invoke(if (p1 as Boolean) CalendarLayout.Year else CalendarLayout.MonthIdle)
                Unit
            }
            28 -> {
                // Converts the loaded drawable to a bitmap at its intrinsic size; a width or
                // height of zero or less makes Bitmap creation throw IllegalArgumentException.
                val drawable = (p1 as DrawableResult).image.drawable
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                val bitmap: Bitmap
                if (drawable is BitmapDrawable) {
                    if (drawable.bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    }
                    // The intrinsic size can differ from the bitmap's pixel size when density
                    // scaling applies; then a filtered, scaled copy is made, such as 200x200 from
                    // a 100x100 bitmap.
                    bitmap = if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                        drawable.bitmap
                    } else {
                        Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                    }
                } else {
                    // render into a new bitmap, then restore the original bounds
                    val bounds = drawable.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // Bounds of 0, 0, width, height make the drawable fill the whole new bitmap.
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(Canvas(bitmap))
                    // Restoring the bounds leaves the drawable positioned as before for any later
                    // draw elsewhere.
                    drawable.setBounds(left, top, right, bottom)
                }
                delegate!!.invoke(bitmap)
                Unit
            }
            else -> {
                // Kind 10 and any unlisted kind pass the low 32 bits of the packed size to the
                // delegate as an Int.
                delegate!!.invoke(((p1 as IntSizeValue).packedValue and 0xFFFFFFFFL).toInt())
                Unit
            }
        }
    }

    /**
     * Kind 21 sends PasswordInputChanged, 22 the reset-password EmailInputChanged, 25
     * EmailInputUpdate and every other kind PasswordInputUpdate; invoke(Any?) reaches this only
     * for 21, 22, 25 and 26.
     */
    fun invoke(text: String) {
        val d = delegate
        when (kind) {
            21 -> d!!.invoke(PasswordInputChanged(text))
            22 -> d!!.invoke(ResetEmailInputChanged(text))
            25 -> d!!.invoke(EmailInputUpdate(text))
            else -> d!!.invoke(PasswordInputUpdate(text))
        }
    }

    fun dispatchAuth(credentials: SocialAuthData) {
        // Both arms build the same ContinueWithUserSocialCreds event, so kinds 23 and 24 behave
        // alike.
        val d = delegate
        when (kind) {
            23 -> d!!.invoke(ContinueWithUserSocialCreds(credentials))
            else -> d!!.invoke(ContinueWithUserSocialCreds(credentials))
        }
    }

    /** Builds an offset with one axis taken from [delegate] applied to the matching size axis. */
    fun offsetFromSize(size: Long): Long {
        // Kinds 4 and 6 map the high half into the first offset axis, while 5 and every other kind
        // map the low half into the second; e.g. kind 5 with a low half of 80 and a delegate
        // returning -80 gives the offset (0, -80).
        val d = delegate
        return when (kind) {
            4 -> IntOffsetFactory.packOffset((d!!.invoke((size shr 32).toInt()) as Number).toInt(), 0)
            5 -> IntOffsetFactory.packOffset(0, (d!!.invoke((size and 0xFFFFFFFFL).toInt()) as Number).toInt())
            6 -> IntOffsetFactory.packOffset((d!!.invoke((size shr 32).toInt()) as Number).toInt(), 0)
            else -> IntOffsetFactory.packOffset(0, (d!!.invoke((size and 0xFFFFFFFFL).toInt()) as Number).toInt())
        }
    }

    /** Replaces the width or the height of a packed size with the value returned by [delegate]. */
    fun mapSize(size: Long): Long {
        // Kinds 0 and 2 replace the high half and other kinds the low half; e.g. kind 1 with
        // halves 300 and 200 and a delegate that halves its input gives 300 and 100.
        val d = delegate
        return when (kind) {
            0 -> RouteFactory.packSize((d!!.invoke((size shr 32).toInt()) as Number).toInt(), (size and 0xFFFFFFFFL).toInt())
            1 -> RouteFactory.packSize((size shr 32).toInt(), (d!!.invoke((size and 0xFFFFFFFFL).toInt()) as Number).toInt())
            2 -> RouteFactory.packSize((d!!.invoke((size shr 32).toInt()) as Number).toInt(), (size and 0xFFFFFFFFL).toInt())
            else -> RouteFactory.packSize((size shr 32).toInt(), (d!!.invoke((size and 0xFFFFFFFFL).toInt()) as Number).toInt())
        }
    }
}
