/*
 * Lookup table from FeedItemType ordinals to small case numbers. Highlight, Article, Collection,
 * Chat, Course and MedicalExpert get 1 to 6 in that order. Any other constant keeps 0.
 */
package app.insights;

import feed.FeedItemType;

public abstract class FeedItemTypeSwitchMap {
    public static final int[] $SwitchMap$feed$FeedItemType;

    static {
        // Sized by values().length, so every constant has a slot, even if it has no case.
        int[] iArr = new int[FeedItemType.values().length];
        // Catching NoSuchFieldError lets the table still load if a constant is missing from the
        // enum at run time. That slot just stays 0.
        try {
            iArr[FeedItemType.Highlight.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FeedItemType.Article.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[FeedItemType.Collection.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[FeedItemType.Chat.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[FeedItemType.Course.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[FeedItemType.MedicalExpert.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$feed$FeedItemType = iArr;
    }
}
