/*
 * Input to LogContentViewedUseCase: the viewed content's id and type.
 */
package app.user

import app.cycle.model.ContentType

class ContentViewedParams(val id: String, val type: ContentType)
