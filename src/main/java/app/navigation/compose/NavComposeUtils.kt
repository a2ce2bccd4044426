/*
 * Hosts navigation dialogs in Compose, next to reflection, config and media helpers. DialogHost
 * narrows a navigator's back stack to entries at least STARTED, keeps that list current through
 * observeEntries and renders each entry through V3.c_2.h. ComposeDialogHost builds a z1_2 layout
 * per view and density and pushes later parameter changes into it. Each composable reuses a value
 * from K() unless it is the X.n_2.a sentinel or a keyed input changed; in that case it rebuilds
 * the value, passes it to f0 and finally stores a restart lambda in the scope's d.
 * resolveJavaType, buildParameterizedType and toJavaTypeProjection call one another to map Pb.n_2
 * types to java.lang.reflect.Type.
 */
package app.navigation.compose

import I0.B0_2
import I0.P0_2
import P3.E_2
import U.H_2
import U.U1_2
import U.V1_2
import U.W1_2
import U.n0_2
import U.x1_2
import U.z1_2
import Vb.L_2
import android.content.res.Configuration
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.collections.CollectionsKt
import kotlin.collections.D_2
import kotlin.collections.X_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.reflect.KTypeProjection
import kotlin.text.StringsKt
import app.compose.transition.T_2
import u3.A_2
import u3.B_2
import u3.z_2
import app.content3.L0_2
import app.content3.P_2
import app.content3.S_2
import w0.G_2
import w0.I_2
import w0.J_2
import w0.K_2

@JvmField
var sharedLayerParams: w0.f_2? = null

/**
 * Renders every visible back-stack entry of navigator. The visible list is remembered and rebuilt
 * only when the collected back stack changes, and it is handed to observeEntries together with the
 * back stack. A second list, trackedEntries, is shared by each entry's content and by the
 * transition effect at the end.
 */
public fun DialogHost(navigator: g2.n_2, composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(294589392)
    val dirty: Int
    // Unless the caller already set the navigator bits, they become 4 when g reports navigator
    // changed and 2 otherwise. Later keys test (dirty and 0xE) == 4 for that changed case.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(navigator)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The body is skipped through P() only when the navigator bits equal 2 (unchanged) and A() is
    // true. For example, changed = 0 with g returning false gives dirty = 2.
    if ((dirty and 3) != 2 || !composerImpl.A()) {
        val saveableStateHolder = o3.g_2.M(composerImpl)
        val backStackState = E_2.l(navigator.b().e, composerImpl, 0)
        val backStack = backStackState.getValue() as Collection<*>
        val inspectionMode = composerImpl.l(P0_2.a) as Boolean
        val backStackChanged = composerImpl.g(backStack)
        var remembered = composerImpl.K()
        val empty = X.n_2.a
        // Rebuilt only when g reports that the collected back stack changed or nothing is stored
        // yet; a new h0.u_2 is filled each time rather than editing the old one.
        if (backStackChanged || remembered === empty) {
            val entries = h0.u_2<Any?>()
            remembered = entries
            val collection = ArrayList<Any?>()
            for (element in backStack) {
                val entry = element as e2.o_2
                // Entries whose lifecycle state w.d is below STARTED, such as CREATED, are left
                // out, unless the P0_2.a local reads true, in which case every entry is kept.
                if (inspectionMode || entry.w.d.isAtLeast(androidx.lifecycle.s_2.STARTED)) {
                    collection.add(element)
                }
            }
            entries.addAll(collection)
            composerImpl.f0(remembered)
        }
        val visibleEntries = remembered as h0.u_2<*>
        observeEntries(visibleEntries, backStackState.getValue() as Collection<*>, composerImpl, 0)
        val transitionsState = E_2.l(navigator.b().f, composerImpl, 0)
        var rememberedTracked = composerImpl.K()
        // Created once and never rebuilt, so the tracked list keeps its identity across
        // recompositions; each entry's n0_2 content and the g2.k_2 effect receive this same
        // instance.
        if (rememberedTracked === empty) {
            rememberedTracked = h0.u_2<Any?>()
            composerImpl.f0(rememberedTracked)
        }
        val trackedEntries = rememberedTracked as h0.u_2<*>
        composerImpl.V(1361037007)
        val iterator = visibleEntries.listIterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as e2.o_2
            val destination = entry.d as g2.m_2
            // The dismiss lambda is rebuilt when the entry or the navigator changes, so it does
            // not keep an earlier navigator.
            val dismissChanged = composerImpl.i(entry) or ((dirty and 0xE) == 4)
            var onDismiss = composerImpl.K()
            if (dismissChanged || onDismiss === empty) {
                onDismiss = e.u_2(navigator, 22, entry)
                composerImpl.f0(onDismiss)
            }
            val content = f0.d_2.b(1129586364, n0_2(entry, navigator, saveableStateHolder, trackedEntries, destination, 1), composerImpl)
            V3.c_2.h(onDismiss as Function0<*>, destination.R, content, composerImpl, 384, 0)
        }
        composerImpl.r(false)
        val transitions = transitionsState.getValue() as Set<*>
        // Keyed on the transitions state object and the navigator; X.u_2.e then receives the
        // current transitions set, trackedEntries and this effect.
        val effectChanged = composerImpl.g(transitionsState) or ((dirty and 0xE) == 4)
        var effect = composerImpl.K()
        if (effectChanged || effect === empty) {
            effect = g2.k_2(transitionsState, navigator, trackedEntries, null)
            composerImpl.f0(effect)
        }
        X.u_2.e(transitions, trackedEntries, effect as Function2<*, *, *>, composerImpl)
    } else {
        composerImpl.P()
    }
    val scope = composerImpl.t()
    if (scope == null) {
        return
    }
    // The restart lambda captures the caller's original changed bits, not dirty.
    scope.d = P_2(navigator, changed, 9)
}

