/*
 * Links a document to a course through their two IDs.
 */
package content

class CourseDocumentRef(
    val courseId: String,
    val documentId: String,
)
