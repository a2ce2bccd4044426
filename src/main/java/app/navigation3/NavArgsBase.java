/*
 * Marker interface that only extends DirectionDestinationSpec and declares nothing itself.
 */
package app.navigation3;

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec;

public interface NavArgsBase extends DirectionDestinationSpec {
}
