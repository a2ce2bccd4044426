/*
 * Static helpers used across an Android and Compose program: pointer hit tests on packed positions
 * and sizes, header and map iteration, channel copying, JSON decoding of an auth result, URL
 * rewriting for a resolved endpoint, searches along a semantics node chain, a horizontal pager and
 * a Lottie progress state built on composer groups, and an app-op permission check. Most helpers
 * are stateless and independent of each other. The only shared state is the pair of companion
 * fields caching a class loader and its thread, which getDynamiteClassLoader reads and writes
 * while holding the class lock. Composable helpers must run inside an active composition with the
 * composer they are given.
 */
package app.support2

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import animation.EntryCallback
import animation.SplineDecay
import animspec.AnimationSpecs
import appops.AppOpsHelper
import appops.ChannelUtils
import auth.AuthResult
import auth.DeviceMetadata
import channels.ChannelReading
import composenav.ComposableNavigator
import composenav.NavDestination
import content.PageContent
import coroutines.CoroutineDispatchers
import coroutines.CoroutineScopes
import devices.DeviceInfoBuilder
import encoding.PercentEncoding
import endpoints.ResolvedEndpoint
import extensions.ExtensionFunctions
import geometry.PackedOffset
import geometry.PackedSize
import gestures.FlingHandler
import gestures.ScrollAxis
import graphics.PackedColor
import handlers.ChannelCloser
import hostparse.HostParser
import httprequest.RequestBuilder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import jsonserde.DocumentDeserializer
import jsonserde.SerialNameTrait
import lambdas.ComposableContent
import locals.CompositionLocals
import lottie.LottieModel
import lottieanim.AnimateBlock
import lottieanim.CancelBehavior
import lottieanim.ProgressState
import lottieanim.ProgressStateImpl
import navigation.DeepLink
import navigation.NavArgument
import navigation.NavigatorState
import nestedscroll.ScrollConnection
import node.DelegatingElement
import node.FocusNode
import node.LayoutElement
import node.NodeTraversal
import operation.Encoders
import operation.OperationAttributes
import operation.OperationRequest
import padding.PaddingSpec
import padding.PaddingSpecImpl
import pager.FillPageSize
import pager.PageSizing
import pager.PagerModel
import pager.PagerRecomposer
import pager.PagerScrollConnection
import pager.SinglePageSnapDistance
import pager.SnapBoundCalculator
import pointer.PointerKind
import pointer.Track
import runtime.ComposerApi
import runtime.ComposerCore
import runtime.ComposerEmpty
import runtime.EffectLauncher
import runtime.EqualityPolicies
import runtime.MutableCell
import semantics.SemanticsEntry
import serde.FieldDescriptor
import serde.FieldKind
import serde.ObjectDescriptor
import app.di2.SharedHelpers
import snapping.PagerSnapProvider
import snapping.SnapAlignment
import snapping.SnapAlignments
import snapping.SnapConstants
import snapping.SnapFlingHandler
import states.StateFactory
import tokens.AuthResultBuilder
import ui.Alignments
import ui.ChainNode
import ui.UiModifier
import ui.UiModifiers
import ui.VerticalAlign
import unit.Direction
import unit.ScreenDensity
import util.CopyToBothBlock
import util.HeaderSink
import util.RecordValue
import util.TextBody
import util.ValueMap
import util.ValuesBuilder
import valuemaps.HeaderValues
import vectors.NodeStack
import java.io.Serializable
import java.util.Objects
import kotlin.coroutines.CoroutineContext

/**
 * Subclasses supply value(). Every helper lives in the companion and needs no instance.
 */
public abstract class CommonUtils {
    public abstract fun value(): Int

