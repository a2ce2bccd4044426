/*
 * Records a status string and a boolean flag for one calendar date.
 */
package app.data.model

import java.time.LocalDate

public class DateStatusEntity(
    public val date: LocalDate,
    public val status: String,
    public val flag: Boolean,
)
