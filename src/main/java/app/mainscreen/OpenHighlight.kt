/*
 * Sheet event that opens the given daily highlight.
 */
package app.mainscreen

import app.highlight.DailyHighlight

data class OpenHighlight(val dataSource:DailyHighlight) : SheetEvent
