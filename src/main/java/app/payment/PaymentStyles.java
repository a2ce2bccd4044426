/*
 * Static composable lambdas for paywall parts. Each pairs a PaywallSlot or PaywallAnimatedContent
 * constant with its own fixed integer key and a false flag. They are built once when the class
 * loads.
 */
package app.payment;

import composable.ComposableLambda;
import composable.ComposableLambdaSupport;

public abstract class PaymentStyles {
    public static final ComposableLambda headerStyle;
    public static final ComposableLambda priceStyle;
    public static final ComposableLambda buttonStyle;
    public static final ComposableLambda footerStyle;

    static {
        PaywallSlot header = PaywallSlot.header;
        Object shared = ComposableLambdaSupport.shared;
        // Each lambda needs a distinct key. Reusing one key for two fields would make them harder
        // to tell apart.
        headerStyle = new ComposableLambda(-260329860, header, false);
        PaywallAnimatedContent price = PaywallAnimatedContent.price;
        priceStyle = new ComposableLambda(1199020781, price, false);
        PaywallAnimatedContent button = PaywallAnimatedContent.button;
        buttonStyle = new ComposableLambda(-1829941232, button, false);
        PaywallSlot footer = PaywallSlot.footer;
        footerStyle = new ComposableLambda(-1050388591, footer, false);
    }
}