/**
 * Builds the z1_2 layout that hosts function2 and keeps it in step. The layout is created once per
 * view and density, and X.u_2.b pairs it with an x1_2 lambda. An S_2 update built from function0,
 * properties and layoutDirection goes to X.u_2.g whenever those inputs change.
 */
public fun ComposeDialogHost(function0: Function0<*>, properties: U1_2, state: v.e_2, function2: Function2<*, *, *>, composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(1254951810)
    val dirtyFunction: Int
    if ((changed and 6) == 0) {
        dirtyFunction = (if (composerImpl.i(function0)) 4 else 2) or changed
    } else {
        dirtyFunction = changed
    }
    val dirtyProperties: Int
    if ((changed and 0x30) == 0) {
        dirtyProperties = dirtyFunction or (if (composerImpl.g(properties)) 32 else 16)
    } else {
        dirtyProperties = dirtyFunction
    }
    val dirtyState: Int
    if ((changed and 0x180) == 0) {
        // The state bits compare with g, or with i when the caller set bit 0x200, giving 256 for
        // changed and 128 for unchanged.
        dirtyState = dirtyProperties or (if ((changed and 0x200) == 0) composerImpl.g(state) else composerImpl.i(state)).let { if (it) 256 else 128 }
    } else {
        dirtyState = dirtyProperties
    }
    val dirty: Int
    if ((changed and 0xC00) == 0) {
        dirty = dirtyState or (if (composerImpl.i(function2)) 2048 else 1024)
    } else {
        dirty = dirtyState
    }
    // 0x493 masks bit 0 and the state bits of all four parameters; 1170 is 2 + 16 + 128 + 1024,
    // the unchanged value of each. The body is therefore skipped only when nothing changed and A()
    // is true.
    if ((dirty and 0x493) == 1170 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val view = composerImpl.l(AndroidCompositionLocals_androidKt.f) as View
        val density = composerImpl.l(B0_2.f) as b1.b_2
        val layoutDirection = composerImpl.l(B0_2.l) as b1.k_2
        val parentComposition = L_2.G(composerImpl)
        val currentContent = E_2.B(function2, composerImpl)
        val uuid = V3.s_2.O(arrayOfNulls<Any>(0), null, null, H_2.U_3, composerImpl, 3072, 6) as UUID
        var rememberedScope = composerImpl.K()
        val empty = X.n_2.a
        if (rememberedScope === empty) {
            rememberedScope = T_2.i(X.u_2.l(kotlin.coroutines.i_2.a, composerImpl), composerImpl)
        }
        val coroutineScope = (rememberedScope as X.E_2).a
        val configuration = composerImpl.l(AndroidCompositionLocals_androidKt.a) as Configuration
        // night mode bits of uiMode
        val isDark = (configuration.uiMode and 0x30) == 32
        // Only view and density are keys here. isDark, uuid, state and the coroutine scope are
        // read only when the layout is created, so a later change to uiMode alone does not rebuild
        // it.
        val viewOrDensityChanged = composerImpl.g(view) or composerImpl.g(density)
        var rememberedLayout = composerImpl.K()
        if (viewOrDensityChanged || rememberedLayout === empty) {
            val layout = z1_2(function0, properties, view, layoutDirection, density, uuid, state, coroutineScope, isDark)
            val wrapper = W1_2(currentContent, 0)
            val content = f0.c_2(-1560960657, wrapper, true)
            val composeView = layout.v
            composeView.setParentCompositionContext(parentComposition)
            composeView.T.setValue(content)
            composeView.V = true
            composeView.c()
            composerImpl.f0(layout)
            rememberedLayout = layout
        }
        val layout = rememberedLayout as z1_2
        val layoutChanged = composerImpl.i(layout)
        var disposeEffect = composerImpl.K()
        if (layoutChanged || disposeEffect === empty) {
            disposeEffect = x1_2(layout, 1)
            composerImpl.f0(disposeEffect)
        }
        X.u_2.b(layout, disposeEffect as Function1<*, *>, composerImpl)
        // function0 and properties are compared through their dirty bits (4 and 32 mean changed)
        // rather than through the composer again, while layout and layoutDirection are checked
        // directly.
        val updateChanged = composerImpl.i(layout) or ((dirty and 0xE) == 4) or ((dirty and 0x70) == 32) or composerImpl.g(layoutDirection)
        var sideEffect = composerImpl.K()
        if (updateChanged || sideEffect === empty) {
            val update = S_2(layout, function0, properties, layoutDirection, 5)
            composerImpl.f0(update)
            sideEffect = update
        }
        X.u_2.g(sideEffect as Function0<*>, composerImpl)
    }
    val scope = composerImpl.t()
    if (scope == null) {
        return
    }
    scope.d = V1_2(function0, properties, state, function2, changed, 0)
}

