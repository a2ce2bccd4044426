package app.navigation3;

/**
 * Combines NavArgsBase with the no-argument destination and declares nothing itself.
 */
public interface NavArgsProvider extends NavArgsBase, TypedDestination.NoArgs {
}
