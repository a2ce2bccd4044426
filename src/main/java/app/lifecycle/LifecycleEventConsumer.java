/*
 * Callback that, when invoked with a Composer and an Integer, renders the target's content again.
 * It passes the stored change flags with the lowest bit set.
 */
package app.lifecycle;

import compose.Composer;
import compose.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifecycleEventConsumer implements Function2 {
    public final int kind;
    public final ContentOwner target;
    public final int flags;

    public LifecycleEventConsumer(ContentOwner target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object value) {
        int kind = this.kind;
        ContentOwner target = this.target;
        int flags = this.flags;
        Composer composer = (Composer) composerArg;
        ((Integer) value).intValue();
        // Both branches make the same call, so the value of kind does not change the outcome.
        switch (kind) {
            default:
                // ORs in the lowest bit before passing the flags through updateChangedFlags.
                target.content(composer, ComposeUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 0:
                target.content(composer, ComposeUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