/**
 * For each back-stack entry, attaches a remembered F.w_2 built from the entry, list and inspection
 * flag, passing it to X.u_2.b together with the entry's lifecycle w.
 */
public fun observeEntries(list: List<*>, collection: Collection<*>, composer: X.o_2, changed: Int) {
    val composerImpl = composer as X.s_2
    composerImpl.X(1537894851)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(list)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(collection)) 32 else 16)
    }
    // Skipped only when both parameter slots read unchanged (2 + 16 = 18) with bit 0 clear and A()
    // is true.
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.P()
    } else {
        val inspectionMode = composerImpl.l(P0_2.a) as Boolean
        for (element in collection) {
            val entry = element as e2.o_2
            val lifecycle = entry.w
            // The observer is rebuilt if the inspection flag, the list instance or the entry
            // changes; an entry no longer in collection simply gets no call on the next pass.
            val observerChanged = composerImpl.h(inspectionMode) or composerImpl.i(list) or composerImpl.i(entry)
            var observer = composerImpl.K()
            if (observerChanged || observer === X.n_2.a) {
                observer = F.w_2(entry, list, inspectionMode)
                composerImpl.f0(observer)
            }
            X.u_2.b(lifecycle, observer as Function1<*, *>, composerImpl)
        }
    }
    val scope = composerImpl.t()
    if (scope == null) {
        return
    }
    scope.d = L0_2(list, collection, changed, 11)
}

/**
 * Returns a new G4.j_2 that keeps shape.a, drops every H4.f_2 trait and appends one H4.f_2 made
 * from string. The other traits keep their order and shape.c is not modified, so repeated calls
 * leave exactly one such trait.
 */
public fun withTrait(shape: G4.j_2, string: String): G4.j_2 {
    val traits = shape.c as Iterable<*>
    val traitsWithoutExisting = ArrayList<Any?>()
    for (trait in traits) {
        if (trait !is H4.f_2) {
            traitsWithoutExisting.add(trait)
        }
    }
    val traitsToken = CollectionsKt.l0(traitsWithoutExisting)
    traitsToken.add(H4.f_2(string))
    return G4.j_2(shape.a, traitsToken)
}

/**
 * The when has no else branch, so adding a u3.n_2 constant makes this function fail to compile
 * until the new constant is mapped.
 */
public fun sectionName(section: B_2): String {
    return when (section.b) {
        u3.n_2.PROFILE -> "profile"
        u3.n_2.SSO_SESSION -> "sso-session"
        u3.n_2.SERVICES -> "services"
        u3.n_2.UNKNOWN -> "unknown section"
    }
}

/**
 * Returns a of the first trait whose runtime class is exactly H4.f_2; a subclass instance does not
 * match here, although withTrait removes it through is. Every element is cast to G4.c_2 while
 * scanning, and a missing trait throws IllegalArgumentException naming shape.
 */
public fun getTraitValue(shape: G4.j_2): String {
    var result: Any? = null
    for (element in shape.c as Iterable<*>) {
        val trait = element as G4.c_2
        if (trait.javaClass == H4.f_2::class.java) {
            result = element
            break
        }
    }
    val castedResult = result as G4.c_2?
    if (castedResult != null) {
        return (castedResult as H4.f_2).a
    } else {
        val illegalArgumentException = IllegalArgumentException("Expected to find trait " + H4.f_2::class + " in " + shape + " but was not present.")
        throw illegalArgumentException
    }
}

/**
 * Non-class types fall back to toString() and non-array classes use Class.name. Array classes
 * instead join the class name of the sequence's last element with a suffix that r_2.o builds from
 * "[]" and Qb.y_2.f(sequence).
 */
