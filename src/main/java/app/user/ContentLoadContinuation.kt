/*
 * Pure transformations that unlock paid content or build view states from a premium or lock flag.
 * The object holds no state, so its calls can run in any order, and ContentLoader applies
 * runForCollection to each combined emission.
 */
package app.user

import app.calendar2.SymptomsDialogContentData
import app.content2.ContentCollection
import app.content2.ContentItem
import app.content2.Highlight
import app.content2.LibrarySection
import app.content2.LikedArticle
import app.content2.LikedCollection
import app.content2.LikedCourse
import app.gdpr.ui.GdprViewState
import app.model3.DialogViewState
import courses.content.Content
import kotlinx.collections.immutable.toImmutableList
import symptoms.BbtTrackerViewState
import androidx.compose.ui.text.input.TextFieldValue as BbtInput
import tech.torravel.npscore.models.ShowAction
import java.time.LocalDate

internal object ContentLoadContinuation {

    // Keeps only articles; for premium users they are unlocked.
    suspend fun runForCollection(content: ContentCollection, isPremium: Boolean): ContentCollection {
        // Example: [paid article, collection] with isPremium true gives [article with isPaid
        // false], and with false gives [paid article]. Non-article items are dropped either way.
        return content.copy(
            content = content.content.mapNotNull { item ->
                when (item) {
                    is LikedArticle -> if (isPremium) item.copy(isPaid = false) else item
                    else -> null
                }
            }
        )
    }
    /**
     * Non-premium users get null; premium users get the same date back.
     */
    suspend fun runForDate(fastingDate: LocalDate, isPremium: Boolean): LocalDate? = fastingDate.takeIf { isPremium }

    /**
     * With shouldLock false the list comes back untouched; otherwise articles and collections get
     * isPaid = false and every other item passes through unchanged.
     */
    suspend fun runForList(sessionContent: List<ContentItem>, shouldLock: Boolean): List<ContentItem> {
        // This returns the caller's own list instance, not a copy.
        if (!shouldLock) return sessionContent
        // The output keeps the input's size and order.
        return sessionContent.map { item ->
            when (item) {
                is LikedArticle -> item.copy(isPaid = false)
                is LikedCollection -> item.copy(isPaid = false)
                else -> item
            }
        }
    }

    suspend fun runForSections(sections: List<LibrarySection>, isPremium: Boolean): List<LibrarySection> {
        // Non-premium users get the very same sections list back.
        if (!isPremium) return sections
        // The inner when has no else, so it compiles only while these four branches cover every
        // item subtype. A new subtype needs a branch here.
        return sections.map { section ->
            section.copy(
                content = section.content.map { item ->
                    when (item) {
                        is LikedArticle -> item.copy(isPaid = false)
                        is LikedCollection -> item.copy(isPaid = false)
                        is LikedCourse -> item.copy(isPaid = false)
                        is Highlight -> item.copy(isPaid = false)
                    }
                }
            )
        }
    }

    /**
     * The argument order is swapped: dialogData goes first into DialogViewState, then the premium
     * flag.
     */
    suspend fun runForHighlight(isPremiumUser: Boolean, dialogData: SymptomsDialogContentData): DialogViewState

            = DialogViewState(dialogData,
                isPremiumUser)

    /**
     * Accepts items of any element type and copies them into an immutable list. For example,
     * isPremium true gives false.
     */
    suspend fun runForCourses(items: List<*>, isPremium: Boolean): Content {
        // The second Content argument is the negation of isPremium.
        return Content(items.toImmutableList(), !isPremium)
    }
    suspend fun runForAction(premiumRequiredText: Boolean, action: ShowAction?): DialogViewState {
        // The flag is false whenever action is null, whatever premiumRequiredText says.
        return DialogViewState(action, premiumRequiredText && action != null)
    }
    /**
     * Only isLoading changes; every other field of current is kept.
     */
    suspend fun runForGdpr(isLoading: Boolean, current: GdprViewState): GdprViewState = current.copy(isLoading = isLoading)
    /**
     * Both arguments pass into the view state unchanged.
     */
    suspend fun runForBbt(bbtInput: BbtInput, isActive: Boolean): BbtTrackerViewState {
        return BbtTrackerViewState(bbtInput, isActive)
    }
}
