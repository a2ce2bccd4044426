/*
 * Fills a box scope with the insights section, or with nothing unless the state is loading, has an
 * error, or has highlights. It sizes the cards from the box's width and emits a layout node whose
 * height is set to one card height. Inside that node, an error shows NoInternetMessage; otherwise
 * V3.j_2.a switches on isLoading to LoadingOrContent. After that it adds a_2.f with a modifier
 * built from spacing.
 */
package app.insights.ui

import C.G_2
import X.o_2
import X.s_2
import X.t1_2
import j0.r_2
import kotlin.jvm.internal.Lambda
import uistate.InsightsUiState

class ResultsBox(
    val modifier: r_2,
    val uiState: t1_2,
    val onRetry: Function0<Unit>,
    val spacing: Float,
    val listState: G_2,
    val header: Function2<*, *, *>,
    val content: Function2<*, *, *>,
    val onEmpty: Function0<Unit>,
    val onItemClick: Function1<*, Unit>,
    val onPageChange: Function1<*, Unit>,
    val onSelect: Function1<*, Unit>
) : Lambda<Unit>(3), Function3<androidx.compose.foundation.layout.d_2, o_2, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.layout.d_2, composer: o_2, changed: Int) {
        val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as s_2).g(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && (composer as s_2).A()) {
            (composer as s_2).P()
        } else {
            val uiState = this.uiState
            // A state that is not loading, has no error and has an empty highlight list renders
            // nothing at all.
            if ((uiState.value as InsightsUiState).isLoading || (uiState.value as InsightsUiState).errorOccurred || !(uiState.value as InsightsUiState).highlights.isEmpty()) {
                // Three cards share the width left after the outer paddings and card spacings.
                val maxWidth = scope.c()
                val outerPadding = OuterPadding
                val sides = 2f
                val itemWidth = (maxWidth - outerPadding * sides - CardSpacing * sides) / 3
                val itemHeight = itemWidth / 0.76f
                // The node's modifier gets itemHeight, so it is sized for one row of cards.
                val cardModifier = androidx.compose.foundation.layout.e_2.g(modifier, itemHeight, 0f, 2)
                val alignment: j0.g_2 = j0.b_2.U
                val measurePolicy: B.B_2 = B.A_2.a(B.o_2.c, alignment, composer, 48)
                val composerImpl = composer as s_2
                val compositeKeyHash = composerImpl.P
                val localMap: X.y0_2 = composerImpl.n()
                val materialized = j0.a_2.d(composer, cardModifier)
                val constructor: H0.j_2 = H0.k_2.b
                // When composerImpl.a is not an X.f_2, L_2.A() runs and a NullPointerException is
                // thrown.
                if (composerImpl.a !is X.f_2) {
                    Vb.L_2.A()
                    throw NullPointerException()
                }
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                V3.m_2.w(composer, measurePolicy, H0.k_2.g)
                V3.m_2.w(composer, localMap, H0.k_2.f)
                val setKeyHash: H0.i_2 = H0.k_2.j
                // The key hash is written through a_2.t only when O is set or K() differs from it.
                if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                V3.m_2.w(composer, materialized, H0.k_2.d)
                val columnScope: B.D_2 = B.D_2.a
                // The error check comes before the loading state, so an error shows
                // NoInternetMessage even while loading.
                if (!(uiState.value as InsightsUiState).errorOccurred) {
                    composerImpl.V(1281282235)
                    val isLoading: Boolean = (uiState.value as InsightsUiState).isLoading
                    val animationSpec: app.content3.S0_2 = v.f_2.t(1200, 0, null, 6)
                    // isLoading is the value being switched on, and LoadingOrContent receives it
                    // to pick its branch; the card size computed above is passed down to it.
                    V3.j_2.a(
                        isLoading, null, animationSpec, "",
                        f0.d_2.b(-1297270714, LoadingOrContent(itemWidth, itemHeight, listState, header, content, onEmpty, onItemClick, onPageChange, onSelect, uiState), composer),
                        composer, 28032, 2
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.V(1281283472)
                    NoInternetMessage(columnScope, onRetry, composer, 6)
                    composerImpl.r(false)
                }
                // The modifier for a_2.f is built from the spacing parameter.
                androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(j0.o_2.b, spacing), composer)
                composerImpl.r(true)
            }
        }
    }
}
