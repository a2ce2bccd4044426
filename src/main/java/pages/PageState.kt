package pages

/** The pager's current [page]: its [index] among [count] pages, and whether it is the last. */
data class PageState(val page: ArticleSection, val index: Int, val count: Int, val isLastPage: Boolean)

/** The pager's state before the saved page index is read: the first of its three pages. */
val ArticlePageLoading = PageState(ArticleSection.Content, 0, 3, false)
