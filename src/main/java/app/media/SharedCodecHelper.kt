/*
 * Gathers several unrelated services behind one class: it picks a metadata decoder by MIME type,
 * builds per-track samplers, turns Serializable objects into Base64 strings and back, and works
 * out a single sign-on portal URL from region, partition and FIPS/dual-stack flags. Most listener,
 * image-cache and lifecycle overrides are fixed no-ops or constant answers. The companion object
 * holds stateless helpers for paths, query strings, punctuation checks and URI schemes. It also
 * holds helpers that read and write process-wide state: a float buffer in FloatCache, the last
 * paragraph entry in ParagraphCacheEntry.last, and reflected View members in ViewReflectionCache.
 * Callers are expected to check supportsFormat before createDecoder, because both accept the same
 * five MIME types and createDecoder throws for any other.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import app.calendar.draw.DayCellRenderer
import app.calendar.draw.RouteFactory
import app.compose.transition.LambdaAdapter
import app.content3.FloatCache
import app.database.queries.ToStringUtils
import app.helpers.Allocator
import app.util2.Base64Codec
import app.util3.ResourceUtils
import attributes.AttributeHolder
import bitmap.BitmapSink
import cache.CacheKey
import cache.ResponseCallback
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import display.ViewReflectionCache
import emsg.EmsgDecoder
import encoding.Encoder2
import endpoints.EndpointException
import endpoints.EndpointResolver
import endpoints.ResolvedEndpoint
import errors.ErrorHandler
import errors.ThrowableWrapper
import events.MediaEventListener
import events.MediaFormat
import flow.FlowUtils
import format.FormatInfo
import icy.IcyDecoder
import id3.Id3Decoder
import image.ImageLoader
import image.ImageRequest
import image.ImageResult
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Base64
import java.util.Locale
import kotlin.coroutines.g_2
import logging.Logger2
import partitions.PartitionDefaults
import reporting.Reporter
import scheme.UriScheme
import scte35.Scte35Decoder
import serial.Serializer
import settings.AppSettings
import slots.ComposerEmpty
import slots.ListenerBinder
import slots.NodeTable
import slots.RecomposeScope
import slots.SlotAnchor
import source.DataSource
import source.DataSourceMap
import sso.EndpointParams
import storage.Database
import style.TextStyle2
import track.MultiTrackSampler
import track.SingleTrackSampler
import track.TrackInfo
import track.TrackProvider
import track.TrackRenderer
import ui.text.layout.ParagraphCacheEntry
import unit.Density
import unit.LayoutDirection
import url.ConfigConstants
import url.EndpointConstants
import url.EndpointUrlBuilder
import url.PathConstants
import url.PathSegmentTransform
import url.QueryValueTransform

class SharedCodecHelper() : MediaEventListener,
    Serializer,
    AttributeHolder,
    ErrorHandler,
    ResponseCallback,
    TrackProvider,
    EndpointResolver,
    Encoder2,
    ImageLoader,
    BitmapSink,
    g_2,
    Reporter,
    Logger2 {

    constructor(context: Context) : this() {
        context.applicationContext
    }

    /**
     * Maps each of the five MIME types accepted by supportsFormat to a decoder, and throws
     * IllegalArgumentException for anything else. "application/x-emsg" and
     * "application/vnd.dvb.ait" both get an EmsgDecoder, with constructor arguments 1 and 0
     * respectively.
     */
    fun createDecoder(format: FormatInfo): DayCellRenderer = when (val str = format.mimeType) {
        "application/id3" -> Id3Decoder(null)
        "application/x-emsg" -> EmsgDecoder(1)
        "application/x-scte35" -> Scte35Decoder()
        "application/x-icy" -> IcyDecoder()
        "application/vnd.dvb.ait" -> EmsgDecoder(0)
        else ->
            throw IllegalArgumentException(
                com.amplifyframework.auth.cognito.actions.a_2.g(
                    "Attempted to create decoder for unsupported MIME type: ",
                    str
                )
            )
    }

    override fun onClose(format: MediaFormat, z: Boolean) {}

    override fun onValueChanged(value: Int) {}

    /**
     * Acts as an image cache that stores nothing: get always returns null and set discards its
     * bitmap and metadata, so every lookup is a miss.
     */
    override fun get(request: ImageRequest): ImageResult? {
        return null
    }

    override fun set(
        request: ImageRequest,
        bitmap: Bitmap,
        metadata: Map<*, *>,
        requestId: Int
    ) {
    }

    override fun resolve(
        resourceUri: String,
        responseData: String
    ): String? {
        return null
    }

    /**
     * Writes one object with Java serialization and returns the bytes as URL-safe Base64. obj must
     * be a non-null Serializable, otherwise the cast throws before anything is written.
     */
    override fun serialize(obj: Any?): String = Base64.getUrlEncoder().encodeToString(
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            ObjectOutputStream(byteArrayOutputStream).apply {
                writeObject(obj as Serializable)
                // Flushing pushes the ObjectOutputStream's buffered data into the byte array
                // before toByteArray is read; without it the result could be truncated.
                flush()
            }
            byteArrayOutputStream.toByteArray()
        }
    )

    override fun create(container: AppSettings): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    /**
     * Reverses serialize: the string is decoded with Base64Codec, and exactly one object is read
     * and cast to Serializable. A non-serializable result fails with a ClassCastException.
     */
    override fun deserialize(routeStr: String): Any? {
        val bytes = Base64Codec.decode(routeStr)
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { objectInputStream ->
            objectInputStream.readObject() as Serializable
        }
    }

    override fun isEnabled(): Boolean = true

    override fun onPostMigrate(db: Database) {
        // Runs after a database migration and removes every row from the highlights table, so
        // highlight data does not survive a migration.
        db.execSQL("DELETE FROM highlights")
    }

    override fun handle(wrapper: ThrowableWrapper): Any? {
        // Never returns normally: the wrapper itself is thrown, so callers of this handler always
        // see the exception propagate.
        throw wrapper
    }

    override fun onOpen(format: MediaFormat): Boolean = false

    /**
     * Returns an array with the same length and indexing as trackInfos. A null track, or one with
     * no ES configuration, gives null. One configuration gives a SingleTrackSampler, and two or
     * more give a MultiTrackSampler. For example [null, one config, three configs] becomes [null,
     * SingleTrackSampler, MultiTrackSampler].
     */
    fun createSamplers(
        trackInfos: Array<TrackInfo?>,
        allocator: Allocator
    ): Array<TrackRenderer?> {
        // Sources are built once for the whole array before the loop, and each multi-config track
        // fetches its own source by its index.
        val trackInfoMap: DataSourceMap =
            MultiTrackSampler.buildSources(trackInfos)
        val trackRenderers = arrayOfNulls<TrackRenderer>(trackInfos.size)
        for (index in trackInfos.indices) {
            val trackInfo = trackInfos[index]
            trackRenderers[index] =
                if (trackInfo == null || trackInfo.esConfiguration.isEmpty()) {
                    null
                } else if (trackInfo.esConfiguration.size == 1) {
                    SingleTrackSampler(
                        trackInfo.esConfiguration[0],
                        trackInfo.duration,
                        trackInfo.mediaFormat
                    )
                } else {
                    MultiTrackSampler(
                        trackInfo.mediaFormat,
                        trackInfo.esConfiguration,
                        trackInfo.duration,
                        allocator,
                        10000,
                        25000L,
                        25000L,
                        trackInfoMap.get(index) as DataSource
                    )
                }
        }
        return trackRenderers
    }

    override fun shutdown() {}

    /**
     * Accepts exactly the MIME types that createDecoder handles, so both lists must change
     * together.
     */
    fun supportsFormat(format: FormatInfo): Boolean {
        val str = format.mimeType
        return "application/id3" == str || "application/x-emsg" == str || "application/x-scte35" == str ||
            "application/x-icy" == str || "application/vnd.dvb.ait" == str
    }

    /**
     * Flags are compared with == true, so null counts as false. Without a custom endpoint, the
     * region must match a partition, or "Missing Region" is thrown. FIPS with dual-stack is
     * checked first, then FIPS alone, then dual-stack alone, then the plain host. Each mode throws
     * if the partition does not support it. With a custom endpoint, either flag causes an
     * exception, and otherwise the endpoint is passed to the builder unchanged.
     */
    override suspend fun resolveEndpoint(input: Any?): ResolvedEndpoint {
        val params = input as EndpointParams
        val endpointUrlBuilder: EndpointUrlBuilder = EndpointConstants.urlBuilder
        val endpoint = params.endpoint
        val useDualStack = params.useDualStack
        val useFips = params.useFips
        if (endpoint == null) {
            val region = params.region
            if (region != null) {
                val info = ResourceUtils.partitionFor(region, PartitionDefaults.partitions)
                if (info != null) {
                    val dnsSuffixWithDualStack = info.dualStackDnsSuffix
                    val supportsDualStack = info.supportsDualStack
                    val supportsFips = info.supportsFips
                    if (useFips == true && useDualStack == true) {
                        if (true != supportsFips || true != supportsDualStack) {
                            throw EndpointException("FIPS and DualStack are enabled, but this partition does not support one or both")
                        }
                        // FIPS together with dual-stack combines the sso-fips host prefix with the
                        // partition's dual-stack DNS suffix.
                        return ResolvedEndpoint(
                            ToStringUtils.buildUrl(
                                "https://portal.sso-fips.",
                                region,
                                '.',
                                dnsSuffixWithDualStack,
                                endpointUrlBuilder
                            )
                        )
                    }
                    val dnsSuffix = info.dnsSuffix
                    if (useFips == true) {
                        if (supportsFips != true) {
                            throw EndpointException("FIPS is enabled but this partition does not support FIPS")
                        }
                        // The "aws-us-gov" partition keeps the regular portal.sso host under a
                        // fixed amazonaws.com domain even with FIPS on. Other partitions get the
                        // sso-fips prefix with the partition's normal DNS suffix.
                        return if (info.name == "aws-us-gov") {
                            ResolvedEndpoint(
                                EndpointUrlBuilder.build(
                                    endpointUrlBuilder,
                                    "https://portal.sso.$region.amazonaws.com"
                                )
                            )
                        } else {
                            ResolvedEndpoint(
                                ToStringUtils.buildUrl(
                                    "https://portal.sso-fips.",
                                    region,
                                    '.',
                                    dnsSuffix,
                                    endpointUrlBuilder
                                )
                            )
                        }
                    }
                    if (useDualStack == true) {
                        if (true != supportsDualStack) {
                            throw EndpointException("DualStack is enabled but this partition does not support DualStack")
                        }
                        return ResolvedEndpoint(
                            ToStringUtils.buildUrl(
                                "https://portal.sso.",
                                region,
                                '.',
                                dnsSuffixWithDualStack,
                                endpointUrlBuilder
                            )
                        )
                    }
                    return ResolvedEndpoint(
                        ToStringUtils.buildUrl(
                            "https://portal.sso.",
                            region,
                            '.',
                            dnsSuffix,
                            endpointUrlBuilder
                        )
                    )
                }
            }
            throw EndpointException("Invalid Configuration: Missing Region")
        }
        if (useFips == true) {
            throw EndpointException("Invalid Configuration: FIPS and custom endpoint are not supported")
        }
        if (useDualStack == true) {
            throw EndpointException("Invalid Configuration: Dualstack and custom endpoint are not supported")
        }
        return ResolvedEndpoint(EndpointUrlBuilder.build(endpointUrlBuilder, endpoint))
    }

    companion object {
        /**
         * A non-empty list gets a leading "/" and "/" between segments, and trailingSlash adds a
         * final "/". For example ["a","b"] with true gives "/a/b/" before each segment is
         * transformed. An empty list with true gives just "/".
         */
        fun joinSegments(list: List<String?>, trailingSlash: Boolean): String {
            PathConstants.value
            return list.joinToString(
                "/",
                if (list.isEmpty()) "" else "/",
                if (trailingSlash) "/" else "",
                transform = PathSegmentTransform.instance
            )
        }

        fun buildQueryString(
            sequence: Sequence<String?>,
            forcePrefix: Boolean
        ): String {
            // The sequence is walked twice, once to test for emptiness and again in the join, so
            // it must support repeated iteration. Values are joined with "&" after
            // QueryValueTransform is applied to each one.
            ConfigConstants.value
            // An empty query only drops the "?" when it is not forced
            val prefix = if (forcePrefix || sequence.iterator().hasNext()) "?" else ""
            return FlowUtils.joinToString(
                sequence,
                "&",
                prefix,
                transform = LambdaAdapter(16, QueryValueTransform.instance)
            )
        }

        /**
         * Creates the 91-element array lazily on first call and stores it in FloatCache.buffer.
         * Every later caller gets that same array, so values written by one caller are visible to
         * the others.
         */
        fun getSharedFloatBuffer(): FloatArray {
            var buffer = FloatCache.buffer
            if (buffer == null) {
                buffer = FloatArray(91)
                FloatCache.buffer = buffer
            }
            return buffer
        }

        /**
         * For each anchor, finds its group and reads the first data slot in the computed range. If
         * the range is empty, ComposerEmpty.empty is used instead. Only RecomposeScope values get
         * the recomposer as their binder; other slot contents are left untouched.
         */
        fun assignTargetToEntries(
            slotWriter: NodeTable,
            list: List<SlotAnchor>,
            recomposer: ListenerBinder
        ) {
            if (list.isNotEmpty()) {
                val size = list.size
                for (i in 0..<size) {
                    val anchorIndex = slotWriter.anchorIndex(list.get(i))
                    val address: Int = slotWriter.groupAddress(anchorIndex)
                    val start: Int = slotWriter.dataStart(slotWriter.groups, address)
                    val end: Int = slotWriter.dataEnd(slotWriter.groups, slotWriter.groupAddress(anchorIndex + 1))
                    val any =
                        if (start < end) (slotWriter.slots[slotWriter.dataAddress(start)]) else ComposerEmpty.empty
                    if (any is RecomposeScope) {
                        any.binder = recomposer
                    }
                }
            }
        }

        /**
         * Reuses a cached entry only when every key matches: layout direction and cache key by
         * identity, text style by equality, and density by its numeric getDensity value. The
         * passed entry is tried first, then the process-wide last entry. On a miss, a new entry is
         * built from RouteFactory.resolve and replaces last.
         */
        fun getOrCreateRoute(
            paragraphCacheEntry: ParagraphCacheEntry?,
            layoutDirection: LayoutDirection,
            textStyle: TextStyle2,
            density: Density,
            cacheKey: CacheKey
        ): ParagraphCacheEntry {
            if (paragraphCacheEntry != null) {
                if (layoutDirection === paragraphCacheEntry.layoutDirection && textStyle == paragraphCacheEntry.style && density.getDensity() == paragraphCacheEntry.density.getDensity() && cacheKey === paragraphCacheEntry.cacheKey) {
                    return paragraphCacheEntry
                }
            }
            val paragraphCacheEntry2 = ParagraphCacheEntry.last
            if (paragraphCacheEntry2 != null) {
                if (layoutDirection === paragraphCacheEntry2.layoutDirection && textStyle == paragraphCacheEntry2.style && density.getDensity() == paragraphCacheEntry2.density.getDensity() && cacheKey === paragraphCacheEntry2.cacheKey) {
                    return paragraphCacheEntry2
                }
            }
            val entry = ParagraphCacheEntry(
                layoutDirection,
                RouteFactory.resolve(textStyle, layoutDirection),
                density,
                cacheKey
            )
            ParagraphCacheEntry.last = entry
            return entry
        }

        /**
         * Returns true when Character.getType gives any one of seven general-category codes; all
         * other categories, including letters and digits, give false.
         */
        fun isPunctuation(codepoint: Int): Boolean {
            val type = Character.getType(codepoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        /**
         * Lookup is case-insensitive because the key is lowercased with Locale.ROOT. For example,
         * "HTTPS" finds the "https" entry. An unknown scheme such as "Foo" gets a new UriScheme
         * that keeps the caller's original spelling and has -1 as its second value.
         */
        fun fromScheme(scheme: String): UriScheme {
            return UriScheme.byName.get(
                scheme.lowercase(Locale.ROOT)
            ) ?: UriScheme(
                scheme,
                -1
            )
        }

        // Forces the view to rebuild its display list through hidden View members
        fun invalidateDisplayList(view: View?) {
            try {
                // initialized is set before the lookups, so a lookup that throws is never retried.
                // The members stay null after that, and the ?. calls below become no-ops for every
                // later view.
                if (!ViewReflectionCache.initialized) {
                    ViewReflectionCache.initialized = true
                    // Below API 28 the members are looked up directly. From 28 on, the lookup runs
                    // by invoking Class's getDeclaredMethod and getDeclaredField reflectively.
                    if (Build.VERSION.SDK_INT < 28) {
                        ViewReflectionCache.updateDisplayListMethod =
                            View::class.java.getDeclaredMethod("updateDisplayListIfDirty")
                        ViewReflectionCache.recreateDisplayListField =
                            View::class.java.getDeclaredField("mRecreateDisplayList")
                    } else {
                        // Looked up through Class's own reflection methods
                        ViewReflectionCache.updateDisplayListMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            *arrayOf(
                                String::class.java,
                                arrayOf<Class<*>>().javaClass
                            )
                        ).invoke(
                            View::class.java,
                            "updateDisplayListIfDirty",
                            arrayOf<Class<*>>()
                        ) as Method
                        ViewReflectionCache.recreateDisplayListField = Class::class.java.getDeclaredMethod(
                            "getDeclaredField",
                            *arrayOf(
                                String::class.java
                            )
                        ).invoke(
                            View::class.java,
                            "mRecreateDisplayList"
                        ) as Field
                    }
                    ViewReflectionCache.updateDisplayListMethod?.setAccessible(true)
                    ViewReflectionCache.recreateDisplayListField?.setAccessible(true)
                }
                // The recreate flag is set before the update call so that updateDisplayListIfDirty
                // treats the view as dirty and rebuilds its display list.
                ViewReflectionCache.recreateDisplayListField?.setBoolean(view, true)
                ViewReflectionCache.updateDisplayListMethod?.invoke(view)
            } catch (_: Throwable) {
                // Any failure, including a null view or missing members, is swallowed and only
                // recorded in the failed flag; callers get no exception.
                ViewReflectionCache.failed = true
            }
        }
    }
}
