/*
 * Wraps one LocalDate; as a plain class, instances compare by identity.
 */
package app.user

import java.time.LocalDate

class DateParams(val date: LocalDate)
