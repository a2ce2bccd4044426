package app.ui3

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.compose.transition.ComposeLambda2
import app.compose.util.content
import androidx.compose.runtime.currentComposer
import app.pregnancy2.ScreenStateKeys
import kotlin.jvm.internal.Lambda
import app.article.ArticleAnalyticsParams
import app.collection.ui.CollectionAnalyticsParams
import app.course.CourseDetailsAnalyticsParams
import app.home.OpenSymptomsScreen
import app.navigation.OpenArticle
import app.navigation.OpenChat
import app.navigation.OpenCollection
import app.navigation.OpenCourseDetails
import app.pregnancy2.GestationalAgeSelection
import java.time.LocalDate

// Several two-argument lambdas in one class; kind picks the one that runs. Kinds 2-9 and 13 send
// their navigation event or selection to the callback; kind 14 is the pregnancy settings' due date
// dialog's dismiss button; the other kinds stand in ScreenLambdaMerged.
class ScreenLambda(val kind: Int, val callback: (Any?) -> Unit) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * Draws the content for kind 14; invoke routes it here.
   */
  fun content(composer: Composer, changed: Int) {
    val empty = Composer.Empty
    when (kind) {
      14 -> {
        if ((changed and 0xb) == 2) {
          val composerImpl = composer
          if (composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            return
          }
        }
        val composerImpl = composer
        composerImpl.startReplaceGroup(-89741390)
        val callbackChanged = composerImpl.changed(callback)
        val remembered = composerImpl.rememberedValue()
        val onClick = (if (callbackChanged || remembered === empty) ComposeLambda2.rememberCallback(9, callback, composerImpl) else remembered) as () -> Unit
        composerImpl.endReplaceGroup()
        composerImpl.content { TextButton(onClick) { ScreenStateKeys.ACTIVE_STYLE(this, currentComposer, 0) } }
      }
    }
  }

  /**
   * Every kind sends the same OpenChat, so kinds 7 and 9 behave alike.
   */
  fun openChat(index: Int, source: String) {
    when (kind) {
      7 -> {
        callback.invoke(OpenChat(index, source))
      }
      else -> {
        callback.invoke(OpenChat(index, source))
      }
    }
  }

  /**
   * Every kind sends the same OpenArticle, so kinds 3, 4 and 8 behave alike.
   */
  fun openArticle(id: String, params: ArticleAnalyticsParams) {
    when (kind) {
      3 -> {
        callback.invoke(OpenArticle(id, params))
      }
      4 -> {
        callback.invoke(OpenArticle(id, params))
      }
      else -> {
        callback.invoke(OpenArticle(id, params))
      }
    }
  }

  /**
   * Casts p1 and p2 to the types each kind expects, so a wrong argument type throws
   * ClassCastException. Kind 14 takes the composer in p1 and the changed flags in p2.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      2 -> {
        val date = p1 as LocalDate
        // p2, the anchor, may be null and is passed through as is.
        val selected = p2 as Int?
        callback.invoke(OpenSymptomsScreen(date, selected))
        return Unit
      }
      3 -> {
        openArticle(p1 as String, p2 as ArticleAnalyticsParams)
        return Unit
      }
      4 -> {
        openArticle(p1 as String, p2 as ArticleAnalyticsParams)
        return Unit
      }
      5 -> {
        val id = p1 as String
        val params = p2 as CollectionAnalyticsParams
        callback.invoke(OpenCollection(id, params))
        return Unit
      }
      6 -> {
        val id = p1 as String
        val params = p2 as CourseDetailsAnalyticsParams
        callback.invoke(OpenCourseDetails(id, params))
        return Unit
      }
      7 -> {
        // Any boxed number is accepted and truncated, e.g. a Long 3L becomes 3.
        openChat((p1 as Number).toInt(), p2 as String)
        return Unit
      }
      8 -> {
        openArticle(p1 as String, p2 as ArticleAnalyticsParams)
        return Unit
      }
      9 -> {
        openChat((p1 as Number).toInt(), p2 as String)
        return Unit
      }
      13 -> {
        val first = (p1 as Number).toInt()
        val second = (p2 as Number).toInt()
        // The two numbers keep their order: p1 becomes first and p2 second, each truncated to Int.
        callback.invoke(GestationalAgeSelection(first, second))
        return Unit
      }
      else -> {
        content(p1 as Composer, (p2 as Number).toInt())
        return Unit
      }
    }
  }
}
