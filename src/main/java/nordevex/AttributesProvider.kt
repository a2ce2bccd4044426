package nordevex

/**
 * The source of the attributes that NordeVexManager sends with each feature request
 * ([UserAttributesProvider]).
 */
interface AttributesProvider
