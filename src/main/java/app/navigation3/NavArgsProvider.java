package app.navigation3;

import navigation.NavArgsMarker;
import navigation.NavigationDirection;

/**
 * Combines NavArgsBase with the navigation markers and declares nothing itself.
 */
public interface NavArgsProvider extends NavArgsBase, NavArgsMarker, NavigationDirection {
}
