/*
 * Bundles unrelated four-argument callbacks in one class, selected by kind, with payload holding
 * each callback's data. Kinds 0, 4 and 6 go through renderItem, which fills in unset changed bits
 * from the composer and may return early. Otherwise renderItem forwards to a payload lambda or
 * builds a text row. Kind 1 resolves a typeface, kind 2 builds an SQLiteCursor, kind 3 draws a
 * text, and kind 5 draws a carousel page. Higher kinds draw either a B2_2.a element or the payload
 * text, depending on a boolean.
 */
package app.pills.ui

import B.l0_2
import B.n0_2
import P0.P_2
import U.B2_2
import U.l3_2
import U.s3_2
import U.u3_2
import Vb.L_2
import X.u1_2
import X.y0_2
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.lazy.LazyItemScope
import carousel.CarouselState
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.Lambda
import log.LogType
import od.Q
import pageui.PageViews
import pages.Page

class ItemRenderer(val kind: Int, val payload: Any?) : Lambda<Any?>(4), Jb.d_2 {

    /**
     * Bits 0x6 of changed describe scope and bits 0x30 index. A zero slot means the caller left it
     * unknown, so g(scope) or e(index) on the composer picks 4 or 2, or 32 or 16.
     */
    fun renderItem(scope: LazyItemScope, index: Int, composer: X.o_2, changed: Int) {
        when (kind) {
            0 -> {
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as X.s_2).g(scope)) 4 else 2)
                }
                // 0x83 matching 130 means bits 1 and 7 are set and bit 0 is clear; only then, and
                // only if A() is true, P() is called and the payload is not run.
                if ((flags and 0x83) == 130) {
                    val impl = composer as X.s_2
                    if (impl.A()) {
                        impl.P()
                        return
                    }
                }
                (payload as Jb.c_2).invoke(scope, composer, flags and 0xe)
            }
            4 -> {
                var flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as X.s_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    flags = flags or (if (!(composer as X.s_2).e(index)) 16 else 32)
                }
                // For example, changed 0 with g(scope) false and e(index) true gives flags 34.
                // Since 34 and 0x2db is 2, not 146, the payload runs with (34 and 0xe) or (34 and
                // 0x70), which is 34.
                if ((flags and 0x2db) == 146) {
                    val impl = composer as X.s_2
                    if (impl.A()) {
                        impl.P()
                        return
                    }
                }
                (payload as Jb.d_2).i(scope, index, composer, (flags and 0xe) or (flags and 0x70))
            }
            else -> {
                val flags = if ((changed and 6) == 0) {
                    changed or (if ((composer as X.s_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                // The index bits are folded in only for this test, because the row built below
                // passes no flags on.
                if (((if ((changed and 0x30) == 0) flags or (if (!(composer as X.s_2).e(index)) 16 else 32) else flags) and 0x93) == 146) {
                    val impl = composer as X.s_2
                    if (impl.A()) {
                        impl.P()
                        return
                    }
                }
                // Row with a check indicator followed by the item text
                val text = (payload as List<*>)[index] as String
                val modifier = j0.o_2.b
                val measurePolicy: n0_2 = l0_2.a(B.o_2.a, j0.b_2.y, composer, 0)
                val impl = composer as X.s_2
                val compoundKey = impl.P
                val localMap: y0_2 = impl.n()
                val materialized = j0.a_2.d(composer, modifier)
                val nodeFactory = H0.k_2.b
                // Z() comes first, then m(nodeFactory) when O is true and i0() otherwise. The w
                // calls then set the measure policy, locals and modifier, and r(true) closes the
                // node after its children.
                if (impl.a !is X.f_2) {
                    L_2.A()
                    throw NullPointerException()
                }
                impl.Z()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.i0()
                }
                V3.m_2.w(composer, measurePolicy, H0.k_2.g)
                V3.m_2.w(composer, localMap, H0.k_2.f)
                val setCompoundKey = H0.k_2.j
                // The compound key is written only when O is true or K() differs from the key read
                // before the node began.
                if (impl.O || impl.K() != compoundKey) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(compoundKey, impl, compoundKey, setCompoundKey)
                }
                V3.m_2.w(composer, materialized, H0.k_2.d)
                androidx.compose.foundation.a_2.c(o4.c_2.K(R.drawable.ic_checked_indicator_bg_green, composer, 0), null,
                    androidx.compose.foundation.layout.e_2.o(modifier, 24f), null, null, 0.0f, null, composer, 440, 120)
                androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.s(modifier, 16f), composer)
                val typographyLocal: u1_2 = u3_2.a
                val style: P_2 = ((composer as X.s_2).l(typographyLocal) as s3_2).j
                l3_2.b(text, androidx.compose.foundation.layout.a_2.z(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532)
                impl.r(true)
            }
        }
    }

    override fun i(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            0 -> {
                renderItem(first as LazyItemScope, (second as Number).toInt(), third as X.o_2, (fourth as Number).toInt())
                return Unit
            }
            1 -> {
                val fontFamily = first as U0.f_2
                val fontWeight = second as U0.m_2
                val fontStyle = (third as U0.k_2).a
                val fontSynthesis = (fourth as U0.l_2).a
                val intrinsics = payload as X0.c_2
                // A result that is not U0.x_2 is wrapped in Q with the previous intrinsics.j,
                // stored back into j, and its e field becomes the typeface. A U0.x_2 result
                // supplies its a field directly.
                val result = (intrinsics.e as U0.g_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                if (result !is U0.x_2) {
                    val previous = intrinsics.j
                    val holder = Q(result, previous)
                    intrinsics.j = holder
                    typeface = holder.e as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                return typeface
            }
            2 -> {
                val driver = second as SQLiteCursorDriver
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                val supportQuery = payload as w2.h_2
                // The query is handed to supportQuery.b before the cursor is built, and a null
                // query throws here at !!.
                supportQuery.b(r2.z_2(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
            3 -> {
                val text = second as String
                val composer = third as X.o_2
                val changed = (fourth as Number).toInt()
                // Size is 13 for LogType.LogPeriod and 11 otherwise. changed shr 3 moves the
                // second argument's bits into the first slot, so changed 0x10 becomes 2, or'ed
                // with 0x30000.
                l3_2.b(text, null, 0L, P3.A_2.q(if (payload as LogType == LogType.LogPeriod) 13 else 11), null, U0.m_2.r, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, ((changed shr 3) and 0xe) or 0x30000, 0, 131030)
                return Unit
            }
            4 -> {
                renderItem(first as LazyItemScope, (second as Number).toInt(), third as X.o_2, (fourth as Number).toInt())
                return Unit
            }
            5 -> {
                val pageIndex = (second as Number).toInt()
                val composer = third as X.o_2
                val model = payload as CarouselState
                // The second argument is an index into model.pages, and each entry is cast to
                // Page.
                val page = model.pages[pageIndex] as Page
                val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                PageViews.PageContent(page, model.pageConfig, fill, composer, 392, 0)
                return Unit
            }
            6 -> {
                renderItem(first as LazyItemScope, (second as Number).toInt(), third as X.o_2, (fourth as Number).toInt())
                return Unit
            }
            else -> {
                val loading = second as Boolean
                val composer = third as X.o_2
                // Each branch opens a group under its own key with V and closes it with r(false).
                if (loading) {
                    val impl = composer as X.s_2
                    impl.V(417217312)
                    B2_2.a(2, 0, 390, 24, (impl.l(U.J_2.a) as U.G_2).b, 0L, impl,
                        androidx.compose.foundation.layout.e_2.o(j0.o_2.b, 24f))
                    impl.r(false)
                } else {
                    val impl = composer as X.s_2
                    impl.V(417217552)
                    l3_2.b(payload as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        null, impl, 0, 3120, 120830)
                    impl.r(false)
                }
                return Unit
            }
        }
    }
}
