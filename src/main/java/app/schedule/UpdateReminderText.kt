/*
 * Action applying edited reminder text; text and key may be null.
 */
package app.schedule

import java.io.Serializable

data class UpdateReminderText(val text: String?, val key: Serializable?): Action
