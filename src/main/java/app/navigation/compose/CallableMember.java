/*
 * Describes an invocable member: call takes positional arguments and callBy takes a map, next to
 * its parameters, return type and modifiers.
 */
package app.navigation.compose;

import java.util.List;
import java.util.Map;

public interface CallableMember extends Annotated {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    TypeReference getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
