/*
 * Four-argument function type whose single method, named invoke2, returns an Object.
 */
package app.function;

import kotlin.Function;

public interface Function4 extends Function {
    Object invoke2(Object p1, Object p2, Object p3, Object p4);
}
