/*
 * Builds seven static ComposableLambda fields once, in the static initializer. Each wraps a block
 * fetched from IconLambdas.INSTANCE or ChatLambdas.INSTANCE, so those objects are touched when
 * ChatStyles first loads.
 */
package chat3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Compose lambdas for chat UI slots. */
public abstract class ChatStyles {
    /**
     * Each slot wraps one lambda under a key of its own, untracked.
     */
    public static final ComposableLambda userBubble;
    /**
     * The field names do not follow the wrapped blocks; assistantBubble, for example, holds the
     * info-icon lambda.
     */
    public static final ComposableLambda assistantBubble;
    public static final ComposableLambda systemBubble;
    public static final ComposableLambda errorBubble;
    public static final ComposableLambda typingBubble;
    public static final ComposableLambda headerStyle;
    public static final ComposableLambda footerStyle;

    static {
        // Each slot's int is passed as the Compose group key, so two slots sharing a key would be
        // seen as the same group.
        userBubble = ComposableLambdaKt.composableLambdaInstance(-1480550895, false, IconLambdas.INSTANCE.getFeedbackButtonLambda());
        assistantBubble = ComposableLambdaKt.composableLambdaInstance(1842349669, false, IconLambdas.INSTANCE.getInfoIconLambda());
        systemBubble = ComposableLambdaKt.composableLambdaInstance(699082268, false, IconLambdas.INSTANCE.getFeedbackIconLambda());
        errorBubble = ComposableLambdaKt.composableLambdaInstance(777203357, false, IconLambdas.INSTANCE.getRefreshIconLambda());
        typingBubble = ComposableLambdaKt.composableLambdaInstance(-1351790971, false, IconLambdas.INSTANCE.getEmptyLambda());
        // The header and footer slots take their blocks from ChatLambdas rather than IconLambdas.
        headerStyle = ComposableLambdaKt.composableLambdaInstance(-2055856028, false, ChatLambdas.INSTANCE.getItemLambda());
        footerStyle = ComposableLambdaKt.composableLambdaInstance(-992025061, false, ChatLambdas.INSTANCE.getDisclaimerLambda());
    }
}
