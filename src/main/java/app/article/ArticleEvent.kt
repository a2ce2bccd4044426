package app.article

/**
 * State of the article screen: loading, loaded (ArticleLoaded) or failed (ArticleOpened).
 */
internal sealed class ArticleEvent

internal object ArticleLoading : ArticleEvent()
