/*
 * A single Function1 routes its argument by dispatchKind: kind 0 emits an Action to the view
 * model's actions flow. Any other kind stores a progress second and can launch processing.
 */
package course.video

import kotlinx.coroutines.Dispatchers

import kotlin.math.abs

class VideoPlayerActionReference(private val dispatchKind: Int, private val receiver: CourseVideoViewModel) : Function1<Any?, Unit>
{
   fun invoke(action: Action)
   {
      receiver.actions.tryEmit(action);
   }

   fun invoke(progressSec: Int)
   {
      val videoViewModel: CourseVideoViewModel = receiver;
      val oldProgressSec = videoViewModel.initialPosition;
      videoViewModel.initialPosition = progressSec;
      // Only jumps of 10 s or more launch processing, e.g. 30 to 42 does and 30 to 35 does not;
      // the position is stored either way.
      if (abs(oldProgressSec - progressSec) >= 10) {
         videoViewModel.launchWithLoading(
            Dispatchers.IO,
              block = { ProcessActionContinuation(videoViewModel)() }
         )
      }
   }

   override fun invoke(p1: Any?) {
      // Kind 0 expects an Action; any other kind expects a Number.
      when (dispatchKind) {
         0 -> invoke(p1 as Action)
         else -> invoke((p1 as Number).toInt())
      }
   }
}