public fun typeName(type: Type): String {
    val name: String
    if (type !is Class<*>) {
        name = type.toString()
    } else {
        if (type.isArray) {
            val sequence = Qb.u_2.e(type, Pb.v_2.a)
            name = (Qb.y_2.l(sequence) as Class<*>).name + kotlin.text.r_2.o(Qb.y_2.f(sequence), "[]")
        } else {
            name = type.name
        }
    }
    return name
}

/**
 * Writes i1 question marks separated by commas, with no trailing comma: i1 = 3 gives "?,?,?", and
 * zero or a negative i1 writes nothing.
 */
public fun appendPlaceholders(i1: Int, builder: StringBuilder) {
    for (i in 0 until i1) {
        builder.append("?")
        if (i < i1 - 1) {
            builder.append(",")
        }
    }
}

/**
 * Returns three arrays in fixed order: the input packet unchanged, its duration in nanoseconds as
 * an 8-byte long, and the constant 80,000,000 as an 8-byte long. bytes must hold at least 12
 * bytes, or reading index 11 throws.
 */
public fun makeAudioChunks(bytes: ByteArray): ArrayList<ByteArray> {
    // sample count from bytes 10-11 (little endian), converted to nanoseconds at 48 kHz
    val packetLength = ((bytes[11].toInt() and 0xFF) shl 8 or (bytes[10].toInt() and 0xFF)).toLong()
    // For example, 960 samples give 1,000,000,000 × 960 / 48,000 = 20,000,000 ns. Multiplying
    // before dividing keeps precision, and a 16-bit count cannot overflow the Long product.
    val packetDurationNs = 1_000_000_000L * packetLength / 48_000L
    val list = ArrayList<ByteArray>(3)
    list.add(bytes)
    val bb1 = ByteBuffer.allocate(8)
    // Both longs use the platform's native byte order, so the byte layout of these arrays depends
    // on the device rather than on the packet.
    bb1.order(ByteOrder.nativeOrder())
    bb1.putLong(packetDurationNs)
    list.add(bb1.array())
    val bb2 = ByteBuffer.allocate(8)
    bb2.order(ByteOrder.nativeOrder())
    bb2.putLong(80_000_000L)
    list.add(bb2.array())
    return list
}

/**
 * Only Pb.d_2 classifiers are handled; others throw UnsupportedOperationException. useObjectType
 * picks V3.s_2.H over V3.s_2.G to obtain the class, while generic arguments passed on to
 * buildParameterizedType are always resolved with true.
 */
public fun resolveJavaType(kType: Pb.n_2, useObjectType: Boolean): Type {
    val classifier = kType.f()
    if (classifier !is Pb.d_2) {
        throw UnsupportedOperationException("Unsupported type classifier: " + kType)
    }
    val jClass: Class<*> = if (useObjectType) {
        V3.s_2.H(classifier)
    } else {
        V3.s_2.G(classifier)
    }
    val list = kType.b()
    if (list.isEmpty()) {
        return jClass
    }
    // A primitive component needs no argument handling, so the array class is returned as is.
    if (jClass.isArray) {
        if (jClass.componentType.isPrimitive) {
            return jClass
        }
        val argument = CollectionsKt.Y(list) as KTypeProjection?
        if (argument == null) {
            throw IllegalArgumentException("kotlin.Array must have exactly one type argument: " + kType)
        }
        // A star projection (null variance) or an in-projection yields the array class itself. For
        // invariant or out, the element is resolved with useObjectType false and wrapped in Pb.a_2
        // only when it is not a plain Class: Array<String> stays the array class, while
        // Array<List<String>> becomes a Pb.a_2 over the parameterized element.
        return when (argument.a) {
            null, Pb.q_2.IN -> jClass
            Pb.q_2.INVARIANT, Pb.q_2.OUT -> {
                val elementType = resolveJavaTypeDefault(argument.b!!)
                if (elementType is Class<*>) jClass else Pb.a_2(elementType)
            }
        }
    }
    return buildParameterizedType(jClass, list)
}

public fun resolveJavaTypeDefault(kType: Pb.n_2): Type {
    return resolveJavaType(kType, false)
}

/**
 * Recursively rebuilds group's children inside target, keeping each child's index. K_2 nodes
 * become w0.h_2 paths, and G_2 nodes become w0.c_2 groups filled by the recursive call before
 * insertion, so a nested group is complete when target.e receives it. Node types other than these
 * two are skipped.
 */
