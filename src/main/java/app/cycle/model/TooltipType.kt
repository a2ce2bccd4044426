package app.cycle.model

/** The calendar screen's tooltip targets, which the tooltip view model shows and cancels. */
enum class TooltipType {
    TakingPillDate,
    IntroHighlight,
    SymptomHighlight,
    SymptomsWidget,
    DradarioSettingsSection,
}
