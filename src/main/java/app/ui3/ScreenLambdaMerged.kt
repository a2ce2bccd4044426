package app.ui3

import app.article.ArticleAnalyticsParams
import buttons.IconButtonContent
import app.collection.ui.CollectionAnalyticsParams
import app.course.CourseDetailsAnalyticsParams
import onboarding2.TransitionHolder
import app.navigation.OpenArticle
import app.navigation.OpenChat
import app.navigation.OpenCollection
import app.navigation.OpenCourseDetails
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import app.pregnancy2.GestationalAgeSelection
import app.pregnancy2.ScreenStateKeys
import app.home.OpenSymptomsScreen
import topbar.TopBarContent

// Several two-argument lambdas in one class; kind picks the one that runs
class ScreenLambda(val kind: Int, val callback: (Any?) -> Unit) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * Draws the content for kinds 10, 11, 12, 14, 15 and any unlisted kind; invoke routes all of
   * these here.
   */
  fun content(composer: X.o_2, changed: Int) {
    val horizontalAlignment = j0.b_2.T
    val empty = X.n_2.a
    val modifier = j0.o_2.b
    when (kind) {
      10 -> {
        // Mask 0xb keeps bits 0, 1 and 3, e.g. changed = 6 gives 2, which takes this early exit
        // when A() also holds.
        if ((changed and 0xb) == 2) {
          val composerImpl = composer as X.s_2
          if (composerImpl.A()) {
            composerImpl.P()
            return
          }
        }
        val columnModifier = androidx.compose.foundation.layout.a_2.z(modifier, 0.0F, 20f, 0.0F, 12f, 5)
        val spacing = 16f
        val measurePolicy = B.A_2.a(B.o_2.g(spacing), horizontalAlignment, composer, 6)
        val composerImpl = composer as X.s_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = j0.a_2.d(composer, columnModifier)
        val nodeFactory = H0.k_2.b
        // Building the node requires composerImpl.a to be an X.f_2; any other value ends in
        // NullPointerException after Vb.L_2.A().
        if (composerImpl.a !is X.f_2) {
          Vb.L_2.A()
          throw NullPointerException()
        }
        composerImpl.Z()
        // The node is made from nodeFactory only when O is set; otherwise i0() is called instead.
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.i0()
        }
        V3.m_2.w(composer, measurePolicy, H0.k_2.g)
        V3.m_2.w(composer, localMap, H0.k_2.f)
        val setCompositeKeyHash = H0.k_2.j
        // The key hash is written when O is set or the stored value differs, so an unchanged hash
        // is not written again.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
          com.amplifyframework.auth.cognito.actions.a_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        V3.m_2.w(composer, materializedModifier, H0.k_2.d)
        val title = T4.t_2.L(R.string.ob_gaid_dialog_title, composer)
        val titleFontSize = P3.A_2.q(20)
        val titleLineHeight = P3.A_2.q(24)
        val titleModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0F)
        val horizontalPadding = 24f
        U.l3_2.b(title, androidx.compose.foundation.layout.a_2.x(titleModifier, horizontalPadding, 0.0F, 2), 0L, titleFontSize, null, null, null, 0L,
          null, null, titleLineHeight, 0, false, 0, 0, null, null, composer, 3120, 6, 130036)
        val message = T4.t_2.L(R.string.ob_gaid_dialog_message, composer)
        val typography = U.u3_2.a
        val messageStyle = (composerImpl.l(typography) as U.s3_2).k
        val messageColor = androidx.compose.ui.graphics.a_2.d(4282468673L)
        U.l3_2.b(message,
          androidx.compose.foundation.layout.a_2.x(androidx.compose.foundation.layout.e_2.d(modifier, 1.0F),
            horizontalPadding, 0.0F, 2), messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
          432, 0, 65528)
        val verticalPadding = 10f
        val topButtonPadding = B.h0_2(spacing, verticalPadding, spacing, verticalPadding)
        val topButtonModifier = androidx.compose.foundation.layout.a_2.x(androidx.compose.foundation.layout.e_2.d(modifier,
          1.0F), spacing, 0.0F, 2)
        composerImpl.V(107952231)
        val topCallbackChanged = composerImpl.g(callback)
        val topRemembered = composerImpl.K()
        // The click lambda from T_2.m is rebuilt only when callback changed or nothing was stored
        // yet; otherwise the stored one is reused.
        val onTopClick = (if (topCallbackChanged || topRemembered === empty) app.compose.transition.T_2.m(8, callback, composerImpl) else topRemembered) as Function0<*>
        composerImpl.r(false)
        o4.c_2.l(onTopClick, topButtonModifier, false, null, null, null, null, topButtonPadding, null, TransitionHolder.topButtonContent, composer, 817889328, 380)
        val bottomButtonPadding = B.h0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val bottomButtonModifier = androidx.compose.foundation.layout.a_2.x(androidx.compose.foundation.layout.e_2.d(modifier,
          1.0F), spacing, 0.0F, 2)
        composerImpl.V(107953018)
        val bottomCallbackChanged = composerImpl.g(callback)
        val bottomRemembered = composerImpl.K()
        // Same reuse rule as the top button, with tag 9 instead of 8, so the two buttons get
        // different actions from one callback.
        val onBottomClick = (if (bottomCallbackChanged || bottomRemembered === empty) app.compose.transition.T_2.m(9, callback, composerImpl) else bottomRemembered) as Function0<*>
        composerImpl.r(false)
        o4.c_2.l(onBottomClick, bottomButtonModifier, false, null, null, null, null, bottomButtonPadding, null, TransitionHolder.bottomButtonContent, composer, 817889328, 380)
        composerImpl.r(true)
      }
      11 -> {
        if ((changed and 0xb) == 2) {
          val composerImpl = composer as X.s_2
          if (composerImpl.A()) {
            composerImpl.P()
            return
          }
        }
        val shape = I.f_2.a(28)
        // Kind 11 wraps kind 10: a new ScreenLambda(10, callback) with the same callback is passed
        // as the body.
        Ad.e_2.g(androidx.compose.foundation.layout.a_2.x(modifier, 24f, 0.0F, 2), shape, 0L, 0L, null, 0.0F,
          f0.d_2.b(1106098706, ScreenLambda(10, callback), composer), composer, 1572870, 60)
      }
      12 -> {
        if ((changed and 0xb) == 2) {
          val composerImpl = composer as X.s_2
          if (composerImpl.A()) {
            composerImpl.P()
            return
          }
        }
        val composerImpl = composer as X.s_2
        composerImpl.V(1588556162)
        val callbackChanged = composerImpl.g(callback)
        val remembered = composerImpl.K()
        // Reuses the stored lambda unless callback changed or nothing was stored yet, as in kind
        // 10.
        val onClick = (if (callbackChanged || remembered === empty) app.compose.transition.T_2.m(29, callback, composerImpl) else remembered) as Function0<*>
        composerImpl.r(false)
        kotlin.jvm.internal.q_2.a(onClick, null, false, null, null, IconButtonContent.iconContent, composerImpl, 196608, 30)
      }
      15 -> {
        if ((changed and 0xb) == 2) {
          val composerImpl = composer as X.s_2
          if (composerImpl.A()) {
            composerImpl.P()
            return
          }
        }
        val composerImpl = composer as X.s_2
        composerImpl.V(-1082398295)
        val callbackChanged = composerImpl.g(callback)
        val remembered = composerImpl.K()
        val onClick = (if (callbackChanged || remembered === empty) app.compose.transition.T_2.g(12, callback, composerImpl) else remembered) as Function0<*>
        composerImpl.r(false)
        kotlin.jvm.internal.q_2.a(onClick, null, false, null, null, TopBarContent.iconContent, composerImpl, 196608, 30)
      }
      else -> {
        if ((changed and 0xb) == 2) {
          val composerImpl = composer as X.s_2
          if (composerImpl.A()) {
            composerImpl.P()
            return
          }
        }
        val measurePolicy = B.A_2.a(B.o_2.c, horizontalAlignment, composer, 0)
        val composerImpl = composer as X.s_2
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = j0.a_2.d(composer, modifier)
        val nodeFactory = H0.k_2.b
        if (composerImpl.a !is X.f_2) {
          Vb.L_2.A()
          throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
          composerImpl.m(nodeFactory)
        } else {
          composerImpl.i0()
        }
        V3.m_2.w(composer, measurePolicy, H0.k_2.g)
        V3.m_2.w(composer, localMap, H0.k_2.f)
        val setCompositeKeyHash = H0.k_2.j
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
          com.amplifyframework.auth.cognito.actions.a_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        V3.m_2.w(composer, materializedModifier, H0.k_2.d)
        val colorScheme = U.J_2.a
        val containerColor = (composerImpl.l(colorScheme) as U.G_2).p
        val topBarModifier = androidx.compose.foundation.layout.a_2.A(modifier)
        // The default kind nests a ScreenLambda(15, callback), so kind 15 content is drawn inside
        // this one with the same callback.
        P.C_2.c(TopBarContent.titleContent, topBarModifier, f0.d_2.b(-2036405097, ScreenLambda(15, callback), composer), null, containerColor, 0L, 0, composer, 1573254, 40)
        Ad.e_2.d(null, 0L, 0.0F, 0.0F, composer, 0, 15)
        composerImpl.r(true)
      }
    }
  }

  /**
   * Casts p1 and p2 to the types each kind expects, so a wrong argument type throws
   * ClassCastException. The content kinds take the composer in p1 and the changed flags in p2.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> {
        val change = p1 as C0.t_2
        val position = change.c
        callback.invoke(p0.c_2(position))
        return Unit
      }
      1 -> {
        val sysProp = p1 as String
        val envVar = p2 as String
        // Kind 1 is the only branch that returns the result of the call instead of Unit.
        return j4.a_2(callback, sysProp, envVar, null)
      }
      10 -> {
        content(p1 as X.o_2, (p2 as Number).toInt())
        return Unit
      }
      11 -> {
        content(p1 as X.o_2, (p2 as Number).toInt())
        return Unit
      }
      12 -> {
        content(p1 as X.o_2, (p2 as Number).toInt())
        return Unit
      }
      15 -> {
        content(p1 as X.o_2, (p2 as Number).toInt())
        return Unit
      }
      else -> {
        content(p1 as X.o_2, (p2 as Number).toInt())
        return Unit
      }
    }
  }
}
