package app.ui.textfield;

public abstract class FocusColors {
    /**
     * Created once when the class loads and shared by every reader.
     */
    public static final v.z_2 unfocusedColor = new v.z_2(0.1f, 0.1f, 0.0f, 1.0f);
}
