package app.course

import app.content2.CourseDocument
import app.content2.CourseLesson

/**
 * TabOpened is only tracked for analytics; every other action is forwarded unchanged to the view
 * model's instantEvents.
 */
internal interface CourseAction2 {

    // User clicked on tab button
    data class TabClicked(val tab: CourseTab) : CourseAction2

    // Tab opened
    data class TabOpened(val tab: CourseTab) : CourseAction2

    // Open lesson details
    data class OpenLesson(val lesson: CourseLesson, val index: Int) : CourseAction2

    // Open document
    data class OpenDocument(val doc: CourseDocument, val index: Int) : CourseAction2

    // Open the paywall
    data object OpenPaywall : CourseAction2

    // Open medical expert
    data class OpenMedicalExpert(val expertId: String) : CourseAction2

}
