package app.pregnancy2;

import app.compose.internal.ComposableMarkers;

public abstract class ScreenStateKeys {
    public static final f0.c_2 DEFAULT_STYLE;
    public static final f0.c_2 SELECTED_STYLE;
    public static final f0.c_2 ACTIVE_STYLE;
    public static final f0.c_2 INACTIVE_STYLE;

    static {
        // Despite the names, each constant wraps preview content: the toolbar, the OK button, the
        // cancel button and the date picker.
        ButtonPreviewContent toolbar = ButtonPreviewContent.ToolbarInstance;
        Object marker = ComposableMarkers.value;
        DEFAULT_STYLE = new f0.c_2(411151807, toolbar, false);
        ButtonPreviewContent okButton = ButtonPreviewContent.OkButtonInstance;
        SELECTED_STYLE = new f0.c_2(2145346650, okButton, false);
        ButtonPreviewContent cancelButton = ButtonPreviewContent.CancelButtonInstance;
        ACTIVE_STYLE = new f0.c_2(1910073112, cancelButton, false);
        DueDatePickerContent datePicker = DueDatePickerContent.DatePickerInstance;
        INACTIVE_STYLE = new f0.c_2(-1603230700, datePicker, false);
    }
}
