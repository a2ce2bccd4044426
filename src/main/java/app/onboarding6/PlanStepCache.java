package app.onboarding6;

import composition.KeyedLambda;
import composition.KeyedLambdas;

public abstract class PlanStepCache {

    public static final KeyedLambda cacheEntry;

    static {
        PhaseTextContent phaseText = PhaseTextContent.INSTANCE;
        Object lock = KeyedLambdas.lock;
        // Built once at class load, so every use shares the same phase-text content.
        cacheEntry = new KeyedLambda(1514134906, phaseText, false);
    }
}
