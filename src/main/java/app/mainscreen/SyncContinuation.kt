/*
 * Calls update(0) on the held pill item state when run.
 */
package app.mainscreen

import app.pills.ui.ItemState

internal class SyncContinuation internal constructor(private val item: ItemState) {
    suspend fun run() {
        item.update(0)
    }
}
