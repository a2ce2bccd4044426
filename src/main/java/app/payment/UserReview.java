/*
 * Value object for a review shown on the paywall, holding two resource ids. The constructor takes
 * text first, then author name.
 */
package app.payment;

public final class UserReview {
    public final int authorNameResId;
    public final int textResId;

    public UserReview(int textResId, int authorNameResId) {
        this.textResId = textResId;
        this.authorNameResId = authorNameResId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserReview)) {
            return false;
        }
        UserReview userReview = (UserReview) obj;
        // Both ids must match. Two reviews with the same text but different authors are unequal.
        if (this.textResId != userReview.textResId) {
            return false;
        }
        return this.authorNameResId == userReview.authorNameResId;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a review with text 2 and author 3 hashes
        // to 2*31+3 = 65.
        return Integer.hashCode(this.authorNameResId) + (Integer.hashCode(this.textResId) * 31);
    }

    public final String toString() {
        return new StringBuilder("UserReview(textResId=").append(this.textResId)
                .append(", authorNameResId=").append(this.authorNameResId).append(')').toString();
    }
}
