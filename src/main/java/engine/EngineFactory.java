/*
 * Creates an Engine, handing it a one-argument configuration function.
 */
package engine;

import kotlin.jvm.functions.Function1;

public interface EngineFactory {
    Engine createEngine(Function1 function1);
}
