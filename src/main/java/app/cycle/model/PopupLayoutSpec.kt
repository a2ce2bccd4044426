package app.cycle.model

import androidx.annotation.StringRes
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * The tooltips shown once each; [key] names the stored "was shown" flag. The overlay places each
 * beside its target on the side [position] gives, with the text [titleRes], pulsing as
 * [animationDuration] says (null: no pulse).
 */
enum class PopupLayoutSpec(
    val key: String,
    val position: ChartPosition,
    @StringRes val titleRes: Int,
    val animationDuration: IterationState? = null,
) {
    TakingPillDate("taking_pill_date", ChartPosition.Bottom, R.string.tooltip_taking_pill_date, IterationCount(2)),
    DradarioSettingsButton("dradario_settings_button", ChartPosition.Bottom, R.string.tooltip_dradario_settings_button),
    DradarioSettingsSection("dradario_settings_section", ChartPosition.Top, R.string.tooltip_dradario_settings_section),
    SymptomHighlight("symptom_highlight", ChartPosition.Bottom, R.string.tooltip_symptom_highlight, InfiniteIteration),
    IntroHighlight("intro_highlight", ChartPosition.Bottom, R.string.tooltip_intro_highlight, InfiniteIteration),
}
