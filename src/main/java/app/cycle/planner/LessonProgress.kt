package app.cycle.planner

/** A pill cell of the intake-week grid: taken before the picked day, the picked day, or still to come. */
enum class LessonProgress { Empty, Selected, Filled }
