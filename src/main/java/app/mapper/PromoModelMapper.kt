package app.mapper

import app.data.model.HighlightInfo
import app.user.PromoModel

/** The row's stories and its watched column. */
fun HighlightInfo.toPromoModel() = PromoModel(id, stories, isWatched)
