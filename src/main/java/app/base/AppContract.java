/*
 * Declares an interface that adds nothing beyond what ServiceContainer declares.
 */
package app.base;

import app.provider.ServiceContainer;

public interface AppContract extends ServiceContainer {}
