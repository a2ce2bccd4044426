/*
 * Maps a key to the FinishPregnancyType entry with that key; first throws NoSuchElementException
 * when no entry matches.
 */
package app.navigation.pickers

import app.cycle.model.Transformer

internal class PickerDestinationLookup : Transformer<String, FinishPregnancyType> {
    override fun transform(key: String): FinishPregnancyType = FinishPregnancyType.entries.first { it.key == key }
}
