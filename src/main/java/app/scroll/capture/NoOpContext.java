/*
 * Coroutine context element with one shared instance that reports a motion duration scale of zero;
 * fold, get, minusKey and plus use the standard single-element defaults.
 */
package app.scroll.capture;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A [MotionDurationScale] whose scale factor is always zero.
 */
public final class NoOpContext implements MotionDurationScale {
    public static final NoOpContext INSTANCE = new NoOpContext();

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return CoroutineContext.Element.DefaultImpls.fold(this, obj, function2);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // Returns this element when the key is its own key, and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // Merges this element into the given context using the standard default merge.
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final float getScaleFactor() {
        // Compose reads a scale of zero as running animations with zero duration, so they jump
        // straight to their end state.
        return 0.0f;
    }
}
