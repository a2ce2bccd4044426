/*
 * Zero-argument function member exposing get and a runAction with no result.
 */
package app.navigation.compose;

import kotlin.jvm.functions.Function0;

public interface NullaryGetter extends FunctionBase, Function0 {
    void runAction();

    Object get();
}
