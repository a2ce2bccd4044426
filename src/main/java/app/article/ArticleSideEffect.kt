package app.article

/**
 * One-off effects of the article screen: navigation, links and payment.
 */
internal sealed class ArticleSideEffect

/**
 * Closes the article.
 */
internal object Skip : ArticleSideEffect()
