/*
 * Keys each month by its startEpoch and ignore the index, so lazy-list keys stay unique only if
 * startEpochs differ.
 */
package app.calendar4

import app.calendar3.MonthData

val ItemIdSelector: (Int, MonthData) -> Any = { _, data -> data.startEpoch }

val MonthItemKey: (Int, MonthData) -> Any = { _, data -> data.startEpoch }
