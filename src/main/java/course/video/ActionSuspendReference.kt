package course.video

class ActionSuspendReference(private val viewModel: CourseVideoViewModel) : suspend (Action) -> Unit
{
   // Suspending adapter that forwards each action to processAction.
   override suspend fun invoke(action: Action)
   {
      this.viewModel.processAction(action)
   }
}
