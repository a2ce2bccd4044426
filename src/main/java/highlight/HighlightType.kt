package highlight

enum class HighlightType(override val key: String) : ContentType {
  Intro("intro"),
  HealthDigest("health_digest"),
  Symptom("symptom"),
  ;

  override val analyticsName: String get() = key
}
