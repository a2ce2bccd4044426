/*
 * Common base for the function kinds, adding nothing beyond CallableMember.
 */
package app.navigation.compose;

public interface FunctionBase extends CallableMember {
}
