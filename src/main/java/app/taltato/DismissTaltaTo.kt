package app.taltato

/** The pill type picker closes without a type. */
data object DismissTaltaTo : PillActionEvent
