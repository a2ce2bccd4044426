/*
 * Each call returns a fresh Compose boolean state that starts at false and is compared
 * structurally; DEFAULT is a shared instance.
 */
package course.video

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class DefaultBooleanStateProvider : Function0<Any?>
{
   override fun invoke(): Any? {
      return mutableStateOf(false, structuralEqualityPolicy()
      );
   }

   companion object {
      val DEFAULT = DefaultBooleanStateProvider()
   }
}
