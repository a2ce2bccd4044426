/*
 * Collects popup state updates for the profile screen and reports analytics according to the modal
 * variant held in signedInState. Kind 0 handles a closing popup: it clears the view model's modal
 * and tracks a close for the variant that was set. Any other kind reports a screen-load event
 * named after the variant. The emitted ModalBottomSheetValue only triggers the handler, because
 * the decision reads the state holder, not the emitted value.
 */
package app.flow3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.material.ModalBottomSheetValue;

import kotlin.coroutines.Continuation;

import java.util.Map;

import kotlin.Unit;

import profile.ModalVariant;

public final class ProfileSignInCollector implements FlowCollector {
    /**
     * 0 selects the close handling; any other value selects load tracking.
     */
    public final int kind;
    public final ProfileViewModel loader;
    /**
     * Read at each emission as the current ModalVariant, which may be null.
     */
    public final MutableState signedInState;

    public ProfileSignInCollector(ProfileViewModel profileViewModel, MutableState mutableStateHolder, int i) {
        this.kind = i;
        this.loader = profileViewModel;
        this.signedInState = mutableStateHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Both branches make the same call, and handleSignInState does the switching on kind. The
        // cast requires each emitted value to be a ModalBottomSheetValue.
        switch (this.kind) {
            case 0:
                return handleSignInState((ModalBottomSheetValue) obj);
            default:
                return handleSignInState((ModalBottomSheetValue) obj);
        }
    }

    public final Object handleSignInState(ModalBottomSheetValue popupState) {
        int i = this.kind;
        Map map = null;
        ProfileViewModel profileViewModel = this.loader;
        State state = this.signedInState;
        switch (i) {
            case 0:
                // The modal is cleared on every close, but the close is tracked only when a modal
                // variant is set.
                ModalVariant modalVariant = (ModalVariant) state.getValue();
                profileViewModel.getModal$fertilityapp().setValue(null);
                if (modalVariant != null) {
                    profileViewModel.trackProfileAction(modalVariant, "close");
                    break;
                }
                break;
            default:
                ModalVariant modalVariant2 = (ModalVariant) state.getValue();
                // A null variant tracks nothing.
                if (modalVariant2 != null) {
                    // EMAIL_SENT leaves the event name at this initial value and still reaches
                    // trackEvent.
                    String str = "";
                    switch (modalVariant2) {
                        case EMAIL_SENT:
                            break;
                        case SIGN_UP:
                            str = "signup_modal__scr__load";
                            break;
                        case SIGN_OUT:
                            str = "signout_popup__scr__load";
                            break;
                        default:
                            // Any ModalVariant constant not listed here throws instead of
                            // tracking.
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    Map mapQ = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("element_source", "profile"));
                    // The element_source map is attached only for SIGN_UP. SIGN_OUT, for example,
                    // tracks "signout_popup__scr__load" with null properties.
                    if (modalVariant2 == ModalVariant.SIGN_UP) {
                        map = mapQ;
                    }
                    profileViewModel.getAnalyticsManager().trackEvent(str, map);
                }
                break;
        }
        // Returns Unit directly, so this collector never suspends.
        return Unit.INSTANCE;
    }
}
