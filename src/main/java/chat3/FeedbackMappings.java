/*
 * Builds three ordinal tables in one static initializer. FeedbackReaction maps LIKE to 1 and
 * DISLIKE to 2. AiChatFeedback maps LIKED to 1, DISLIKED to 2 and NONE to 3. MessageContentType
 * maps TEXT to 1, AI_GENERATED to 2, IMAGE to 3 and UNKNOWN to 4.
 */
package chat3;

import app.chat.model.MessageContentType;

import app.chat.model.AiChatFeedback;

import feedback.FeedbackReaction;

/** Ordinal-to-branch tables used when switching over feedback and message content enums. */
public abstract class FeedbackMappings {
    /**
     * Indexed by FeedbackReaction ordinal; for example, DISLIKE reads 2.
     */
    public static final int[] $SwitchMap$feedback$FeedbackReaction;
    public static final int[] $SwitchMap$app$chat$model$AiChatFeedback;
    public static final int[] $SwitchMap$app$chat$messages$MessageContentType;

    static {
        // Each array is sized by its enum's values(), so any constant not listed reads 0.
        int[] reactionMapping = new int[FeedbackReaction.values().length];
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError leaves only that slot at
            // 0 and the later entries are still filled.
            reactionMapping[FeedbackReaction.LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reactionMapping[FeedbackReaction.DISLIKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Each table is stored in its field only after all its entries are written.
        $SwitchMap$feedback$FeedbackReaction = reactionMapping;
        int[] feedbackMapping = new int[AiChatFeedback.values().length];
        try {
            feedbackMapping[AiChatFeedback.LIKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            feedbackMapping[AiChatFeedback.DISLIKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            feedbackMapping[AiChatFeedback.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$model$AiChatFeedback = feedbackMapping;
        // The content table is indexed by MessageContentType from app.chat.model, though the field
        // name holds a messages package.
        int[] contentMapping = new int[MessageContentType.values().length];
        try {
            contentMapping[MessageContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentMapping[MessageContentType.AI_GENERATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentMapping[MessageContentType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentMapping[MessageContentType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$messages$MessageContentType = contentMapping;
    }
}
