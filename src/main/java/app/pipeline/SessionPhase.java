/*
 * Phase set of five fixed entries, Before, State, Monitoring, Engine and Receive, handed to
 * PhaseBase in that order, together with an on/off flag.
 */
package app.pipeline;

import app.base.PhaseBase;
import app.phases.PhaseEntry;

public final class SessionPhase extends PhaseBase {
    /**
     * The entries are static, so every SessionPhase instance shares the same five objects.
     */
    public static final PhaseEntry BEFORE = new PhaseEntry("Before", 5);

    public static final PhaseEntry STATE = new PhaseEntry("State", 5);

    public static final PhaseEntry MONITORING = new PhaseEntry("Monitoring", 5);

    public static final PhaseEntry ENGINE = new PhaseEntry("Engine", 5);

    public static final PhaseEntry RECEIVE = new PhaseEntry("Receive", 5);
    public final boolean enabled;

    public SessionPhase(boolean enabled) {
        super(new PhaseEntry[]{BEFORE, STATE, MONITORING, ENGINE, RECEIVE});
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
       return enabled;
    }
}
