package app.cycle.model

/**
 * The tooltips shown once each; [key] names the stored "was shown" flag.
 */
enum class PopupLayoutSpec(val key: String) {
    TakingPillDate("taking_pill_date"),
    DradarioSettingsButton("dradario_settings_button"),
    DradarioSettingsSection("dradario_settings_section"),
    SymptomHighlight("symptom_highlight"),
}
