package app.mainscreen;

/** Companion of HomeTab (the Kotlin enum's companion object); it holds no members of its own. */
public final class HomeTabCompanion {
}
