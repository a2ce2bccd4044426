/*
 * A callable member that can be read through a one-argument get.
 */
package app.navigation.compose;

public interface MutableAccessor extends UnaryGetter, FunctionBase {
}
