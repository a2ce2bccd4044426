/*
 * Function type taking three Object arguments and returning an Object from invoke.
 */
package app.function;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object p1, Object p2, Object p3);
}