public fun copyLayers(target: w0.c_2, group: G_2) {
    val size = group.y.size
    for (index in 0 until size) {
        val node = group.y.get(index) as I_2
        if (node is K_2) {
            val path = w0.h_2()
            // Each field copy is followed by c() on the new node, and several also set a flag (n,
            // o or p) to true; the same copy-then-c() step repeats for every field.
            path.d = node.d
            path.n = true
            path.c()
            path.s.g(node.e)
            path.c()
            path.c()
            path.b = node.g
            path.c()
            path.c = node.i
            path.c()
            path.g = node.r
            path.c()
            path.e = node.v
            path.c()
            path.f = node.w
            path.o = true
            path.c()
            path.h = node.x
            path.o = true
            path.c()
            path.i = node.y
            path.o = true
            path.c()
            path.j = node.R
            path.o = true
            path.c()
            path.k = node.S
            path.p = true
            path.c()
            path.l = node.T
            path.p = true
            path.c()
            path.m = node.U
            path.p = true
            path.c()
            target.e(index, path)
        } else if (node is G_2) {
            // Group fields follow the same copy-then-c() order, with s set after each of the
            // fields from l to n and g set after f.
            val child = w0.c_2()
            child.k = node.a
            child.c()
            child.l = node.d
            child.s = true
            child.c()
            child.o = node.i
            child.s = true
            child.c()
            child.p = node.r
            child.s = true
            child.c()
            child.q = node.v
            child.s = true
            child.c()
            child.r = node.w
            child.s = true
            child.c()
            child.m = node.e
            child.s = true
            child.c()
            child.n = node.g
            child.s = true
            child.c()
            child.f = node.x
            child.g = true
            child.c()
            copyLayers(child, node)
            target.e(index, child)
        }
    }
}

/**
 * Builds a Pb.t_2 from class_ and its Kotlin arguments, choosing the owner by how the class is
 * nested. A top-level class has no owner, a static nested class gets its raw declaring class, and
 * an inner class gets a parameterized owner built recursively.
 */
public fun buildParameterizedType(class_: Class<*>, list: List<KTypeProjection>): Pb.t_2 {
    val enclosingClass = class_.declaringClass
    if (enclosingClass == null) {
        val arguments = list.map { kTypeProjection -> toJavaTypeProjection(kTypeProjection) }
        return Pb.t_2(class_, null, arguments)
    }
    if (Modifier.isStatic(class_.modifiers)) {
        val arguments = list.map { kTypeProjection -> toJavaTypeProjection(kTypeProjection) }
        return Pb.t_2(class_, enclosingClass, arguments)
    }
    // arguments of the inner class come first, the rest belong to the enclosing class
    val numberOfArguments = class_.typeParameters.size
    // For Outer<A>.Inner<B> the list is [B, A]: Inner declares 1 parameter, so Outer is built from
    // [A] and Inner keeps [B]. A list shorter than class_.typeParameters.size makes subList throw.
    val type = buildParameterizedType(enclosingClass, list.subList(numberOfArguments, list.size))
    val arguments = list.subList(0, numberOfArguments).map { kTypeProjection -> toJavaTypeProjection(kTypeProjection) }
    return Pb.t_2(class_, type, arguments)
}

/**
 * Looks up the e2.v_2 through a chain of Qb calls seeded with view, e2.b_2.U and e2.b_2.V. A null
 * result throws IllegalStateException naming the view instead of returning null.
 */
public fun findNavController(view: View): e2.v_2 {
    val navController = Qb.y_2.i(Qb.y_2.o(Qb.u_2.e(view, e2.b_2.U), e2.b_2.V)) as e2.v_2?
    if (navController == null) {
        throw IllegalStateException("View " + view + " does not have a NavController set")
    }
    return navController
}

/**
 * Gives the same result as resolveJavaTypeDefault: the outer class is looked up through V3.s_2.G
 * because useObjectType is false.
 */
public fun Pb.n_2.toJavaType(): Type {
    return resolveJavaType(this, false)
}

/**
 * A null variance (star projection) returns the shared Pb.y_2.g, and invariant returns the
 * resolved type itself. In and out build a Pb.y_2 holding the resolved type as the second or first
 * argument. A non-null variance requires a non-null type, or !! throws.
 */
public fun toJavaTypeProjection(kTypeProjection: KTypeProjection): Type {
    val variance = kTypeProjection.a
    if (variance == null) {
        return Pb.y_2.g
    }
    val argumentType = kTypeProjection.b!!
    return when (variance) {
        Pb.q_2.IN -> Pb.y_2(null, resolveJavaType(argumentType, true))
        Pb.q_2.INVARIANT -> resolveJavaType(argumentType, true)
        Pb.q_2.OUT -> Pb.y_2(resolveJavaType(argumentType, true), null)
    }
}

/**
 * Returns the total duration in microseconds of an Opus packet, read from its first byte toc0 and,
 * for code 3 only, the frame-count byte toc1. The top five bits of toc0 select config and the low
 * two bits select the frame-count code.
 */
