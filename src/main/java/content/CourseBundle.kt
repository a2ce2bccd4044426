/*
 * Groups a course with its expert, lessons and documents. The lists are kept as read-only views of
 * the same ArrayList objects.
 */
package content

import app.data.model.MedicalExpertEntity

class CourseBundle(
    val course: CourseDetails,
    val expert: MedicalExpertEntity,
    lessons: ArrayList<LessonEntry>,
    documents: ArrayList<DocumentItem>
) {
    val lessons: List<LessonEntry> = lessons

    val documents: List<DocumentItem> = documents
}
