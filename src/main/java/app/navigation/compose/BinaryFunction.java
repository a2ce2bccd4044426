/*
 * A callable member that can also be invoked as a two-argument function.
 */
package app.navigation.compose;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends FunctionBase, Function2 {
}
