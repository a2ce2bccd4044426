/*
 * Creates four composable lambdas once, when the class is initialised. Each wraps a shared
 * ButtonPreviewContent or DueDatePickerContent instance under its own fixed key.
 */
package app.pregnancy2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenStateKeys {
    public static final ComposableLambda DEFAULT_STYLE;
    public static final ComposableLambda SELECTED_STYLE;
    public static final ComposableLambda ACTIVE_STYLE;
    public static final ComposableLambda INACTIVE_STYLE;

    static {
        ButtonPreviewContent toolbar = ButtonPreviewContent.ToolbarInstance;
        // Each constant pairs a different fixed key with tracked set to false, and its content is
        // the shared instance read on the line just above.
        DEFAULT_STYLE = ComposableLambdaKt.composableLambdaInstance(411151807, false, toolbar);
        ButtonPreviewContent okButton = ButtonPreviewContent.OkButtonInstance;
        SELECTED_STYLE = ComposableLambdaKt.composableLambdaInstance(2145346650, false, okButton);
        ButtonPreviewContent cancelButton = ButtonPreviewContent.CancelButtonInstance;
        ACTIVE_STYLE = ComposableLambdaKt.composableLambdaInstance(1910073112, false, cancelButton);
        DueDatePickerContent datePicker = DueDatePickerContent.DatePickerInstance;
        INACTIVE_STYLE = ComposableLambdaKt.composableLambdaInstance(-1603230700, false, datePicker);
    }
}
