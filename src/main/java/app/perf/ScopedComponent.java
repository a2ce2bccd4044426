/*
 * A Scope subtype that adds no members of its own.
 */
package app.perf;

import app.scope.Scope;

public interface ScopedComponent extends Scope {
}