public fun opusPacketDuration(toc0: Byte, toc1: Byte): Long {
    val toc = toc0.toInt() and 0xFF
    val config: Int = toc shr 3
    // Codes 1 and 2 both mean two frames; code 3 takes the count from the low six bits of toc1, so
    // toc1 = 0x05 gives 5 frames.
    val frames: Int = when (toc and 0x03) {
        0 -> 1
        1, 2 -> 2
        else -> {
            val countByte = toc1.toInt() and 0xFF
            countByte and 0x3F
        }
    }
    // Worked cases: toc 0xFC gives config 31, so 2500 shl 3 = 20,000 µs; config 13 gives 10,000
    // shl 1 = 20,000; configs 3 and 7 give 60,000; config 1 gives 10,000 shl 1 = 20,000.
    val frameDurationUs = when {
        config >= 16 -> 2500 shl (config and 0x03)
        config >= 12 -> 10_000 shl (config and 0x01)
        (config and 0x03) == 3 -> 60_000
        else -> 10_000 shl (config and 0x03)
    }
    // For example, code 1 with config 1 returns 2 × 20,000 = 40,000 µs.
    return frames * frameDurationUs.toLong()
}

/**
 * Takes the five bits starting at shift: value 182 (0b10110110) with shift 2 gives 45 and 31 = 13,
 * and the mask keeps the result within 0..31 even for a negative value.
 */
public fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1F

/**
 * Parses profile-style text in stages. Lines are numbered from 1 and blank and comment lines are
 * dropped; each remaining line is tokenized by type.tokenOf with the latest section and property
 * as context. Tokens are then folded into per-section property maps, with problems reported to
 * logger, before the sections are filtered and grouped. The result maps each u3.n_2 kind that has
 * sections to a map from section name to u3.m_2; null or blank input returns X_2.d().
 */
