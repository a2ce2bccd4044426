/*
 * Anything that can report its list of attached annotations.
 */
package app.navigation.compose;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
