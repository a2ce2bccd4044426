/*
 * One class wraps a single untyped value and serves many unrelated callers, and each method casts
 * that value to the type it needs. Result callbacks log a diagnostic and pass the code to a
 * ProfileInstallReceiver, menu callbacks go through an ActionMenuView, and other methods write
 * protobuf fields to a CodedOutputStream, read a ByteBuffer, append path commands to an ArrayList,
 * or compare layout data kept in an n_2. A method called on an instance built around a different
 * value throws ClassCastException, so the value given at construction decides which methods can be
 * used.
 */
package app.profileinstaller

import B1.C_2
import B1.F_2
import C0.G_2
import C0.f_2
import C0.v_2
import C0.w_2
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.datastore.preferences.protobuf.b_2
import androidx.datastore.preferences.protobuf.p0_2
import androidx.profileinstaller.ProfileInstallReceiver
import m.m_2
import m.o_2
import n.q_2
import r1.g_2
import s.n_2
import t4.L_2
import w0.j_2
import w0.s_2
import w0.t_2
import w0.u_2
import w0.z_2
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

public class ProfileInstallerCompat(@JvmField public var value: Any?) : m_2, q_2, s1.q_2, o2.d_2 {

    /**
     * Maps the code to its RESULT_ name, and codes with no name, such as 9, log an empty message.
     * Codes 7, 8 and 6 are logged as errors with data cast to Throwable, so data must then be a
     * Throwable or null; other codes log at debug level. In every case the code is then set on the
     * receiver.
     */
    override fun c(resultCode: Int, data: Any?) {
        val diagnostic: String
        when (resultCode) {
            6 -> diagnostic = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            11 -> diagnostic = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            10 -> diagnostic = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            2 -> diagnostic = "RESULT_ALREADY_INSTALLED"
            5 -> diagnostic = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            1 -> diagnostic = "RESULT_INSTALL_SUCCESS"
            7 -> diagnostic = "RESULT_IO_EXCEPTION"
            4 -> diagnostic = "RESULT_NOT_WRITABLE"
            8 -> diagnostic = "RESULT_PARSE_EXCEPTION"
            3 -> diagnostic = "RESULT_UNSUPPORTED_ART_VERSION"
            else -> diagnostic = ""
        }

        if(resultCode in listOf(7, 8, 6)) {
            Log.e("ProfileInstaller", diagnostic, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", diagnostic)
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun a() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Returns true only when the ActionMenuView's k0 is set and the Toolbar held by that object's
     * value handles the item in q0; a null k0 gives false.
     */
    override fun b(menu: o_2, item: MenuItem): Boolean {
        return ((value as ActionMenuView).k0 as ProfileInstallerCompat?)?.takeIf {
            (it.value as Toolbar).q0.a(item)
        } != null
    }

    /**
     * Nothing happens when f0 is null.
     */
    override fun g(menu: o_2) {
        (value as ActionMenuView).f0 ?.g(menu)
    }

    override fun k(item: Any): Int {
        return (item as g_2).b
    }

    override fun l(item: Any): Boolean {
        return (item as g_2).c
    }

    public fun notifyDeferred(name: R4.a_2, value: ArrayList<Any>?) {
        ((this.value as Vb.r_2) as Vb.s_2).d0(E5.j_2(name, value))
    }

    /**
     * For each w_2 child, pairs its current values with the values stored under its key w.a during
     * the last call, and returns the new map together with v.
     */
    public fun buildLayoutInfo(v: v_2, g: G_2): f_2 {
        val children = v.a
        // Sized to the number of children, which is how many entries are added.
        val cm = n_2<Any?>(children.size)

        // Build each change from the stored previous data, then store the current data for the next event.
        for (index in 0 until children.size) {
            val w = children[index] as w_2

            val fixedLayoutSize = (value as n_2<Any?>).c(w.a) as C0.u_2?
            var offset= w.b
            var size = w.d
            var fixed = false

            // With no stored entry, offset and size stay at the child's own b and d and fixed
            // stays false, so the child's first appearance is paired with itself.
            if (fixedLayoutSize != null) {
                offset = fixedLayoutSize.a
                // Stored offsets are used as they are, but the stored size passes through g.H
                // first.
                size = (g as I0.C_2).H(fixedLayoutSize.b)
                fixed = fixedLayoutSize.c
            }

            cm.f(
                C0.t_2(
                    w.a,
                    w.b,
                    w.d,
                    w.e,
                    w.f,
                    offset,
                    size,
                    fixed,
                    w.g,
                    w.i,
                    w.j,
                    w.k
                ), w.a
            )

            val a = w.a
            val e = w.e

            // Only children with e set keep an entry for the next call; when e is false the key is
            // removed, so the next call falls back to the defaults above.
            if (e) {
                (value as n_2<Any?>).f(C0.u_2(w.b, w.c, w.e), a)
            } else {
                (value as n_2<Any?>).g(a)
            }
        }

        return f_2(cm, v)

    }

    /**
     * Returns the previous value for the key, or null; putting an existing key again keeps its
     * original place in the LinkedHashMap's order.
     */
    public fun putEntry(key: Any, value: Any): Any? {
        return (this.value as LinkedHashMap<Any, Any>).put(key, value)
    }

    /**
     * getInt reads four bytes in the buffer's byte order and advances position by 4; the mask
     * removes sign extension, so a raw int of -1 becomes 4294967295.
     */
    public fun readUInt32(): Long {
        return (value as ByteBuffer).int.toLong() and 0x000000ffffffffL
    }

    /**
     * Calling through the Buffer type binds to Buffer.position(int) rather than the ByteBuffer
     * override added in Java 9, so the call also links on older runtimes; a negative i moves
     * backwards.
     */
    public fun skipBytes(i: Int) {
        val buffer = value as ByteBuffer
        (buffer as Buffer).position(buffer.position() + i)
    }

    public fun addVerticalLine(a: Float) {
        (value as ArrayList<Any>).add(z_2(a))
    }

    public fun writeBool(o: Int, proto: Boolean) {
        (value as CodedOutputStream).writeBool(o, proto)
    }

    public fun writeBytes(thisService: Int, session: ByteString) {
        (value as CodedOutputStream).writeBytes(thisService, session)
    }

    /**
     * Unlike most writers here, the value comes first and the field number second; the raw bits go
     * out as fixed64, the wire form of a double.
     */
    public fun writeDouble(d: Double, i: Int) {
        (value as CodedOutputStream).writeFixed64(i, java.lang.Double.doubleToRawLongBits(d))
    }

    public fun writeInt32Field(i: Int, i1: Int) {
        (value as CodedOutputStream).writeInt32(i, i1)
    }

    public fun writeFixed32Value(i1: Int, value: Int) {
        (this.value as CodedOutputStream).writeFixed32(i1, value)
    }

    public fun writeFixed64Value(i: Int, l: Long) {
        (value as CodedOutputStream).writeFixed64(i, l)
    }

    /**
     * Same argument order as writeDouble, with the float's raw bits written as fixed32.
     */
    public fun writeFloat(f: Float, i: Int) {
        (value as CodedOutputStream).writeFixed32(i, java.lang.Float.floatToRawIntBits(f))
    }

    /**
     * The start-group tag (wire type 3) and the end-group tag (wire type 4) for the same field
     * must bracket the body that the schema writes through c.
     */
    public fun writeGroup(i: Int, schema: p0_2, obj: Any?) {
        val codedOutputStream = value as CodedOutputStream
        val message = obj as b_2?
        codedOutputStream.writeTag(i, 3)
        val proto = codedOutputStream.c
        schema.i(message, proto)
        codedOutputStream.writeTag(i, 4)
    }

    public fun writeInt32Entry(i: Int, value: Int) {
        (this.value as CodedOutputStream).writeInt32(i, value)
    }

    /**
     * int64 and uint64 share one varint encoding of the 64 bits, so a negative value takes ten
     * bytes.
     */
    public fun writeInt64(i: Int, data: Long) {
        (value as CodedOutputStream).writeUInt64(i, data)
    }

    public fun writeMessage(i: Int, schema: p0_2, obj: Any?) {
        (value as CodedOutputStream).writeMessage(i, obj as b_2?, schema)
    }

    /**
     * Despite its name, the first parameter is the field number.
     */
    public fun writeFixed32(value: Int, i: Int) {
        (this.value as CodedOutputStream).writeFixed32(value, i)
    }

    public fun writeFixed64(i: Int, value: Long) {
        (this.value as CodedOutputStream).writeFixed64(i, value)
    }

    /**
     * ZigZag encoding keeps small negative numbers short: -1 becomes 1, 1 becomes 2 and -2 becomes
     * 3.
     */
    public fun writeSInt32(i: Int, i1: Int) {
        (value as CodedOutputStream).writeUInt32(i, (i1 shr 31) xor (i1 shl 1))
    }

    /**
     * 64-bit ZigZag, with shr 63 giving all ones for negative data and zero otherwise.
     */
    public fun writeSInt64(i: Int, data: Long) {
        (value as CodedOutputStream).writeUInt64(i, (data shr 63) xor (data shl 1))
    }

    /**
     * The parameter named value is the field number.
     */
    public fun writeUInt32(value: Int, other: Int) {
        (this.value as CodedOutputStream).writeUInt32(value, other)
    }

    public fun writeUInt64(i: Int, value: Long) {
        (this.value as CodedOutputStream).writeUInt64(i, value)
    }

    /**
     * The secondary constructors choose the value: none gives an AtomicInteger at 0, one Int gives
     * an AtomicBoolean set to false whatever the Int is, and three Ints give null.
     */
    public constructor() : this(AtomicInteger(0))
    public constructor(i: Int) : this(AtomicBoolean(false))
    public constructor(i: Int, i1: Int, i2: Int) : this(null)
    /**
     * Only the first Int decides the value: 1 gives an ArrayDeque, 26 gives L_2.N(), 6 gives an
     * ArrayList of capacity 32, 7 gives an n_2 built from null, and any other number gives a
     * HashSet.
     */
    public constructor(i: Int, i1: Int) : this(
        when (i) {
            1 -> ArrayDeque<Any?>()
            26 -> L_2.N()
            6 -> ArrayList<Any?>(32)
            7 -> n_2<Any?>(null)
            else -> HashSet<Any?>()
        }
    )

    /**
     * The path builders append one command per call to the ArrayList, so the list keeps the order
     * of calls; closePath adds the shared j_2.c object instead of creating a new one.
     */
    public fun closePath() {
        (this.value as ArrayList<Any>).add(j_2.c)
    }

    public fun addCubic(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) {
        (this.value as ArrayList<Any>).add(s_2(a, b, c, d, e, f))
    }

    public fun addHorizontal(a: Float) {
        (value as ArrayList<Any>).add(t_2(a))
    }

    public fun addMoveTo(a: Float, b: Float) {
        (value as ArrayList<Any>).add(w0.m_2(a, b))
    }

    public fun addLineTo(a: Float, b: Float) {
        (value as ArrayList<Any>).add(u_2(a, b))
    }

    public fun addQuadTo(a: Float, b: Float) {
        (value as ArrayList<Any>).add(w0.n_2(a, b))
    }

    public companion object {
        @Volatile
        @JvmField
        public var Instance: ProfileInstallerCompat? = null

        @JvmStatic
        public fun obtainRangeInfo(min: Float, max: Float, current: Float): ProfileInstallerCompat {
            // Range type 1 is AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_FLOAT, so min, max and
            // current are read as floats.
            return ProfileInstallerCompat(AccessibilityNodeInfo.RangeInfo.obtain(1, min, max, current))
        }
    }

    /**
     * On API 30 and above the view goes into an F_2, whose e is also set to the view; below API 30
     * it goes into a C_2.
     */
    public constructor(view: View) : this(if(Build.VERSION.SDK_INT >= 30) F_2(view).also { it.e = view } else C_2(view))

}
