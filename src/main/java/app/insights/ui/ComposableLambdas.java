/*
 * Holds three shared ComposableLambda objects, created once in the static initializer. Each one
 * wraps a content object with a fixed integer key and false as its third argument.
 */
package app.insights.ui;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdaSupport;

public abstract class ComposableLambdas {

    public static final ComposableLambda retryButtonLambda;

    public static final ComposableLambda contentSlotLambda;

    public static final ComposableLambda chipSlotLambda;

    static {
        RetryButtonContent retryButton = RetryButtonContent.RetryButtonContent;
        Object marker = ComposableLambdaSupport.marker;
        retryButtonLambda = new ComposableLambda(-634719170, retryButton, false);
        // ContentSlot and ChipSlot are separate HighlightItemContent constants, each wrapped under
        // its own key.
        HighlightItemContent contentSlot = HighlightItemContent.ContentSlot;
        contentSlotLambda = new ComposableLambda(-1844604329, contentSlot, false);
        HighlightItemContent chipSlot = HighlightItemContent.ChipSlot;
        chipSlotLambda = new ComposableLambda(1529226524, chipSlot, false);
    }
}
