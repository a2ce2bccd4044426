/*
 * Phase set of five fixed entries, Before, State, Transform, Render and Send, handed to PhaseBase
 * in that order; isEnabled returns the flag given to the constructor.
 */
package app.pipeline;

import app.base.PhaseBase;
import app.config.PhaseConfig;
import app.phases.PhaseEntry;

public final class StepPhase extends PhaseBase {
    public static final PhaseConfig CONFIG = new PhaseConfig(23, 0);

    /**
     * The static entries are shared by all instances, and they are separate objects from the
     * SessionPhase entries of the same names.
     */
    public static final PhaseEntry BEFORE = new PhaseEntry("Before", 5);

    public static final PhaseEntry STATE = new PhaseEntry("State", 5);

    public static final PhaseEntry TRANSFORM = new PhaseEntry("Transform", 5);

    public static final PhaseEntry RENDER = new PhaseEntry("Render", 5);

    public static final PhaseEntry SEND = new PhaseEntry("Send", 5);
    public final boolean enabled;

    public StepPhase(boolean includeDefaults) {
        super(new PhaseEntry[]{BEFORE, STATE, TRANSFORM, RENDER, SEND});
        enabled = includeDefaults;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
