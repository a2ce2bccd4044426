/*
 * Marks a callable member that can also be read with no arguments.
 */
package app.navigation.compose;

public interface Accessor extends NullaryGetter, FunctionBase {
}