public fun parseProfile(logger: N4.h_2, type: u3.x_2, string: String?): Map<*, *> {
    if (string != null && !StringsKt.P(string)) {
        val tokens: MutableList<Any?> = kotlin.collections.C_2.b()
        val lines = StringsKt.S(string) as Iterable<*>
        val listOfConfigLines = ArrayList<Any?>(kotlin.collections.E_2.p(lines, 10))
        var index = 0
        for (elem in lines) {
            val lineNumber = index + 1
            if (index < 0) {
                D_2.o()
            }
            listOfConfigLines.add(u3.o_2(lineNumber, elem as String))
            index = lineNumber
        }
        // blank lines and lines starting with '#' or ';' are skipped
        val configLines = ArrayList<Any?>()
        for (line in listOfConfigLines) {
            val config = line as u3.o_2
            if (!StringsKt.P(config.b)) {
                val cleaned = StringsKt.j0(config.b).toString()
                if (!kotlin.text.r_2.s(cleaned, "#", false) && !kotlin.text.r_2.s(cleaned, ";", false)) {
                    configLines.add(line)
                }
            }
        }
        // lastProperty is reset at each section header, so tokenOf never receives a property from
        // an earlier section as context.
        var lastSection: B_2? = null
        var lastProperty: A_2? = null
        for (line in configLines) {
            val config = line as u3.o_2
            val token = type.tokenOf(config, lastSection, lastProperty)
            if (token is B_2) {
                lastSection = token
                lastProperty = null
            } else if (token is A_2) {
                lastProperty = token
            }
            tokens.add(Pair(config, token))
        }
        val configTokens = kotlin.collections.C_2.a(tokens)
        val sectionData = xb.g_2<Any?, Any?>()
        val thisConfigSectionHeader = kotlin.jvm.internal.K_2(0)
        var currentProperty: A_2? = null
        var subProperties: LinkedHashMap<Any?, Any?>? = null
        val iterator = configTokens.listIterator(0)
        while (iterator.hasNext()) {
            val pair = iterator.next() as Pair<*, *>
            val line = pair.first as u3.o_2
            val token = pair.second as u3.D_2
            when (token) {
                is B_2 -> {
                    // A repeated header reuses the map created at its first appearance, so
                    // properties from both occurrences land in one section. A header whose a() is
                    // false gets no map and is only logged.
                    thisConfigSectionHeader.a = token
                    if (!sectionData.containsKey(token)) {
                        if (!token.a()) {
                            logger.a(null, u3.f_2(line, token, 0))
                        } else {
                            sectionData.put(token, LinkedHashMap<Any?, Any?>())
                        }
                    }
                    currentProperty = null
                }
                is A_2 -> {
                    // A property is stored only if it passes a() and its section has the d flag;
                    // otherwise one message is logged and the value dropped. In either case the
                    // token still becomes currentProperty for the lines that follow.
                    val section = thisConfigSectionHeader.a as B_2
                    currentProperty = token
                    if (!token.a()) {
                        logger.a(null, u3.f_2(line, token, 1))
                    } else if (!section.d) {
                        logger.a(null, e.u_2(line, 25, thisConfigSectionHeader))
                    } else {
                        val properties = sectionData.get(section)!! as MutableMap<Any?, Any?>
                        val key = token.a
                        // A duplicate key logs two messages (w.r_2, then f_2 with kind 2), and
                        // then the later value replaces the earlier one.
                        if (properties.containsKey(key)) {
                            logger.a(null, w.r_2(line, token, thisConfigSectionHeader))
                        }
                        if (properties.containsKey(key)) {
                            logger.a(null, u3.f_2(line, token, 2))
                        }
                        properties.put(key, u3.h_2(token.b))
                    }
                }
                is z_2 -> {
                    // fails when no section header precedes the continuation
                    thisConfigSectionHeader.a as B_2
                    val property = currentProperty as A_2
                    val properties = sectionData.get(thisConfigSectionHeader.a)!! as MutableMap<Any?, Any?>
                    val key = property.a
                    val existing = properties.get(key) as u3.h_2
                    // A continuation appends to the current property's value after a newline, so
                    // "a" followed by "b" gives "a\nb". The stored value is cast to u3.h_2, so it
                    // must still be a plain value rather than one replaced by sub-properties.
                    properties.put(key, u3.h_2(existing.a + "\n" + token.a))
                }
                is u3.C_2 -> {
                    // fails when no section header precedes the sub-property
                    thisConfigSectionHeader.a as B_2
                    val property = currentProperty as A_2
                    if (!token.a()) {
                        logger.a(null, u3.f_2(line, token, 3))
                    } else {
                        val properties = sectionData.get(thisConfigSectionHeader.a)!! as MutableMap<Any?, Any?>
                        val key = property.a
                        val existing = properties.get(key) as u3.i_2?
                        if (existing is u3.h_2) {
                            if (existing.a.length > 0) {
                                logger.a(null, u3.f_2(line, token, 4))
                            }
                            subProperties = LinkedHashMap<Any?, Any?>()
                            properties.put(key, u3.g_2(subProperties))
                        }
                        subProperties!!.put(token.a, token.b)
                    }
                }
            }
        }
        val parsedConfig = sectionData.b()

        // a section without the c flag is dropped when a flagged section with the same name and type exists
        val filteredConfig = LinkedHashMap<Any?, Any?>()
        // For example, a c-flagged section and an unflagged one, both with a = "dev" and b =
        // PROFILE, leave only the flagged one. An unflagged section without a flagged twin is
        // kept, and flagged sections are always kept.
        entries@ for (keyValuePair in parsedConfig.entries) {
            val group = keyValuePair.key as B_2
            if (!group.c) {
                for (key in parsedConfig.keys) {
                    val nonProfileGroup = key as B_2
                    if (nonProfileGroup.c && nonProfileGroup.a == group.a && nonProfileGroup.b == group.b) {
                        continue@entries
                    }
                }
            }
            filteredConfig.put(keyValuePair.key, keyValuePair.value)
        }

        val groupedSections = ArrayList<Any?>(filteredConfig.size)
        for (entry in filteredConfig.entries) {
            val key = entry.key as B_2
            val nestedProperties = entry.value as Map<*, *>
            groupedSections.add(
                u3.m_2(
                    key.a,
                    nestedProperties,
                    key.b
                )
            )
        }

        val groupedByType = LinkedHashMap<Any?, Any?>()
        // Kinds are visited in u3.n_2.values() order, so the type keys of the result follow enum
        // order.
        for (sectionType in u3.n_2.values()) {
            val filteredSections = ArrayList<Any?>()
            for (element in groupedSections) {
                val section = element as u3.m_2
                if (section.c == sectionType) {
                    filteredSections.add(element)
                }
            }
            val sectionsByName = xb.g_2<Any?, Any?>()
            for (element in filteredSections) {
                val section = element as u3.m_2
                val existing = sectionsByName.get(section.a) as u3.m_2?
                var existingContents = existing?.b
                if (existingContents == null) {
                    existingContents = X_2.d()
                }
                // Sections of one kind that share a name are combined: the existing contents
                // (X_2.d() the first time) are passed to X_2.h together with the new section's
                // contents.
                val mergedContents = X_2.h(existingContents, section.b)
                val contentType = section.c
                val key = section.a
                sectionsByName.put(key, u3.m_2(key, mergedContents, contentType))
            }
            val resolvedSections = sectionsByName.b()
            // Kinds with no sections are left out of the result rather than mapped to an empty
            // map.
            if (!resolvedSections.isEmpty()) {
                groupedByType.put(sectionType, resolvedSections)
            }
        }
        return groupedByType
    } else {
        return X_2.d()
    }
}

