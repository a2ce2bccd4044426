package calendar2

/** The spotting sheet's answers for the day it asks about ([SpottingSaveAction]). */
enum class SpottingAction { AS_SPOTTING, AS_MENSTRUATION_DAY }
