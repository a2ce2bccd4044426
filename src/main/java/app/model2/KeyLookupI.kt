/*
 * Maps a string key to its PregnancyGoal constant.
 */
package app.model2

import app.cycle.model.Transformer

class KeyLookupI : Transformer<String, PregnancyGoal> {
    override fun transform(key: String): PregnancyGoal {
        // Scans constants in declaration order; an unmatched key throws.
        return PregnancyGoal.entries.first { it.key == key }
    }
}