    companion object {
        /**
         * Cached result of getDynamiteClassLoader. While it is null, each call repeats the lookup,
         * so a failed lookup is retried on the next call.
         */
        @JvmField
        var classLoader: ClassLoader? = null

        /**
         * Thread whose context class loader is cached. Once it is set, later lookups skip the
         * thread-group search and read from it directly.
         */
        @JvmField
        var loaderThread: Thread? = null

        /**
         * Copies every entry of the builder into the sink in the builder's iteration order,
         * passing each key with its whole value list in one appendAll call.
         */
        @JvmStatic fun appendHeaders(sink: HeaderSink, builder: ValuesBuilder) {
            builder.entries().forEach {
                sink.appendAll(it.key, it.value)
            }
        }

        // 0 when the velocity is below the fling threshold, 1 for positive and 2 for negative velocity
        @JvmStatic fun getSwipeDirection(swipeDistance: Float, density: ScreenDensity): Int {
            // Converts the minimum fling velocity from density-independent units to pixels for
            // this screen before comparing. Example: with a 400 px threshold, -500 gives 2, 250
            // gives 0, and exactly 400 gives 1, because only magnitudes strictly below the
            // threshold give 0.
            val thresh = density.toPx(SnapConstants.minFlingVelocity)
            return when {
                Math.abs(swipeDistance) < thresh -> 0
                swipeDistance > 0f -> 1
                else -> 2
            }
        }


        /**
         * True only on the event where the pointer goes from pressed to released. A pointer that
         * stays down or stays up gives false.
         */
        @JvmStatic fun isFlingToStart(track: Track): Boolean {
            return !track.pressed && track.previousPressed
        }

        /**
         * True on the down transition (not pressed before, pressed now), unless the change has
         * already been consumed.
         */
        @JvmStatic fun isDismissedToStart(track: Track): Boolean {
            return !track.isConsumed() && track.pressed && !track.previousPressed
        }

        /**
         * Same down-transition test as isDismissedToStart, but consumption is ignored.
         */
        @JvmStatic fun isSettlingTowardsEnd(track: Track): Boolean {
            return track.pressed && !track.previousPressed
        }

        // For touch pointers the bounds are widened by the given size on every side
        @JvmStatic fun isWithinSlop(track: Track, stretch: Long, offset: Long): Boolean {
            // Returns true when the position lies outside the area. Pointers whose type does not
            // match kind 1 fall back to the plain bounds test, so the margin in offset is applied
            // only to matching pointers.
            if (!PointerKind.matches(track.type, 1)) return isOutsideBounds(track, stretch)

            val actual = track.position

            val x = PackedOffset.x(actual)
            val y = PackedOffset.y(actual)

            // Each packed size holds the width in the high 32 bits and the height in the low 32.
            // Example: an offset of 10x10 and a stretch of 100x50 accept x from -10 to 110 and y
            // from -10 to 60, so a point at (115, 20) returns true.
            val minX = -PackedSize.width(offset)
            val maxX = PackedSize.width(offset) + (stretch shr 32).toInt()
            val minY = -PackedSize.height(offset)
            val maxY = PackedSize.height(offset) + (stretch and 0xffffffffL).toInt()
            return x < minX || x > maxX || y < minY || y > maxY
        }

        /**
         * Edges are inclusive, so a point exactly at (width, height) is inside and returns false.
         * Example: bounds packed from 100 and 50 reject x = 100.5 or y = -1.
         */
        @JvmStatic fun isOutsideBounds(track: Track, bounds: Long): Boolean {
            val position = track.position
            val x = PackedOffset.x(position)
            val y = PackedOffset.y(position)
            return x < 0f || x > (bounds shr 32).toInt() || y < 0f || y > (bounds and 0xffffffffL).toInt()
        }


        /**
         * Returns the packed movement from the previous position to the current one. When
         * includeIndirectAnchors is false and the change is already consumed, the result is 0L, so
         * the caller sees no remaining movement.
         */
        @JvmStatic fun getRemainingOffset(track: Track, includeIndirectAnchors: Boolean): Long {
            val currentAnchors = track.previousPosition
            val distances = PackedOffset.minus(track.position, currentAnchors)

            return when {
                !includeIndirectAnchors && track.isConsumed() -> 0L
                else -> distances
            }
        }

        @JvmStatic fun scaleSize(resizingPercentage: kotlin.Float, original: Long): Long {
            // Multiplies the alpha channel of the packed value by the percentage and leaves the
            // other channels as they are. NaN and any value at or above 1 return the input
            // unchanged. Example: alpha 0.8 scaled by 0.5 gives alpha 0.4.
            return if (resizingPercentage.isNaN() || resizingPercentage>=1f) original else PackedColor.withAlpha(original, PackedColor.alpha(original)*resizingPercentage)
        }

        /**
         * Suspends until the channel has delivered all remaining bytes, then returns them as one
         * byte array.
         */
        @JvmStatic suspend fun readResponseBody(resp: ByteReadChannel): Serializable {
            return ExtensionFunctions.readBytes(ChannelReading.readRemaining(resp))
        }

        @JvmStatic fun getCurrentThreadId(): Long {
            return Thread.currentThread().id
        }


        /**
         * The caller must pass a lambda taking a composer and an Int. Any other shape fails with
         * ClassCastException at invoke. The Int passed is always 1.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun invokeContent(composer: ComposerApi, function: Function2<*, *, *>) {
            (function as Function2<ComposerApi, Int, Unit>).invoke(composer, 1)
        }

        // Reuses or starts the "GmsDynamite" thread and caches its context class loader
        @JvmStatic fun getDynamiteClassLoader(): ClassLoader? {
            // The whole lookup runs under the class lock, so concurrent callers resolve the loader
            // once and later callers get the cached value.
            synchronized(CommonUtils::class.java) {
                if (classLoader == null) {
                    var dynamiteThread = loaderThread
                    var loader: ClassLoader? = null
                    if (dynamiteThread == null) {
                        // The search starts from the main looper thread's group. If that group is
                        // null, nothing is searched, loaderThread is set to null and the result
                        // stays null.
                        val rootThreadgroup = Looper.getMainLooper().thread.threadGroup
                        if (rootThreadgroup != null) {
                            synchronized(Void::class.java) {
                                try {
                                    // Both arrays are sized from active counts taken before
                                    // enumerate fills them.
                                    val groupCount = rootThreadgroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                    rootThreadgroup.enumerate(groups)
                                    var loaderThreadgroup: ThreadGroup? = null

                                    for (i in 0 until groupCount) {
                                        val threadgroup = groups[i]!!
                                        if ("dynamiteLoader" == threadgroup.name) {
                                            loaderThreadgroup = threadgroup
                                            break
                                        }
                                    }

                                    // Reuses an existing "dynamiteLoader" group or creates one
                                    // under the main thread's group, so a group made by an earlier
                                    // call is found again.
                                    val cLoaderThreadgroup = loaderThreadgroup ?: ThreadGroup(rootThreadgroup, "dynamiteLoader")

                                    val threadCount = cLoaderThreadgroup.activeCount()
                                    val threads = arrayOfNulls<Thread>(threadCount)
                                    cLoaderThreadgroup.enumerate(threads)

                                    for (i in 0 until threadCount) {
                                        val thread = threads[i]!!
                                        if ("GmsDynamite" == thread.name) {
                                            dynamiteThread = thread
                                            break
                                        }
                                    }

                                    // A new thread is created only when no thread with that name
                                    // exists in the group, and its context loader is set to null
                                    // before it starts. If start throws SecurityException, the
                                    // created thread is still kept as dynamiteThread.
                                    if (dynamiteThread == null) {
                                        val created = DynamiteThread(cLoaderThreadgroup)
                                        dynamiteThread = created
                                        try {
                                            created.setContextClassLoader(null)
                                            created.start()
                                        } catch (e: SecurityException) {
                                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                        }
                                    }
                                } catch (e: SecurityException) {
                                    // A SecurityException during enumeration drops any thread
                                    // found so far. The loader then stays null, and the next call
                                    // searches again.
                                    dynamiteThread = null
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }

                        // Stored even when null, in which case the next call repeats the search.
                        loaderThread = dynamiteThread
                    }

                    val thread = dynamiteThread
                    if (thread != null) {
                        // Reads the loader through the loaderThread field, which at this point
                        // refers to the same thread as dynamiteThread.
                        synchronized(thread) {
                            try {
                                loader = loaderThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    // A null loader is stored as it is, which leaves the cache unset.
                    classLoader = loader
                }

                return classLoader
            }
        }

        @JvmStatic fun pipeTo(source: ByteReadChannel, first: ByteWriteChannel, second: ByteWriteChannel) {
            // The copy runs in the global scope on the unconfined dispatcher, so it is not tied to
            // any caller's lifecycle. A ChannelCloser built from both write channels is registered
            // to run when the job completes, whatever the outcome.
            ExtensionFunctions.launch(CoroutineScopes.global, CoroutineDispatchers.unconfined, null, CopyToBothBlock(source, first, second, null), 2)
                    .invokeOnCompletion(ChannelCloser(first, 1, second))
        }

        /**
         * Starts at the parent, so the element itself is never tested. Returns the nearest
         * ancestor for which match is true, or null once the root has been passed.
         */
        @JvmStatic fun findAncestor(track: LayoutElement, match: (LayoutElement) -> Boolean): LayoutElement? {
            var current: LayoutElement? = track.parentElement()

            while(current != null) {
                if (match(current)) {
                    return current
                }

                current = current.parentElement()
            }

            return null
        }


        @JvmStatic fun getTraitName(tracks: FieldDescriptor): String {
            // Compares the exact class of each trait, so subclasses of SerialNameTrait are not
            // accepted. Only the first matching trait is used.
            val trait = tracks.traits.firstOrNull { it.javaClass == SerialNameTrait::class.java }
            if (trait == null) {
                // A descriptor without the trait throws IllegalArgumentException, and the message
                // names the descriptor.
                val message = "Expected to find trait " + SerialNameTrait::class + " in " + tracks + " but was not present."
                throw IllegalArgumentException(message.toString())
            }

            return (trait as SerialNameTrait).name
        }

        /**
         * Calls body once per entry with the key and its value, in the map's iteration order.
         */
        @JvmStatic fun forEachEntry(map: ValueMap, body: EntryCallback) {
            map.entries().forEach {
                body.invoke(it.key, it.value)
            }
        }

        /**
         * Pulls field indices from a struct iterator until it returns null. Each known index fills
         * one builder property, unknown fields are skipped, and fields missing from the input
         * leave their properties unset. Example: a document holding only AccessToken and an
         * unknown Extra field yields a result with the access token set and every other property
         * unset.
         */
        @JvmStatic fun deserializeAuthResult(deserializer: DocumentDeserializer): AuthResult {
            val authResultBuilder = AuthResultBuilder()
            val stringKind = FieldKind.text
            val accessTokenDescriptor = FieldDescriptor(stringKind, SerialNameTrait("AccessToken"))
            val expiresInDescriptor = FieldDescriptor(FieldKind.integer, SerialNameTrait("ExpiresIn"))
            val idTokenDescriptor = FieldDescriptor(stringKind, SerialNameTrait("IdToken"))
            val newDeviceMetadataDescriptor = FieldDescriptor(FieldKind.struct, SerialNameTrait("NewDeviceMetadata"))
            val refreshTokenDescriptor = FieldDescriptor(stringKind, SerialNameTrait("RefreshToken"))
            val tokenTypeDescriptor = FieldDescriptor(stringKind, SerialNameTrait("TokenType"))
            // Four descriptors go through fieldListOf and the last two are appended, giving six
            // fields. Dispatch below compares each descriptor's own index, not its position in
            // this list.
            val fields = SharedHelpers.fieldListOf(4, accessTokenDescriptor, expiresInDescriptor, idTokenDescriptor, newDeviceMetadataDescriptor)
            fields.add(refreshTokenDescriptor)
            fields.add(tokenTypeDescriptor)
            val iterator = deserializer.beginStruct(ObjectDescriptor(fields))
            next@ while (true) {
                when (iterator.nextFieldIndex()) {
                    accessTokenDescriptor.index -> {
                        authResultBuilder.accessToken = iterator.readString()
                    }
                    expiresInDescriptor.index -> {
                        authResultBuilder.expiresIn = iterator.readInt()
                    }
                    idTokenDescriptor.index -> {
                        authResultBuilder.idToken = iterator.readString()
                    }
                    newDeviceMetadataDescriptor.index -> {
                        // The nested object is read with its own iterator and its own end marker.
                        // A DeviceMetadata is built whenever this field appears, even if neither
                        // key is present.
                        val deviceBuilder = DeviceInfoBuilder(4)
                        val deviceGroupKeyDescriptor = FieldDescriptor(stringKind, SerialNameTrait("DeviceGroupKey"))
                        val deviceKeyDescriptor = FieldDescriptor(stringKind, SerialNameTrait("DeviceKey"))
                        val iterator2 = SharedHelpers.beginStruct(SharedHelpers.fieldsOf(4, deviceGroupKeyDescriptor, deviceKeyDescriptor), deserializer)
                        device@ while (true) {
                            when (iterator2.nextFieldIndex()) {
                                deviceGroupKeyDescriptor.index -> {
                                    deviceBuilder.deviceGroupKey = iterator2.readString()
                                }
                                deviceKeyDescriptor.index -> {
                                    deviceBuilder.deviceKey = iterator2.readString()
                                }
                                // Null ends only the nested loop. Reading then continues with the
                                // outer struct's next field.
                                null -> break@device
                                else -> {
                                    iterator2.skipValue()
                                }
                            }
                        }
                        authResultBuilder.newDeviceMetadata = DeviceMetadata(deviceBuilder)
                    }
                    refreshTokenDescriptor.index -> {
                        authResultBuilder.refreshToken = iterator.readString()
                    }
                    tokenTypeDescriptor.index -> {
                        authResultBuilder.tokenType = iterator.readString()
                    }
                    null -> break@next
                    else -> {
                        iterator.skipValue()
                    }
                }
            }
            return AuthResult(authResultBuilder)
        }


        /**
         * Same callback pattern as forEachEntry, applied to header values.
         */
        @JvmStatic fun forEachParameter(map: HeaderValues, body: EntryCallback) {
            map.entries().forEach {
                body.invoke(it.key, it.value)
            }
        }



        @JvmStatic fun addDestination(
                _this: NavigatorState, route: String?, arguments: List<NavArgument>, deepLinks: List<DeepLink>,
                enterTransition: Function1<*, *>?, exitTransition: Function1<*, *>?, popEnterTransition: Function1<*, *>?, popExitTransition: Function1<*, *>?, sizeTransform: Function1<*, *>?,
                content: ComposableContent) {

            // Looks up the composable navigator from the state's provider by class. The cast fails
            // if the provider returns a different navigator type.
            val widgeterToBeUsedWithDocumentsFromMaximum =
                    _this.provider.navigatorFor(
                            ComposableNavigator::class.java.kotlin,

                            ) as ComposableNavigator

            val composeNavigator2 = NavDestination(
                    widgeterToBeUsedWithDocumentsFromMaximum,
                    route,
                    content
            )

            // Arguments are keyed by name, so a later argument with a duplicate name replaces the
            // earlier one.
            arguments.forEach { argument ->
                composeNavigator2.arguments[argument.name] = argument.argument
            }
            // Deep links are kept in list order, duplicates included.
            deepLinks.forEach { deepLink ->
                composeNavigator2.deepLinks.add(deepLink)
            }
            // All five transitions are copied, including null ones.
            composeNavigator2.enterTransition = enterTransition
            composeNavigator2.exitTransition = exitTransition
            composeNavigator2.popEnterTransition = popEnterTransition
            composeNavigator2.popExitTransition = popExitTransition
            composeNavigator2.sizeTransform = sizeTransform
            // The destination is built after every property above is set, and the result is
            // appended to the state's destination list.
            _this.destinations.add(composeNavigator2.build())
        }

        @JvmStatic fun newEmptyState(): RecordValue {
            // Creates a record holding 0.
            return RecordValue(0)
        }

        // First semantics node (kind bit 8) of the chain that merges its descendants
        @JvmStatic fun findFocusedNode(track: LayoutElement): FocusNode? {
            // The head is asserted non-null. The scan runs only if the head's aggregate kinds
            // contain bit 8, which marks at least one node with that kind in the chain.
            var current: ChainNode? = track.nodeChain.head
            var found: ChainNode? = null
            if ((current!!.aggregateKinds and 8) != 0) {
                outer@ while (current != null) {
                    // Walks each chain node carrying kind 8, together with its delegates, depth
                    // first. A node with exactly one matching delegate is replaced by that
                    // delegate directly. With two or more matching delegates, the held node and
                    // each further delegate are pushed on a stack of initial capacity 16, and the
                    // walk continues by popping.
                    if ((current.kinds and 8) != 0) {
                        var node: ChainNode? = current
                        var stack: NodeStack? = null
                        while (node != null) {
                            if (node is FocusNode) {
                                // A focus node that does not merge descendants is passed over, and
                                // the walk pops the next candidate.
                                if (node.mergesDescendants()) {
                                    found = node
                                    break@outer
                                }
                            } else if ((node.kinds and 8) != 0 && node is DelegatingElement) {
                                var delegate = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kinds and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<ChainNode>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = NodeTraversal.pop(stack)
                        }
                    }

                    // Stops once the aggregate kinds show that no later node carries kind 8, so
                    // the rest of the chain is not visited.
                    if ((current.aggregateKinds and 8) == 0) {
                        break
                    }

                    current = current.child
                }
            }
            // Null when no such node exists.
            return found as FocusNode?
        }

        // Builds the entry for the first semantics node (kind bit 8) of the chain
        @JvmStatic fun createSemanticsEntry(element: LayoutElement, mergingEnabled: Boolean): SemanticsEntry {
            // Uses the same chain walk as findFocusedNode, but accepts the first FocusNode found
            // whether or not it merges descendants.
            var current: ChainNode? = element.nodeChain.head
            var found: ChainNode? = null
            if ((current!!.aggregateKinds and 8) != 0) {
                outer@ while (current != null) {
                    if ((current.kinds and 8) != 0) {
                        var node: ChainNode? = current
                        var stack: NodeStack? = null
                        while (node != null) {
                            if (node is FocusNode) {
                                found = node
                                break@outer
                            }
                            if ((node.kinds and 8) != 0 && node is DelegatingElement) {
                                var delegate = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kinds and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<ChainNode>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = NodeTraversal.pop(stack)
                        }
                    }

                    if ((current.aggregateKinds and 8) == 0) {
                        break
                    }

                    current = current.child
                }
            }
            // Throws NullPointerException when the chain holds no FocusNode or the element has no
            // semantics settings.
            val semanticsNode = found!!.node
            val settings = element.semanticsSettings()!!
            return SemanticsEntry(semanticsNode, mergingEnabled, element, settings)
        }

        @JvmStatic fun horizontalPager(
                state: PagerModel, modifier: UiModifier?, contentPadding: PaddingSpec?, pageSize: PageSizing?,
                beyondViewportPageCount: Int, pageSpacing: Float, verticalAlignment: VerticalAlign?,
                flingBehavior: FlingHandler?, userScrollEnabled: Boolean, reverseLayout: Boolean,
                key: Function1<*, *>?, pageNestedScrollConnection: ScrollConnection?, snapPosition: SnapAlignment?,
                pageContent: PageContent, composer: ComposerApi, changed: Int, changed1: Int, defaults: Int) {
            // This restart group key pairs with the endRestart call at the end of the method.
            val composerImpl = composer as ComposerCore
            composerImpl.startRestart(1870896258)
            // Per-parameter change flags; bits of "defaults" mark parameters left at their default
            var dirty: Int = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
            }
            val pageSizeDefault = defaults and 8
            if (pageSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(pageSize)) 2048 else 1024)
            }
            val countDefault = defaults and 0x10
            if (countDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(beyondViewportPageCount)) 16384 else 8192)
            }
            val spacingDefault = defaults and 0x20
            if (spacingDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(pageSpacing)) 131072 else 65536)
            }
            val alignmentDefault = defaults and 0x40
            if (alignmentDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changed(verticalAlignment)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                // flingBehavior has no fixed default slot. Its slot records a change only when the
                // value was passed explicitly, because a default fling is remembered further down.
                dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.changed(flingBehavior)) 8388608 else 4194304)
            }
            val scrollEnabledDefault = defaults and 0x100
            if (scrollEnabledDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(userScrollEnabled)) 67108864 else 33554432)
            }
            val reverseDefault = defaults and 0x200
            if (reverseDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(reverseLayout)) 536870912 else 268435456)
            }
            val keyDefault = defaults and 0x400
            // Parameters from key onward use dirty1, starting again from the lowest slot.
            var dirty1: Int = if (keyDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.changedInstance(key)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x800) == 0 && composerImpl.changedInstance(pageNestedScrollConnection)) 32 else 16)
            }
            val snapDefault = defaults and 0x1000
            if (snapDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(snapPosition)) 256 else 128)
            }
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(pageContent)) 2048 else 1024)
            }
            var modifier1 = modifier
            var padding = contentPadding
            var pageSize1 = pageSize
            var pageCount = beyondViewportPageCount
            var spacing = pageSpacing
            var alignment = verticalAlignment
            var flingBehavior1 = flingBehavior
            var scrollEnabled = userScrollEnabled
            var reverse = reverseLayout
            var key1 = key
            var connection = pageNestedScrollConnection
            var snapPosition1 = snapPosition
            // The body is skipped only when every compared slot matches the pattern for unchanged
            // values and the composer allows skipping. In that case the remembered fling and
            // connection stay in place.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                // When the caller flags that defaults were already resolved and they are still
                // valid, the defaults group is skipped and the passed values are used. The fling
                // and connection slots are cleared if those parameters were defaulted.
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((defaults and 0x800) != 0) {
                        dirty1 = dirty1 and 0x70.inv()
                    }
                } else {
                    // Each default is filled in only when its bit in defaults is set.
                    if (modifierDefault != 0) {
                        modifier1 = UiModifiers.empty
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding = PaddingSpecImpl(zero, zero, zero, zero)
                    }
                    if (pageSizeDefault != 0) {
                        pageSize1 = FillPageSize.instance
                    }
                    if (countDefault != 0) {
                        pageCount = 0
                    }
                    if (spacingDefault != 0) {
                        spacing = 0f
                    }
                    if (alignmentDefault != 0) {
                        alignment = Alignments.top
                    }
                    val empty = ComposerEmpty.empty
                    if ((defaults and 0x80) != 0) {
                        // The fling handler is remembered across recompositions. It is rebuilt
                        // only when the state, decay, spring, snap distance, density or layout
                        // direction changed, or when nothing has been remembered yet.
                        val flingChanged = (dirty and 0xe) or 0x30000
                        val snapDistance = SinglePageSnapDistance()
                        val decay = SplineDecay.remember(composerImpl)
                        val springConfig = AnimationSpecs.spring(0.0f, 400.0f, 1f, 1)
                        val density = composerImpl.consume(CompositionLocals.density) as ScreenDensity
                        val layoutDirection = composerImpl.consume(CompositionLocals.layoutDirection) as Direction
                        val invalid = ((((flingChanged and 0xe) xor 6) > 4 && composerImpl.changed(state)) || (flingChanged and 6) == 4) or
                                composerImpl.changed(decay) or composerImpl.changed(springConfig) or composerImpl.changed(snapDistance) or
                                composerImpl.changed(density) or composerImpl.changed(layoutDirection)
                        var fling = composerImpl.rememberedValue()
                        if (invalid || fling === empty) {
                            val boundCalculator = SnapBoundCalculator(0.5f, state, layoutDirection, 0)
                            val snapProvider = PagerSnapProvider(snapDistance, state, boundCalculator)
                            val handler = SnapFlingHandler(snapProvider, decay, springConfig)
                            composerImpl.updateRememberedValue(handler)
                            fling = handler
                        }
                        flingBehavior1 = fling as FlingHandler
                        // Clears the fling slot so the remembered handler is not reported as
                        // changed to the call below.
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if (scrollEnabledDefault != 0) {
                        scrollEnabled = true
                    }
                    if (reverseDefault != 0) {
                        reverse = false
                    }
                    if (keyDefault != 0) {
                        key1 = null
                    }
                    if ((defaults and 0x800) != 0) {
                        val orientation = ScrollAxis.Horizontal
                        // The scroll connection is remembered per state. It is rebuilt only when
                        // the state changed or nothing has been remembered yet.
                        val connectionChanged = (dirty and 0xe) or 0x1b0
                        val invalid = (((connectionChanged and 0xe) xor 6) > 4 && composerImpl.changed(state)) || (connectionChanged and 6) == 4
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === empty) {
                            remembered = PagerScrollConnection(state, orientation)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        connection = remembered as PagerScrollConnection
                        dirty1 = dirty1 and 0x70.inv()
                    }
                    if (snapDefault != 0) {
                        snapPosition1 = SnapAlignments.start
                    }
                }
                composerImpl.endDefaults()
                // Orientation is always horizontal and horizontal alignment is always centered.
                // All resolved values then go to q_2.b, along with the slots from dirty and dirty1
                // shifted to the positions that call expects.
                val orientation = ScrollAxis.Horizontal
                val horizontalAlignment = Alignments.centerHorizontally
                val shifted = dirty shr 6
                val shiftedLeft = dirty shl 9
                val shifted1 = dirty1 shl 6
                kotlin.jvm.internal.q_2.b(modifier1, state, padding, reverse, orientation, flingBehavior1, scrollEnabled, pageCount, spacing,
                        pageSize1, connection, key1, horizontalAlignment, alignment, snapPosition1, pageContent,
                        composerImpl,
                        ((dirty shr 3) and 0xe) or 0x6000 or ((dirty shl 3) and 0x70) or (dirty and 0x380) or ((dirty shr 18) and 0x1c00) or
                                (0x70000 and shifted) or (shifted and 0x380000) or (0x1c00000 and shiftedLeft) or (shiftedLeft and 0xe000000) or
                                ((dirty shl 18) and 0x70000000),
                        ((dirty shr 9) and 0x1c00) or (((dirty1 shr 3) and 0xe) or 0x180 or ((dirty1 shl 3) and 0x70)) or (0xe000 and shifted1) or
                                (shifted1 and 0x70000),
                        0)
            }
            // When a restart scope exists, its update block is set to a PagerRecomposer holding
            // the resolved values and the caller's original flags.
            val scope = composerImpl.endRestart()
            if (scope != null) {
                scope.updateBlock = PagerRecomposer(state, modifier1, padding, pageSize1, pageCount, spacing, alignment, flingBehavior1,
                        scrollEnabled, reverse, key1, connection, snapPosition1, pageContent, changed, changed1, defaults)
            }
        }

        @JvmStatic fun rememberCompositionProgress(
                composition: LottieModel?, isPlaying: Boolean, restartOnPlay: Boolean, reverseOnRepeat: Boolean,
                speed: Float, iterations: Int, composer: ComposerApi, defaults: Int): ProgressState {
            val composerImpl = composer as ComposerCore
            composerImpl.startGroup(683659508)
            var playing = isPlaying
            // Bits in defaults select the default values: playing and restart become true, reverse
            // false, speed 1 and iterations 1. Cancellation is always Immediately.
            if ((defaults and 2) != 0) {
                playing = true
            }
            val restart = if ((defaults and 4) != 0) true else restartOnPlay
            val reverse = if ((defaults and 8) != 0) false else reverseOnRepeat
            var speed1 = speed
            if ((defaults and 0x20) != 0) {
                speed1 = 1.0f
            }
            var iterations1 = iterations
            if ((defaults and 0x40) != 0) {
                iterations1 = 1
            }
            val cancellationBehavior = CancelBehavior.Immediately
            // Both checks throw IllegalArgumentException before any state is remembered: one for
            // zero or negative iterations, the other for an infinite or NaN speed.
            require(iterations1 > 0) { "Iterations must be a positive number ($iterations1)." }
            require(!(speed1.isInfinite() || speed1.isNaN())) { "Speed must be a finite number. It is $speed1." }
            composerImpl.startGroup(2024497114)
            composerImpl.startGroup(-610207850)
            // The progress state is created once per call site, and the same object is returned on
            // every recomposition.
            var remembered = composerImpl.rememberedValue()
            val empty = ComposerEmpty.empty
            if (remembered === empty) {
                remembered = ProgressStateImpl()
                composerImpl.updateRememberedValue(remembered)
            }
            val progress = remembered as ProgressState
            composerImpl.endGroup(false)
            composerImpl.endGroup(false)
            composerImpl.startGroup(-180606964)
            // The cell starts with the first playing value. Later values of playing do not update
            // it here.
            var playingState = composerImpl.rememberedValue()
            if (playingState === empty) {
                playingState = StateFactory.mutableState(playing, EqualityPolicies.structural)
                composerImpl.updateRememberedValue(playingState)
            }
            val wasPlaying = playingState as MutableCell
            composerImpl.endGroup(false)
            composerImpl.startGroup(-180606834)
            val keys = arrayOfNulls<Any>(5)
            keys[0] = composition
            val context = composerImpl.consume(LocalContext) as Context
            // Speed is scaled by the system animator duration scale
            val actualSpeed = speed1 / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            composerImpl.endGroup(false)
            keys[1] = playing
            keys[2] = null
            keys[3] = actualSpeed
            keys[4] = iterations1
            // restart, reverse, progress and the playing cell are captured in the block but are
            // not keys, so changing only these does not replace the remembered effect.
            val block = AnimateBlock(playing, restart, progress, composition, iterations1, reverse, actualSpeed, cancellationBehavior, false, wasPlaying, null)
            val effectContext: CoroutineContext = composerImpl.parentContext.effectContext()
            val copiedKeys = keys.copyOf(5)
            var invalid = false
            // Uses a non-short-circuit or, so changed() is called for every key. A change in any
            // key stores a new EffectLauncher in place of the remembered one.
            for (keyValue in copiedKeys) {
                invalid = invalid or composerImpl.changed(keyValue)
            }
            val effect = composerImpl.rememberedValue()
            if (invalid || effect === empty) {
                composerImpl.updateRememberedValue(EffectLauncher(effectContext, block))
            }
            composerImpl.endGroup(false)
            return progress
        }

        @JvmStatic fun applyEndpoint(req: OperationRequest, endpoint: ResolvedEndpoint) {
            // The request's subject must be a RequestBuilder. The optional host prefix from the
            // operation context is placed in front of the endpoint host, so prefix P and host H
            // give PH. With no prefix, the host is used alone.
            val builder = req.subject as RequestBuilder
            val hostPrefix = req.context.getOrNull(OperationAttributes.hostPrefix) as String?
            val hostname = "${hostPrefix ?: ""}${endpoint.url.host}"
            val urlBuilder = builder.url
            val url = endpoint.url
            // Scheme, user name, password and port are overwritten with the endpoint's values.
            urlBuilder.scheme = url.scheme
            val userInfo = urlBuilder.userInfo
            val otherUserInfo = url.userInfo
            userInfo.userName = otherUserInfo.userName
            userInfo.password = otherUserInfo.password
            urlBuilder.host = HostParser.parse(hostname)
            urlBuilder.port = url.port
            val path = urlBuilder.path
            val urlPath = url.path
            // The trailing slash is kept if the request path had one, and is taken from the
            // endpoint only when the request path has no segments. Endpoint segments are inserted
            // in front, so endpoint /v1 and request /items give /v1/items.
            path.trailingSlash = path.trailingSlash || (path.segments.isEmpty() && urlPath.trailingSlash)
            path.segments.addAll(0, urlPath.segments)
            // The endpoint's query parameters are copied into the request's parameters.
            urlBuilder.parameters.copyFrom(url.parameters)
            // The endpoint fragment is decoded, then percent-encoded with the fragment rules. If
            // the endpoint has no fragment, the request fragment is cleared.
            val fragment = url.fragment?.decoded
            urlBuilder.fragment = if (fragment != null) Encoders.encode(PercentEncoding.fragment, fragment) else null
            val headers = builder.headers
            // The Host header is taken from the final URL, after the host and port above are
            // applied. Endpoint headers, if any, are then passed through an EntryCallback into the
            // request headers.
            headers.put("Host", builder.url.hostAndPort())
            endpoint.headers?.forEach(EntryCallback(18, headers))
        }

        @JvmStatic fun checkNonNegative(value: Int) {
            // Zero passes. The exception carries no message.
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * status becomes the exception message when value is false.
         */
        @JvmStatic fun checkArgument(status: String, value: Boolean) {
            if (!value) {
                throw IllegalArgumentException(status)
            }
        }

        @JvmStatic fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic fun toTextBody(text: String): TextBody {
            return TextBody(text)
        }



        // 0 when granted, -1 when the permission is denied, -2 when its app op is not allowed
        @JvmStatic fun checkAppOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // A denied runtime permission returns -1 without consulting app ops.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            } else {
                // A permission that has no app op counts as granted.
                val op = ChannelUtils.permissionToOp(permission) ?: return 0
                // Without a package name, the first package of this uid is used. A uid with no
                // packages is treated as denied.
                if (packageName == null) {
                    val packageNames = context.packageManager.getPackagesForUid(uid)
                    if (packageNames == null || packageNames.isEmpty()) {
                        return -1
                    }

                    packageName = packageNames[0]
                }

                val isSamePackage = Process.myUid() == uid && Objects.equals(context.packageName, packageName)
                val callingPackage = if (isSamePackage) {
                    // On API 29 and above, the op is first checked for the calling uid, and only
                    // if that passes is it checked again for this uid with the context's op
                    // package name. Below API 29, a proxy op is noted for the package instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val aom = AppOpsHelper.appOpsManager(context)
                        var aopm = AppOpsHelper.checkOp(aom, op, Binder.getCallingUid(), packageName!!)
                        if (aopm == 0) {
                            aopm = AppOpsHelper.checkOp(aom, op, uid, AppOpsHelper.opPackageName(context))
                        }

                        aopm
                    } else {
                        val aom = ChannelUtils.systemService(context, AppOpsManager::class.java)
                        ChannelUtils.noteProxyOp(aom, op, packageName!!)
                    }
                } else {
                    val aom = ChannelUtils.systemService(context, AppOpsManager::class.java)
                    ChannelUtils.noteProxyOp(aom, op, packageName!!)
                }.let { it }
                // Any mode other than 0 from the app-op check maps to -2.
                return if (callingPackage != 0) -2 else 0
            }
        }
    }
}
