/*
 * Converts a stored string key into the CheckupOption with that key; non-string or unknown keys
 * throw.
 */
package app.onboarding7

import app.cycle.model.Transformer

class StepKeyConverter : Transformer<Any?, Any> {
    override fun transform(obj: Any?): Any {
        return fromKey(obj as String)
    }

    companion object {
        @JvmStatic
        fun fromKey(key: String): CheckupOption = CheckupOption.values().first { it.key == key }
    }
}