/**
 * Returns a J_2 painter for vector, rebuilt only when the key formed from vector.j and the current
 * density changes. Otherwise the remembered painter is returned, so changes to other fields of
 * vector under the same key are not picked up.
 */
public fun rememberBlockLayer(vector: w0.f_2, composer: X.o_2): J_2 {
    val composerImpl = composer as X.s_2
    val density = composerImpl.l(B0_2.f) as b1.b_2
    val viewportKey = vector.j
    val densityValue = density.c()
    // Packs raw float bits into one Long, with j in the high 32 bits and density in the low 32;
    // the mask stops a sign-extended density from overwriting j. With j = 1.0f (0x3F800000) and
    // density 2.0f (0x40000000) the key is 0x3F80000040000000.
    val dispatchKey = (viewportKey.toRawBits().toLong() shl 32) or (densityValue.toRawBits().toLong() and 0xFFFFFFFFL)
    val keyChanged = composerImpl.f(dispatchKey)
    var remembered = composerImpl.K()
    if (keyChanged || remembered === X.n_2.a) {
        val root = w0.c_2()
        copyLayers(root, vector.f)
        val size = V3.m_2.f(density.z(vector.b), density.z(vector.c))
        val width = vector.d
        // A NaN viewport width or height falls back to the matching dimension of the size computed
        // from vector.b and vector.c through density.z.
        val viewportWidth = if (width.isNaN()) p0.f_2.d(size) else width
        val height = vector.e
        val viewportSize = V3.m_2.f(viewportWidth, if (height.isNaN()) p0.f_2.b(size) else height)
        val painter = J_2(root)
        val tint = vector.g
        // No color filter is made when tint equals 16L; any other tint is combined with vector.h
        // by q0.u_2.d.
        val colorFilter = if (tint != 16L) q0.u_2.d(vector.h, tint) else null
        painter.i.setValue(p0.f_2(size))
        painter.r.setValue(vector.i)
        val layer = painter.v
        layer.g.setValue(colorFilter)
        layer.i.setValue(p0.f_2(viewportSize))
        layer.c = vector.a
        composerImpl.f0(painter)
        remembered = painter
    }
    return remembered as J_2
}

/**
 * Walks node's semantics subtree depth-first with an explicit stack and passes each scrollable
 * node to consumer as an M0.m_2 holding the node, depth + 1, its bounds and its coordinator. A
 * reported node's own subtree is searched by a recursive call one level deeper, while
 * non-scrollable nodes are looked through at the same depth.
 */
public fun collectScrollableNodes(node: N0.p_2, depth: Int, consumer: M0.k_2) {
    val stack = Z.e_2(arrayOfNulls<N0.p_2>(0x10))
    // g(false, false, false) supplies the children. Each batch is appended at the stack's end and
    // nodes are popped from the end, so the last child pushed is visited first.
    var children = node.g(false, false, false)
    traversal@ while (true) {
        stack.f(stack.e, children)
        while (stack.n()) {
            val currentNode = stack.q(stack.e - 1) as N0.p_2
            val nodeCoordinator = currentNode.c()
            // Nodes whose coordinator returns true from f1() are skipped together with their whole
            // subtree, as are nodes whose config holds N0.s_2.n or N0.s_2.j.
            if (nodeCoordinator != null && nodeCoordinator.f1()) {
                continue
            }
            val config = currentNode.d
            if (!config.a.containsKey(N0.s_2.n)) {
                val properties = config.a
                if (properties.containsKey(N0.s_2.j)) {
                    continue
                }
                val coordinator = currentNode.c() ?: u3.y_2.t("Expected semantics node to have a coordinator.")
                val boxedBounds = P3.b_2.y(androidx.compose.ui.layout.a_2.d(coordinator))
                // Nodes with empty bounds (a not below c, or b not below d) are neither reported
                // nor descended into.
                if (boxedBounds.a < boxedBounds.c && boxedBounds.b < boxedBounds.d) {
                    val scrollAction = L_2.v(config, N0.j_2.e) as Function2<*, *, *>?
                    val axisRange = properties.get(N0.s_2.q) as N0.i_2?
                    if (scrollAction != null && axisRange != null && (axisRange.b.invoke() as Number).toFloat() > 0f) {
                        val index = depth + 1
                        consumer.invoke(M0.m_2(currentNode, index, boxedBounds, coordinator))
                        // Depth grows only through reported nodes: a call with depth 0 reports a
                        // scrollable child at 1 and a scrollable node inside that child at 2.
                        collectScrollableNodes(currentNode, index, consumer)
                        continue
                    }
                    // not scrollable itself: descend into its children
                    children = currentNode.g(false, false, false)
                    continue@traversal
                }
            }
        }
        // Reached once the stack is empty; the outer loop repeats only through continue@traversal.
        return
    }
}
