/*
 * Empty implementation of Defaults; Defaults.DEFAULT holds one shared instance of it.
 */
package app.net;

public final class NoOpHandler implements Defaults {
}
