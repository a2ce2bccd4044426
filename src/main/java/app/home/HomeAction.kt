package app.home

/** The pregnancy home's actions that [HomeActionHandler] handles. */
interface HomeAction

/** The fruit card's details click. */
object BundleHolder : HomeAction

/** The pregnancy home's navigation events. */
interface LessonProgress
