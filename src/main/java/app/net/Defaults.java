/*
 * Interface whose only member is the shared DEFAULT constant, a NoOpHandler, which in turn
 * implements this interface.
 */
package app.net;

public interface Defaults {

    NoOpHandler DEFAULT = new NoOpHandler();


}
