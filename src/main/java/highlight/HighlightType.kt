package highlight

import cyvinia.menstruationtracker.fertilityapp.R

enum class HighlightType(override val key: String) : ContentType {
  Intro("intro"),
  HealthDigest("health_digest"),
  Symptom("symptom"),
  ;

  override val analyticsName: String get() = key

  /** The label of the type's tag on a highlight card. */
  val titleRes: Int get() = when (this) {
    Intro -> R.string.highlight_type_intro
    HealthDigest -> R.string.highlight_type_health_digest
    Symptom -> R.string.highlight_type_symptom
  }
}
