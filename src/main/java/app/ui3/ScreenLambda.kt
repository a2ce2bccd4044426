package app.ui3

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.compose.transition.ComposeLambda2
import app.compose.util.content
import app.pregnancy2.ButtonPreviewContent
import kotlin.jvm.internal.Lambda

// Several two-argument lambdas in one class; kind picks the one that runs. Kind 14 is the
// pregnancy settings' due date dialog's dismiss button; the other kinds stand in ScreenLambdaMerged.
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
        composerImpl.content { TextButton(onClick) { ButtonPreviewContent.CancelButtonInstance.renderContent(this) } }
      }
    }
  }

  /**
   * The composer comes in p1 and the changed flags in p2; a wrong argument type throws
   * ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    content(p1 as Composer, (p2 as Number).toInt())
    return Unit
  }
}
