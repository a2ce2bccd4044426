package pregnancy

/**
 * internalTitle is a plain constructor parameter, not a property, so it is not kept.
 */
class PregnancyLocalizedInfo (internalTitle: String, val title: Map<*, *>, val text: Map<*, *>, val week: Int, val order: Int, val anchorId: String?)
