package course.video

class ActionSuspendReference(private val viewModel: CourseVideoViewModel) : suspend (VideoPlayerAction) -> Unit
{
   // Suspending adapter that forwards each action to processAction2.
   override suspend fun invoke(action: VideoPlayerAction)
   {
      this.viewModel.processAction2(action)
   }
}
