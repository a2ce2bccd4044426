package app.scroll.capture;

import motion.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A [MotionDurationScale] whose scale factor is always zero.
 */
public final class NoOpContext implements MotionDurationScale {
    public static final NoOpContext INSTANCE = new NoOpContext();

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // Context operations delegate to shared helpers, so this behaves as a single context
        // element.
        return kotlin.coroutines.f_2.a(this, obj, function2);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.f_2.b(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.f_2.c(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // Passes the other context first, then this element.
        return kotlin.coroutines.f_2.d(coroutineContext, this);
    }

    @Override
    public final float getScaleFactor() {
        // Zero scale means any duration multiplied by it becomes zero.
        return 0.0f;
    }
}
