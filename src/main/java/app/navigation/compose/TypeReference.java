/*
 * A type use: its classifier, its type arguments and whether it accepts null.
 */
package app.navigation.compose;

import java.util.List;

public interface TypeReference extends Annotated {

    Classifier getClassifier();

    List getArguments();

    boolean isMarkedNullable();
}
