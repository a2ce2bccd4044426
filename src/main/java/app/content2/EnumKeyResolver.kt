package app.content2

import app.cycle.model.Transformer

/** Resolves unique string key to the enum instance */
internal class EnumKeyResolver : Transformer<String, MedicalExpertRole> {
    /**
     * Throws NoSuchElementException for an unknown key, and the first matching constant wins.
     */
    override fun transform(key: String): MedicalExpertRole = MedicalExpertRole.values().first { it.key == key }
}
