/*
 * An Activity with no behaviour of its own beyond the platform defaults.
 */
package tech.torravel.purchases.presentation

import android.app.Activity

class PurchaseProcessingActivity : Activity()
