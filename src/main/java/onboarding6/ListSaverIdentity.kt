/*
 * Saves the symptom state list as is; restoring copies the saved items into a new snapshot state
 * list.
 */
package onboarding6

import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

internal val listSaver = listSaver<SnapshotStateList<SymptomType>, SymptomType>(
    save = { it },
    restore = { it.toMutableStateList() },
)
