/*
 * Seven-argument function type whose last parameter is typed Number and the rest Object.
 */
package app.function;

import kotlin.Function;

public interface Function7 extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Number p7);
}
