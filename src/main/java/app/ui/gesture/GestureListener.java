/*
 * Adds no members beyond those of EndpointResolver.
 */
package app.ui.gesture;

import resolver.EndpointResolver;

public interface GestureListener extends EndpointResolver {
    // Marker interface
}
