/*
 * Function member whose get reads a value from one argument.
 */
package app.navigation.compose;

import kotlin.jvm.functions.Function1;

public interface UnaryGetter extends FunctionBase, Function1 {
    Object get(Object v);
}
