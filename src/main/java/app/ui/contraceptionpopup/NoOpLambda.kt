package app.ui.contraceptionpopup

/**
 * Default no-op callback used when the popup is dismissed.
 */
internal object NoOpLambda : () -> Unit {
  /**
   * Shared singleton, so the default onDismiss is the same instance every call.
   */
  override fun invoke() {}
}
