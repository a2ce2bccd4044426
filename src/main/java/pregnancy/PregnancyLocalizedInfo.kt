/*
 * Card content whose titles and texts are maps keyed by string.
 */
package pregnancy

class PregnancyLocalizedInfo (internalTitle: String, val titles: Map<String, String>, val texts: Map<String, String>, val week: Int, val order: Int, val anchorId: String?)
