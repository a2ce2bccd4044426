package pages

/** The pages of the premium intro's pager (app.paywall.ArticleViewModel): the content, the graphic, the experts. */
enum class ArticleSection { Content, Graphic, Experts }
