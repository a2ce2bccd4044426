/*
 * Turns parcel data back into objects for a fixed set of parcelable types, choosing the type by
 * the integer kind given at construction. createFromParcel maps kinds 0 through 28 to specific
 * types and sends every other kind to DefaultParcel, and newArray uses the same numbering to build
 * a typed array. Some branches pass the parcel to the type's own constructor. Others read fields
 * directly, so their read order must match the order in which that type was written.
 */
package android.support.v4.media

import widgetstate.ContraceptionMethod

import snapshot.DisabledContinuation
import snapshot.IntHolder
import snapshot.LongHolder

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.versionedparcelable.ParcelImpl

import mediasupport.MediaSupport

import sessiondata.SessionParcel

import chat.ChatState

import image.ImageRequest

import sources.SourceListParcel
import sources.SourceParcel

import intents.PendingIntentHolder
import intents.ScreenRecomposeCallback

import ids.IdHolder

import widget.IntBounds

import records.ChildRecord
import records.MainViewModel
import records.MutableState

import entries.RecordParcel

import keyvalue.KeyValueHolder

import units.UnitParcel

import defaults.DefaultParcel

/**
 * A [Parcelable.Creator] shared by several parcelable types; [creatorKind] selects
 * which type is created.
 */
class ParcelCreator(@JvmField val creatorKind: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must consume exactly the bytes its type wrote, since the caller may keep reading
     * the same parcel afterwards. Only kind 1 can return null, when the framework creator yields
     * null.
     */
    override fun createFromParcel(source: Parcel): Any? {
        return when (creatorKind) {
            0 -> MediaBrowserCompat.MediaItem(source)
            1 -> {
                // Kind 1 decodes the platform MediaDescription first and then rebuilds a compat
                // description from its getters.
                val framework = MediaDescription.CREATOR.createFromParcel(source)
                if (framework != null) {
                    var extras: Bundle? = framework.extras
                    val mediaUri: Uri?
                    if (extras != null) {
                        // The class loader is set on the extras before getParcelable unmarshals
                        // the stored Uri out of them.
                        extras.classLoader = MediaSupport::class.java.classLoader
                        mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        mediaUri = null
                    }
                    // The media uri travels inside the extras; strip the markers again
                    if (mediaUri != null) {
                        // extras cannot be null here, because mediaUri is only read when extras
                        // exists. If the extras hold just the two marker keys (size 2), the sender
                        // had no extras of its own, so null is passed on. Otherwise both markers
                        // are removed and the remaining entries are kept. When mediaUri is null,
                        // the extras pass through unchanged.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A media uri recovered from the extras takes precedence over the framework's
                    // own mediaUri.
                    MediaDescriptionCompat(
                        framework.mediaId,
                        framework.title,
                        framework.subtitle,
                        framework.description,
                        framework.iconBitmap,
                        framework.iconUri,
                        extras,
                        mediaUri ?: framework.mediaUri
                    ).apply {
                        x = framework
                    }
                } else {
                    null
                }
            }
            2 -> MediaMetadataCompat(source)
            3 -> {
                // The style int is written before the float value, but the constructor takes the
                // value first, so the reads and the arguments are in different orders.
                val style = source.readInt()
                val value = source.readFloat()
                RatingCompat(value, style)
            }
            4 -> MediaSessionCompat.QueueItem(source)
            5 -> MediaSessionCompat.ResultReceiverWrapper().apply {
                a = ResultReceiver.CREATOR.createFromParcel(source)
            }
            // A null class loader makes readParcelable fall back to the default loader.
            6 -> MediaSessionCompat.Token(source.readParcelable<Parcelable>(null))
            // Five ints are read in the order a, e, g, i, d, which must match the writer's order.
            7 -> ParcelableVolumeInfo().apply {
                a = source.readInt()
                e = source.readInt()
                g = source.readInt()
                i = source.readInt()
                d = source.readInt()
            }
            8 -> PlaybackStateCompat(source)
            9 -> SessionParcel(source)
            // flags comes first, then an int presence marker. A nonzero marker means an Intent
            // follows. Zero means the intent is null and nothing further is read.
            10 -> PendingIntentHolder(
                flags = source.readInt(),
                intent = source.readInt().let { exists ->
                    if (exists != 0) Intent.CREATOR.createFromParcel(source) else null
                }
            )
            // The !! makes a missing intentSender throw, while fillInIntent may be null. The two
            // int fields follow the two parcelables.
            11 -> ScreenRecomposeCallback(
                intentSender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                fillInIntent = source.readParcelable(Intent::class.java.classLoader),
                flagsMask = source.readInt(),
                flagsValues = source.readInt(),
            )

            // IntBounds first reads its own fields from the parcel. One trailing byte then sets
            // flag, and any nonzero byte counts as true.
            12 -> IntBounds(source).apply {
                flag = source.readByte() != 0.toByte()
            }
            13 -> IdHolder(source.readInt())
            14 -> DisabledContinuation(source.readFloat())
            15 -> IntHolder(source.readInt())
            16 -> LongHolder(source.readLong())
            17 -> ContraceptionMethod(source).apply { value = source.readInt() }
            18 -> ChatState(source)
            19 -> ChildRecord().apply {
                position = source.readInt()
                offset = source.readInt()
                // Booleans are stored as ints, and only exactly 1 reads as true. For example, 2
                // reads as false.
                fromEnd = source.readInt() == 1
            }
            20 -> MutableState().apply {
                position = source.readInt()
                direction = source.readInt()
                hasGap = source.readInt() == 1
                // The int array is prefixed by its count. A count of 0 or less reads no array and
                // leaves gaps at its default. A count of 3 reads a three-element array.
                val numCols = source.readInt()
                if (numCols > 0) {
                    gaps = IntArray(numCols).also { source.readIntArray(it) }
                }
            }
            // Two count-prefixed arrays come first, in the same style as kind 20, then three
            // int-encoded booleans. Last is a list read with MutableState's class loader so its
            // elements can be unmarshalled.
            21 -> MainViewModel().apply {
                position = source.readInt()
                visiblePosition = source.readInt()
                offsetCount = source.readInt()
                if (offsetCount > 0) {
                    offsets = IntArray(offsetCount).also { source.readIntArray(it) }
                }
                lookupCount = source.readInt()
                if (lookupCount > 0) {
                    lookup = IntArray(lookupCount).also { source.readIntArray(it) }
                }
                reverse = source.readInt() == 1
                fromEnd = source.readInt() == 1
                rtl = source.readInt() == 1
                items = source.readArrayList(
                    MutableState::class.java.classLoader
                )
            }
            22 -> ParcelImpl(source)
            23 -> {
                    // The layout is an id string, a pair count, and then that many key/value
                    // string pairs. LinkedHashMap keeps parcel order, and a repeated key keeps the
                    // later value. A count of 0 gives an empty map, and a negative count makes the
                    // LinkedHashMap constructor throw.
                    val invalidationId = source.readString()!!
                    val size = source.readInt()
                    val params = LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            val key = source.readString()!!
                            val value = source.readString()!!
                            put(key, value)
                        }
                    }
                    ImageRequest(invalidationId, params)
            }
            24 -> SourceListParcel(source)
            25 -> SourceParcel(source)
            26 -> RecordParcel(source)
            // The key is read with !!, so a null string throws. The int value follows the key.
            27 -> KeyValueHolder(
                key = source.readString()!!,
                value = source.readInt()
            )
            28 -> UnitParcel(source)
            else -> {
                // Any kind outside 0..28, including negative ones, lands here.
                DefaultParcel(source)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {

        // The runtime element type follows the same kind mapping as createFromParcel, so arrays
        // built here can hold that branch's objects. The cast to Array<Any?> is unchecked, which
        // is why the warning is suppressed.
        return when (creatorKind) {
            0 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            1 -> arrayOfNulls<MediaDescriptionCompat>(size)
            2 -> arrayOfNulls<MediaMetadataCompat>(size)
            3 -> arrayOfNulls<RatingCompat>(size)
            4 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            5 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
            6 -> arrayOfNulls<MediaSessionCompat.Token>(size)
            7 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            8 ->  arrayOfNulls<PlaybackStateCompat>(size)
            9 -> arrayOfNulls<SessionParcel>(size)
            10 -> arrayOfNulls<PendingIntentHolder>(size)
            11 -> arrayOfNulls<ScreenRecomposeCallback>(size)
            12 -> arrayOfNulls<IntBounds>(size)
            13 -> arrayOfNulls<IdHolder>(size)
            14 -> arrayOfNulls<DisabledContinuation>(size)
            15 -> arrayOfNulls<IntHolder>(size)
            16 -> arrayOfNulls<LongHolder>(size)
            17 -> arrayOfNulls<ContraceptionMethod>(size)
            18 -> arrayOfNulls<ChatState>(size)
            19 -> arrayOfNulls<ChildRecord>(size)
            20 -> arrayOfNulls<MutableState>(size)
            21 -> arrayOfNulls<MainViewModel>(size)
            22 -> arrayOfNulls<ParcelImpl>(size)
            23 -> arrayOfNulls<ImageRequest>(size)
            24 -> arrayOfNulls<SourceListParcel>(size)
            25 -> arrayOfNulls<SourceParcel>(size)
            26 -> arrayOfNulls<RecordParcel>(size)
            27 -> arrayOfNulls<KeyValueHolder>(size)
            28 -> arrayOfNulls<UnitParcel>(size)
            else -> arrayOfNulls<DefaultParcel>(size)
        } as Array<Any?>
    }
}
