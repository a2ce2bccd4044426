/*
 * Empty extension of kotlin.Function that adds no method to implement.
 */
package app.function;

import kotlin.Function;

public interface Function12 extends Function {
}
