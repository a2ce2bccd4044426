/*
 * Two Jetpack Compose functions that take the composer plus the changed and defaults flag words.
 * SelectorGrid passes a selectable-option content lambda, arrangements and padded insets to m_2.d.
 * CurrentLessonRow lays out a tile that receives onClick, followed by a subtitle text. Each first
 * packs every parameter into a three-bit slot of dirty, then skips its body when every slot passes
 * a mask test. Both end by storing a restart object that holds the original arguments.
 */
package pills

import B.A_2
import B.K_2
import B.M_2
import B.S_2
import B.j_2
import B.y0_2
import H0.i_2
import I.e_2
import I.f_2
import U.G_2
import U.J_2
import U.l3_2
import U.s3_2
import U.u3_2
import V3.m_2
import Vb.L_2
import X.E0_2
import X.n_2
import X.o_2
import X.s_2
import grids.GridContentLambda
import j0.r_2
import java.util.WeakHashMap
import options.SelectableOption
import recompose.RestartLambda
import app.ui.AppColors
import tiles.TileContent

object Components {
    /**
     * Built once with f_2.a(18) and reused as the tile shape on every CurrentLessonRow call.
     */
    val RoundedShape: e_2 = f_2.a(18)

    fun SelectorGrid(
        selected: SelectableOption?,
        modifier: r_2?,
        onSelectedChange: (SelectableOption) -> Unit,
        composer: o_2?,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.X(-1230537171)
        // Parameter i owns bits 3i+1 to 3i+3 of dirty, and bit 0 always comes from changed.
        var dirty: Int
        // A set defaults bit stores slot value 6. Otherwise an empty slot in changed gets 4 when
        // composerImpl.g returns true and 2 when it returns false, and a nonzero slot is kept as
        // is.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(selected)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaults and 2
        var resolvedModifier: r_2?
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            resolvedModifier = modifier
        } else if ((changed and 0x70) == 0) {
            resolvedModifier = modifier
            dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
        } else {
            resolvedModifier = modifier
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.i(onSelectedChange)) 256 else 128)
        }
        // Nothing changed and the composer may skip this group.
        if ((dirty and 0x2db) == 146 && composerImpl.A()) {
            composerImpl.P()
        } else {
            // When the group is skipped, resolvedModifier keeps the passed value, so the default
            // is applied only on this path.
            if (modifierDefault != 0) {
                resolvedModifier = j0.o_2.b
            }
            val columns = D.b_2(2)
            val horizontalArrangement: j_2 = B.o_2.g(14f)
            val spacing = 16f
            val verticalArrangement: j_2 = B.o_2.g(spacing)
            val insetsCache: WeakHashMap<*, *> = y0_2.v
            val insets: y0_2 = K_2.c(composerImpl)
            val vertical = 24f
            val padding = M_2(spacing, vertical, spacing, vertical)
            val contentPadding: S_2 = androidx.compose.foundation.layout.a_2.h(B.a_2(insets.e, padding), composerImpl)
            // Without defaults bit 2, a null modifier makes this !! throw.
            val gridModifier: r_2 = resolvedModifier!!.e(androidx.compose.foundation.layout.e_2.c)
            composerImpl.V(800089392)
            // The content lambda is rebuilt only when selected's slot is 4, onSelectedChange's
            // slot is 256, or K() returns n_2.a. A change to modifier alone reuses the stored
            // lambda.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0)
            var content = composerImpl.K()
            if (invalid != 0 || content == n_2.a) {
                content = GridContentLambda(onSelectedChange, 3, selected)
                composerImpl.f0(content)
            }
            val gridContent = content as Function1<*, *>
            composerImpl.r(false)
            m_2.d(
                columns,
                gridModifier,
                null,
                contentPadding,
                false,
                verticalArrangement,
                horizontalArrangement,
                null,
                false,
                gridContent,
                composerImpl,
                1769472,
                404,
            )
        }
        // The restart keeps the caller's changed and defaults rather than dirty, so the slots are
        // recomputed on every rerun.
        val scope: E0_2? = composerImpl.t()
        if (scope != null) {
            scope.d = RestartLambda(changed, defaults, 5, resolvedModifier, selected, onSelectedChange)
        }
    }

    fun CurrentLessonRow(
        onClick: (() -> Unit)?,
        title: String?,
        subtitle: String?,
        badgeCount: Int,
        value: Float,
        total: Float,
        selected: Boolean,
        modifier: r_2?,
        composer: o_2?,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as s_2
        composerImpl.X(1305469271)
        // There are eight slots, from onClick at bits 1-3 to modifier at bits 22-24. The check
        // follows the type: i for the lambda, g for the strings and modifier, e for Int, d for the
        // floats and h for Boolean.
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.i(onClick)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.g(subtitle)) 256 else 128)
        }
        // badgeCount is slot 3, so its default stores 6 shifted by 9 (0xc00), and otherwise 2048
        // or 1024.
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.e(badgeCount)) 2048 else 1024)
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.d(value)) 16384 else 8192)
        }
        if ((defaults and 0x20) != 0) {
            dirty = dirty or 196608
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.d(total)) 131072 else 65536)
        }
        if ((defaults and 0x40) != 0) {
            dirty = dirty or 1572864
        } else if ((0x380000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.h(selected)) 1048576 else 524288)
        }
        val modifierDefault = defaults and 0x80
        var resolvedModifier: r_2?
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00000
            resolvedModifier = modifier
        } else if ((0x1c00000 and changed) == 0) {
            resolvedModifier = modifier
            dirty = dirty or (if (composerImpl.g(modifier)) 8388608 else 4194304)
        } else {
            resolvedModifier = modifier
        }
        // Nothing changed and the composer may skip this group.
        if ((0x16db6db and dirty) == 4793490 && composerImpl.A()) {
            composerImpl.P()
        } else {
            val companion = j0.o_2.b
            if (modifierDefault != 0) {
                resolvedModifier = companion
            }
            val alignment = j0.b_2.U
            val measurePolicy = A_2.a(B.o_2.g(8f), alignment, composerImpl, 54)
            val keyHash: Int = composerImpl.P
            val localMap = composerImpl.n()
            val materialized: r_2 = j0.a_2.d(composerImpl, resolvedModifier)
            val constructor: H0.j_2 = H0.k_2.b
            // The row requires composerImpl.a to be an X.f_2; any other value calls L_2.A() and
            // then throws NullPointerException.
            if (composerImpl.a !is X.f_2) {
                L_2.A()
                throw NullPointerException()
            }
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.i0()
            }
            m_2.w(composerImpl, measurePolicy, H0.k_2.g)
            m_2.w(composerImpl, localMap, H0.k_2.f)
            val setCompositeKeyHash: i_2 = H0.k_2.j
            // The key hash is written only when composerImpl.O is true or K() differs from
            // keyHash.
            if (composerImpl.O || composerImpl.K() != keyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, composerImpl, keyHash, setCompositeKeyHash)
            }
            m_2.w(composerImpl, materialized, H0.k_2.d)
            composerImpl.V(1872866525)
            // selected affects only this color: AppColors.selectedTile when true, otherwise the p
            // field of the G_2 read through J_2.a.
            val color: Long = if (selected) AppColors.selectedTile else (composerImpl.l(J_2.a) as G_2).p
            composerImpl.r(false)
            // The tile starts from the companion modifier; the caller's modifier feeds only
            // j0.a_2.d above.
            val tileModifier: r_2 = androidx.compose.foundation.layout.a_2.i(companion, 1.18f)
            // The tile content captures badgeCount, value, total and title, while subtitle goes to
            // the text call below.
            val tileContent = f0.d_2.b(-233510221, TileContent(badgeCount, value, total, title), composerImpl)
            Ad.e_2.c(
                onClick,
                tileModifier,
                false,
                RoundedShape,
                color,
                0L,
                null,
                4,
                tileContent,
                composerImpl,
                (dirty and 0xe) or 0x30c00c30,
                356,
            )
            val labelStyle = (composerImpl.l(u3_2.a) as s3_2).o
            l3_2.b(
                subtitle,
                null,
                (composerImpl.l(J_2.a) as G_2).a,
                0L,
                null,
                null,
                null,
                0L,
                null,
                a1.i_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                labelStyle,
                composerImpl,
                (dirty shr 6) and 0xe,
                0,
                65018,
            )
            composerImpl.r(true)
        }
        val scope: E0_2? = composerImpl.t()
        if (scope != null) {
            // As in SelectorGrid, this captures resolvedModifier, which still holds the passed
            // value if the group was skipped.
            scope.d = CurrentLessonRowContent(
                onClick,
                title,
                subtitle,
                badgeCount,
                value,
                total,
                selected,
                resolvedModifier,
                changed,
                defaults,
            )
        }
    }
}
