/*
 * Brings many interface roles into one class. Many of its interface methods are fixed stubs. The
 * working parts build a Cognito Identity endpoint URL from region, FIPS and dual-stack flags,
 * create the notifications database once and keep it in NotificationsDatabase.instance, and read
 * the debug.layout system property. parseHost turns a host string into an address or a domain
 * name. It first tries o4.c_2.L, then its own inline IPv6 parser, and only then checks domain
 * labels.
 */
package app.notifications

import android.content.Context
import android.media.MediaDrmException
import android.view.View
import app.calendar7.CycleStatusUseCase
import app.user.DailyTipUseCase
import app.user.ObserveNotificationsUseCase
import tech.torravel.notifications.data.database.NotificationsDatabase
import java.lang.reflect.Method

class NotificationsServices :
    a9.a_2,
    g4.b_2<G3.a_2>,
    s2.a_2,
    Z1.b_2,
    e6.A_2,
    o6.h_2,
    w2.e_2 {

    constructor(
        appContext: Context,
        getNotificationPreferencesFlow: ObserveNotificationsUseCase,
        getDailyTipForToday: DailyTipUseCase,
        getUserTask: CycleStatusUseCase,
    ) {
        o1.T_2(appContext)
    }

    constructor() {
        T0.b_2(16)
        val settings = T0.c_2()
        settings.a = T0.a_2.a
        settings.b = T0.a_2.b
        settings.c = 0
    }

    constructor(value: Int)

    /**
     * Calls to a, b, c, g, i, k, l and o always throw IllegalStateException, while d, f, j, p and
     * release do nothing, so callers cannot rely on any of them for a value.
     */
    override fun a(session: ByteArray, type: String): Boolean = throw IllegalStateException()

    override fun b(session: ByteArray, keySet: ByteArray) {
        throw IllegalStateException()
    }

    override fun c(session: ByteArray): Map<String, String> = throw IllegalStateException()

    override fun d(session: ByteArray) {}

    override fun e(): f6.v_2 = f6.q_2(-9223372036854775807L)

    override fun f(listener: e6.e_2?) {}

    override fun g(session: ByteArray, response: ByteArray): ByteArray? = throw IllegalStateException()

    override fun i(): e6.z_2 = throw IllegalStateException()

    override fun j(db: x2.b_2) {}

    override fun k(response: ByteArray) {
        throw IllegalStateException()
    }

    override fun l(
        session: ByteArray,
        entries: List<*>?,
        requestType: Int,
        parameters: HashMap<*, *>?,
    ): e6.y_2 = throw IllegalStateException()

    override fun m(): Int = 1

    override fun n(input: f6.n_2): Long = -1L

    override fun o(session: ByteArray): d6.a_2 = throw IllegalStateException()

    override fun p(position: Long) {}

    @Throws(MediaDrmException::class)
    override fun q(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun r(configuration: w2.d_2): w2.f_2 {
        return x2.h_2(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e)
    }

    override fun release() {}

    /**
     * Flags are tested with == true, so null counts as off. Without a custom endpoint, the region
     * must map to a partition. FIPS plus dual stack is checked first and needs both supported,
     * then FIPS alone, then dual stack alone. Otherwise the plain host with the DNS suffix is
     * used. A custom endpoint fails if either flag is on.
     */
    override suspend fun resolveEndpoint(params: G3.a_2): g4.a_2 {
        val scheme = B4.p_2.i
        val endpoint = params.a
        val useDualStack = params.c
        val useFips = params.d
        if (endpoint == null) {
            val region = params.b
            if (region != null) {
                // A region with no matching partition falls through to the same Missing Region
                // error as a null region.
                val partition = o3.h_2.q(region, H3.c_2.a)
                if (partition != null) {
                    val dualStackSuffix = partition.c
                    val supportsDualStack = partition.e
                    val supportsFips = partition.d
                    if (useFips == true && useDualStack == true) {
                        if (supportsFips != true || supportsDualStack != true) {
                            throw g4.c_2("FIPS and DualStack are enabled, but this partition does not support one or both")
                        }
                        return g4.a_2(P2.e_2.b("https://cognito-identity-fips.", region, '.', dualStackSuffix, scheme))
                    }
                    val dnsSuffix = partition.b
                    if (useFips == true) {
                        if (supportsFips != true) {
                            throw g4.c_2("FIPS is enabled but this partition does not support FIPS")
                        }
                        return g4.a_2(P2.e_2.b("https://cognito-identity-fips.", region, '.', dnsSuffix, scheme))
                    }
                    if (useDualStack == true) {
                        if (supportsDualStack != true) {
                            throw g4.c_2("DualStack is enabled but this partition does not support DualStack")
                        }
                        return g4.a_2(P2.e_2.b("https://cognito-identity.", region, '.', dualStackSuffix, scheme))
                    }
                    return g4.a_2(P2.e_2.b("https://cognito-identity.", region, '.', dnsSuffix, scheme))
                }
            }
            throw g4.c_2("Invalid Configuration: Missing Region")
        }
        if (useFips == true) {
            throw g4.c_2("Invalid Configuration: FIPS and custom endpoint are not supported")
        }
        if (useDualStack == true) {
            throw g4.c_2("Invalid Configuration: Dualstack and custom endpoint are not supported")
        }
        return g4.a_2(B4.o_2.a(scheme, endpoint))
    }

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops a caller that waited on the lock from building another database after one was stored.
     */
    fun getDatabase(appContext: Context): NotificationsDatabase {
        return NotificationsDatabase.instance ?: synchronized(this) {
            NotificationsDatabase.instance ?: run {
                val db = P3.h_2.e(
                    appContext,
                    NotificationsDatabase::class.java,
                    NOTIFICATIONS_DB_NAME,
                ).b().also { NotificationsDatabase.instance = it }
                db
            }
        }
    }

    fun updateView(view: View, x: Int, y: Int) {}

    companion object {
        const val NOTIFICATIONS_DB_NAME: String = "notifications-db"

        /** Reads the `debug.layout` system property through reflection. */
        @JvmStatic
        fun isDebugLayoutEnabled(): Boolean {
            var enabled = false
            try {
                // The class and method are looked up once and kept in I0.C_2.g1 and h1, so later
                // calls only invoke. Any exception, a null method or a non-Boolean result leaves
                // the answer false.
                if (I0.C_2.g1 == null) {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    I0.C_2.g1 = systemProperties
                    I0.C_2.h1 = systemProperties.getDeclaredMethod(
                        "getBoolean",
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                }
                val getBoolean: Method? = I0.C_2.h1
                val result = getBoolean?.invoke(null, "debug.layout", false)
                val value = result as? Boolean
                if (value != null) {
                    enabled = value
                }
            } catch (e: Exception) {
                // Hidden API unavailable: treat as disabled.
            }
            return enabled
        }

        @JvmStatic
        fun defaultValue(): Long = q0.A_2.b

        /** Parses [host] as an IP address or, failing that, as a domain name. */
        @JvmStatic
        fun parseHost(host: String): A4.e_2 {
            // The inline parser runs only when this first call returns null. Any non-null result
            // becomes A4.d_2. Otherwise the string must pass the domain-label checks below.
            var address: Ad.f_2? = o4.c_2.L(host)
            if (address == null) {
                address = run parse@{
                    // Splitting on '%' separates an optional zone. "fe80::1%eth0" gives scopeId
                    // "eth0". Two '%' signs, or an empty zone as in "fe80::1%", reject the input.
                    val parts = host.split('%')
                    if (parts.size > 2) return@parse null
                    if (parts.size == 2) {
                        val zone = parts[1]
                        if (zone.length <= 0 || zone.contains('%')) return@parse null
                    }
                    val scopeId = if (parts.size == 2) parts[1] else null
                    val halves = parts[0].split("::")
                    val groups: List<String>? = if (halves.size <= 2) {
                        if (halves.size == 1) {
                            halves[0].split(":")
                        } else {
                            val head = if (halves[0] == "") emptyList() else halves[0].split(':')
                            val tail = if (halves[1] == "") emptyList() else halves[1].split(':')
                            if (tail.size + head.size != 8) {
                                // Expand "::" with zero groups; a trailing dotted IPv4 part counts as one group
                                val last = tail.lastOrNull()
                                val padding = (if (last != null && last.contains('.')) 7 else 8) - head.size - tail.size
                                buildList {
                                    addAll(head)
                                    repeat(padding) { add("0") }
                                    addAll(tail)
                                }
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }
                    // Fewer than seven groups fails, so a form without "::" must write every group
                    // out. The first six groups must each pass o4.c_2.F.
                    if (groups == null || groups.size < 7) return@parse null
                    for (i in 0 until 6) {
                        if (!o4.c_2.F(groups[i])) return@parse null
                    }
                    if (groups.size == 7) {
                        // Only IPv4-mapped form ::ffff:a.b.c.d is accepted with seven groups
                        val prefix = groups.subList(0, 6).map { it.toUShort(16) }
                        if (prefix != listOf<UShort>(0u, 0u, 0u, 0u, 0u, 0xFFFFu)) return@parse null
                        val ipv4 = o4.c_2.L(groups[6]) ?: return@parse null
                        // Bytes 0 to 9 stay zero, bytes 10 and 11 become 0xFF (-1 as a signed
                        // byte), and bytes 12 to 15 take the first four entries of the a field
                        // returned by o4.c_2.L. Any zone is dropped in this form.
                        val bytes = ByteArray(16)
                        bytes[10] = -1
                        bytes[11] = -1
                        val octets = ipv4.a
                        bytes[12] = octets[0]
                        bytes[13] = octets[1]
                        bytes[14] = octets[2]
                        bytes[15] = octets[3]
                        return@parse A4.l_2(bytes, null)
                    }
                    // Otherwise exactly eight groups are required, the last two also passing
                    // o4.c_2.F. Each group is read as a 16-bit hex value, and the zone is kept as
                    // scopeId.
                    if (groups.size != 8 || !o4.c_2.F(groups[6]) || !o4.c_2.F(groups[7])) return@parse null
                    val values = groups.map { it.toUShort(16) }
                    A4.l_2(
                        values[0], values[1], values[2], values[3],
                        values[4], values[5], values[6], values[7],
                        scopeId,
                    )
                }
            }
            return if (address != null) {
                A4.d_2(address)
            } else {
                // Each dot-separated label must be 1 to 63 characters, start with a letter or
                // digit, and contain only letters, digits and hyphens. So "my-host.example"
                // passes, while "-a.com", "a..b" or a trailing dot throw IllegalArgumentException.
                // Char.isLetterOrDigit also accepts non-ASCII letters.
                for (label in host.split('.')) {
                    val length = label.length
                    val valid = 1 <= length && length < 64 && label[0].isLetterOrDigit() &&
                        label.drop(1).all { it.isLetterOrDigit() || it == '-' }
                    if (!valid) {
                        throw IllegalArgumentException("$host is not a valid inet host")
                    }
                }
                A4.c_2(host)
            }
        }
    }
}
