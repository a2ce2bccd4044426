package calendar2

import app.calendar3.CycleDayUiModel
import app.calendar3.MapToDayItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The calendar's day models of an edit's cycle days ([MapToDayItems]), built on the IO dispatcher. */
@Suppress("UNCHECKED_CAST")
suspend fun List<*>.ioOnly(): List<CycleDayUiModel> =
    withContext(Dispatchers.IO, MapToDayItems(this, null) as suspend CoroutineScope.() -> List<CycleDayUiModel>)
