package app.cycle.planner

/** The intake-week screen's actions: [SelectDay], and [DaySelection]'s break toggle and next button. */
interface NavTypes
