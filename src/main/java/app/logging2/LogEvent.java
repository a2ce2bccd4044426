/*
 * Plain record of one appended call: its level, marker and argument array.
 */
package app.logging2;

import app.chat3.Marker;

public final class LogEvent implements TipStateCollector {
    public NavTypes level;
    public Marker marker;
    public Object[] args;
}
