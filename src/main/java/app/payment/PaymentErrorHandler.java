/*
 * Flow collector whose errorKind, fixed in the constructor, picks what each emitted value
 * triggers. Kind 0 logs the throwable. For a BillingException it also shows a toast chosen by
 * response code. Any other kind ignores the value and restarts the app at MainActivity. Both paths
 * return Unit without suspending.
 */
package app.payment;

import android.content.Context;

import cyvinia.menstruationtracker.fertilityapp.R;

import kotlin.Unit;

import billing.error.BillingException;
import app.util3.AppHelpers;
import tech.torravel.mia.presentation.MainActivity;
import android.content.Intent;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PaymentErrorHandler implements FlowCollector {
    /**
     * Only 0 is special; every other value, negative ones included, takes the restart branch.
     */
    public final int errorKind;
    public final Context context;

    public PaymentErrorHandler(Context context, int kind) {
        this.errorKind = kind;
        this.context = context;
    }

    // Kind 0 shows a message for a billing error; any other kind opens the main screen.
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.errorKind;
        Context context = this.context;
        switch (kind) {
            case 0:
                Throwable th = (Throwable) obj;
                int messageRes;
                // A null value skips logging. It also fails the instanceof test below, so nothing
                // is shown.
                if (th != null) {
                    th.printStackTrace();
                }
                // Throwables that are not BillingException are only logged, with no toast.
                if (th instanceof BillingException) {
                    // The four connection-related codes share the no-connection text. For example,
                    // ITEM_UNAVAILABLE shows err_no_connection, and any code not listed falls to
                    // payment_failed.
                    switch (((BillingException) th).getBillingResponse()) {
                        case NETWORK_ERROR:
                        case SERVICE_UNAVAILABLE:
                        case ITEM_UNAVAILABLE:
                        case SERVICE_DISCONNECTED:
                            messageRes = R.string.err_no_connection;
                            break;
                        case ITEM_ALREADY_OWNED:
                            messageRes = R.string.payment_already_subscribed;
                            break;
                        default:
                            messageRes = R.string.payment_failed;
                            break;
                    }
                    AppHelpers.INSTANCE.showToast(context, messageRes);
                }
                return Unit.INSTANCE;
            default:
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the main screen
                // starts as the only activity. NEW_TASK also allows a start from a non-activity
                // context.
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return Unit.INSTANCE;
        }
    }
}
