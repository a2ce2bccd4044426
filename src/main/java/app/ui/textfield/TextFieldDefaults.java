/*
 * Holds three shared S0_2 specs and a suspend helper that moves an animatable to a target value.
 * The helper uses one of the specs or snaps straight to the target.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.content3.S0_2;

public abstract class TextFieldDefaults {
    public static final S0_2 filledAnimationSpec;
    public static final S0_2 focusedAnimationSpec;
    public static final S0_2 unfocusedAnimationSpec;

    static {
        v.z_2 curve = new v.z_2(0.4f, 0.0f, 0.6f, 1.0f);
        // Unlike the other two specs, this one takes app.content3.E_2.a instead of the local
        // curve. It is built from 120 and 2 like the unfocused spec.
        filledAnimationSpec = new S0_2(120, app.content3.E_2.a, 2);
        focusedAnimationSpec = new S0_2(150, curve, 2);
        unfocusedAnimationSpec = new S0_2(120, curve, 2);
    }

    // Picks a spec from the second interaction if present, else from the first; animates with it, or snaps when none fits.
    public static final Object animateBorderColor(v.e_2 animatable, float target, A.l_2 interaction, A.l_2 otherInteraction, Continuation continuation) {
        Object result;
        S0_2 spec = null;
        // otherInteraction takes priority: when it is non-null, interaction is never examined, and
        // each of the four matching kinds gets filledAnimationSpec.
        if (otherInteraction != null) {
            boolean isFirstKind = otherInteraction instanceof A.p_2;
            S0_2 defaultSpec = filledAnimationSpec;
            if (isFirstKind) {
                spec = defaultSpec;
            } else if (otherInteraction instanceof A.b_2) {
                spec = defaultSpec;
            } else if (otherInteraction instanceof A.i_2) {
                spec = defaultSpec;
            } else if (otherInteraction instanceof A.f_2) {
                spec = defaultSpec;
            }
        } else if (interaction != null) {
            boolean isFirstKind = interaction instanceof A.p_2;
            S0_2 defaultSpec = focusedAnimationSpec;
            if (isFirstKind) {
                spec = defaultSpec;
            } else if (interaction instanceof A.b_2) {
                spec = defaultSpec;
            } else if (interaction instanceof A.i_2) {
                // A.i_2 is the only kind on this branch that gets the unfocused spec. For example,
                // an A.i_2 interaction with otherInteraction null animates with the 120 spec on
                // the shared curve.
                spec = unfocusedAnimationSpec;
            } else if (interaction instanceof A.f_2) {
                spec = defaultSpec;
            }
        }
        // spec stays null when both interactions are null or when the chosen one is none of the
        // four kinds. The value then goes to the target through e without a spec.
        if (spec != null) {
            result = v.e_2.b(animatable, new b1.e_2(target), spec, null, continuation, 12);
            // A call that finishes without suspending yields Unit; otherwise the suspension marker
            // is returned unchanged, so the caller suspends too.
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return Unit.INSTANCE;
            }
        } else {
            result = animatable.e(new b1.e_2(target), continuation);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return Unit.INSTANCE;
            }
        }
        return result;
    }
}
