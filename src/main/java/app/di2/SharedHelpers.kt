/*
 * Collects static one-liners that shorten repeated call sequences. These cover StringBuilder text
 * assembly, small integer and float arithmetic, and list appends. A group of wrappers constructs
 * an object, hands it to composer.f0 and returns that same instance. Other helpers build a P2.m_2
 * from a fixed number of entries, add a definition wrapped in bd.a_2 or bd.c_2 to a module, or
 * forward to layout and logging calls. None of them keeps state; each result comes from the
 * arguments and the methods they call.
 */
package app.di2

import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.util.q_2
import kotlin.jvm.internal.Intrinsics

// Small shared helpers used from many call sites.
abstract class SharedHelpers {

    companion object {

        @JvmStatic
        fun invokeAndEnd(changed: Int, content: Function2<X.s_2, Int, Any?>, composer: X.s_2, flag: Boolean) {
            // content runs before composer.r(flag), and changed is passed through unchanged as its
            // second argument.
            content.invoke(composer, changed)
            composer.r(flag)
        }

        // Registers a factory for the definition and then checks both values for null.
        @JvmStatic
        fun registerFactory(
            definition: Zc.b_2,
            module: dd.a_2,
            moduleReceiver: dd.a_2?,
            receiverName: String,
            factoryName: String,
        ) {
            // module.b receives the wrapper before any null check, so a null moduleReceiver still
            // leaves the factory added to module when the NullPointerException is thrown.
            val factory = bd.a_2(definition)
            module.b(factory)
            // receiverName and factoryName serve only as the parameter names reported in the
            // exception message.
            Intrinsics.checkNotNullParameter(moduleReceiver, receiverName)
            Intrinsics.checkNotNullParameter(factory, factoryName)
        }

        @JvmStatic
        fun recordDuration(timer: q_2, metricBuilder: r9.e_2, loggedBuilder: r9.e_2) {
            // The value from timer.a() goes to metricBuilder.m before loggedBuilder is handed to
            // t9.h_2.c.
            metricBuilder.m(timer.a())
            t9.h_2.c(loggedBuilder)
        }

        @JvmStatic
        fun logConcatenated(prefix: String, suffix: String, tag: String) {
            // The tag is the first argument, and the message is prefix joined to suffix with no
            // separator, so "load" and "ed" give "loaded".
            X6.n_2.f(tag, StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // With value 5, origin 1, scale 2 and offset 3, the result is (5 - 1) * 2 + 3 = 11.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun measureAndAdd(measurable: F0.S_2, constraints: Long, list: ArrayList<Any?>, base: Int, increment: Int): Int {
            // The list grows by exactly one element, and the returned base + increment does not
            // depend on it.
            list.add(measurable.b(constraints))
            return base + increment
        }

        @JvmStatic
        fun mixMapHash(map: Map<*, *>, add: Int, factor: Int): Int {
            // Int arithmetic wraps on overflow without error; with hashCode 10, add 3 and factor
            // 31, the result is (10 + 3) * 31 = 403.
            return (map.hashCode() + add) * factor
        }

        @JvmStatic
        fun rememberNew(composer: X.s_2): A.n_2 {
            val value = A.n_2()
            // The instance handed to composer.f0 is the one returned, so caller and composer share
            // one object.
            composer.f0(value)
            return value
        }

        /**
         * Same pattern as rememberNew, with the object built from key and block.
         */
        @JvmStatic
        fun rememberCallback(key: Int, block: Function1<Any?, Unit>, composer: X.s_2): Bg.v_2 {
            val callback = Bg.v_2(key, block)
            composer.f0(callback)
            return callback
        }

        @JvmStatic
        fun layoutPlaceable(placeable: F0.h0_2, offset: Int, scope: F0.V_2, width: Int, height: Int): F0.U_2 {
            // scope is passed again as the first argument of the static F0.V_2.J, followed by
            // width, height and a C_2 built from placeable and offset.
            return F0.V_2.J(scope, width, height, app.compose.transition.C_2(placeable, offset))
        }

        @JvmStatic
        fun bindModule(module: P2.m_2, container: I4.c_2): G4.b_2 {
            return container.j(G4.l_2(module))
        }

        @JvmStatic
        fun buildOfTwo(size: Int, first: G4.j_2, second: G4.j_2): P2.m_2 {
            // size goes to the constructor whatever the number of entries; entries are added with
            // g in argument order.
            val module = P2.m_2(size)
            module.g(first)
            module.g(second)
            return module
        }

        /**
         * Same as buildOfTwo, but with four entries added in order.
         */
        @JvmStatic
        fun buildOfFour(size: Int, first: G4.j_2, second: G4.j_2, third: G4.j_2, fourth: G4.j_2): P2.m_2 {
            val module = P2.m_2(size)
            module.g(first)
            module.g(second)
            module.g(third)
            module.g(fourth)
            return module
        }

        @JvmStatic
        fun rememberHandler(key: Int, block: Function1<Any?, Unit>, composer: X.s_2): Se.d_2 {
            val handler = Se.d_2(key, block)
            composer.f0(handler)
            return handler
        }

        @JvmStatic
        fun rememberListener(key: Int, block: Function1<Any?, Unit>, composer: X.s_2): U.A0_2 {
            val listener = U.A0_2(key, block)
            composer.f0(listener)
            return listener
        }

        @JvmStatic
        fun registerSingle(definition: Zc.b_2, module: dd.a_2): bd.c_2 {
            // Unlike registerFactory, this wraps the definition in bd.c_2, skips the null checks
            // and returns the wrapper.
            val factory = bd.c_2(definition)
            module.b(factory)
            return factory
        }

        @JvmStatic
        fun rememberAction(key: Int, block: Function1<Any?, Unit>, composer: X.s_2): if_.p_2 {
            val action = if_.p_2(key, block)
            composer.f0(action)
            return action
        }

        // Returns the element at the given distance from the end of the list.
        @JvmStatic
        fun getFromEnd(list: ArrayList<Any?>, distance: Int): Any? {
            // A distance of 1 yields the last element (size 4 gives index 3); a distance of 0 or
            // above size makes ArrayList.get throw IndexOutOfBoundsException.
            return list.get(list.size - distance)
        }

        @JvmStatic
        fun appendRecyclerState(view: RecyclerView, builder: StringBuilder): String {
            // The builder is changed in place, so the returned string also holds any text it had
            // before.
            builder.append(view.y())
            return builder.toString()
        }

        @JvmStatic
        fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: Char): String {
            // type.kotlin turns the Java Class into a KClass before it reaches id.a_2.a.
            builder.append(id.a_2.a(type.kotlin))
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun concatFloat(prefix: String, value: Float, suffix: String): String {
            // Float uses its own text form, so "w=", 2f and "px" give "w=2.0px".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun concatInt(prefix: String, value: Int): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun concatIntWithSuffix(prefix: String, value: Int, suffix: String): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return first + second
        }

        @JvmStatic
        fun concatBuilder(prefix: String, builder: StringBuilder): String {
            // The cast selects StringBuilder.append(Object), which appends the argument's
            // toString(), here the builder's current contents.
            return StringBuilder(prefix).append(builder as Any?).toString()
        }

        @JvmStatic
        fun appendFloatAndChar(builder: StringBuilder, value: Float, suffix: Char): String {
            // With "a=" already in builder, value 1.5f and suffix ';', the result is "a=1.5;".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilder(text: String): StringBuilder {
            // The builder is returned instead of a String so callers can keep appending.
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun rememberStateCallback(state: X.n0_2, key: Int, composer: X.s_2): app.mainscreen.D_2 {
            val callback = app.mainscreen.D_2(state, key)
            composer.f0(callback)
            return callback
        }

        @JvmStatic
        fun addBoxed(value: Int, list: ArrayList<Any?>) {
            // The Integer constructor allocates a new box on every call instead of taking one from
            // the Integer.valueOf cache, so identity checks between equal entries can be false.
            list.add(java.lang.Integer(value))
        }
    }
}
