package app.navigation3;

import navigation.NavArgsMarker;

/**
 * Marker interface with no members; NavArgsProvider extends it.
 */
public interface NavArgsBase extends NavArgsMarker {
}
