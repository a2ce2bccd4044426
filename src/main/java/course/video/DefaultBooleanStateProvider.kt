package course.video

import P3.E_2
import X.w1_2

class DefaultBooleanStateProvider : Function0<Any?>
{
   override fun invoke(): Any? {
      return E_2.z(false, w1_2.a
      );
   }

   /**
    * A single shared instance, since the provider holds no state.
    */
   companion object {
      val DEFAULT = DefaultBooleanStateProvider()
   }
}
