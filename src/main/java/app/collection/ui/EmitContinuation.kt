/*
 * Emits the DateField object once into the receiving flow collector.
 */
package app.collection.ui

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DateField>.emitDateField() {
    emit(DateField)
}
