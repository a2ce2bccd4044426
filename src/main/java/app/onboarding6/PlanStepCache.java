/*
 * Holds one composable lambda, made once when the class loads, that wraps
 * PhaseTextContent.INSTANCE under a fixed integer key with tracking off, so every user shares it.
 */
package app.onboarding6;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlanStepCache {

    public static final ComposableLambda cacheEntry;

    static {
        PhaseTextContent phaseText = PhaseTextContent.INSTANCE;
        cacheEntry = ComposableLambdaKt.composableLambdaInstance(1514134906, false, phaseText);
    }
}
