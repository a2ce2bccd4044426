package app.mainscreen

/** A one-shot event that MainScreenViewModel emits on eventFlow. */
interface FallbackRepository
