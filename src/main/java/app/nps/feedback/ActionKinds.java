/*
 * Four distinct shared instances of an IntOffsetFactory subclass that adds no fields or methods.
 */
package app.nps.feedback;

import app.calendar.draw.IntOffsetFactory;

public final class ActionKinds extends IntOffsetFactory {
    public static final ActionKinds KIND_B = new ActionKinds();
    public static final ActionKinds KIND_C = new ActionKinds();
    public static final ActionKinds KIND_D = new ActionKinds();
    public static final ActionKinds KIND_E = new ActionKinds();
}
