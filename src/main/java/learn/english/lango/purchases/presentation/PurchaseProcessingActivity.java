/*
 * An empty Activity subclass that declares no members or callbacks.
 */
package learn.english.lango.purchases.presentation;

import android.app.Activity;

public final class PurchaseProcessingActivity extends Activity {}
