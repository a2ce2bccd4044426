/*
 * Static composable lambdas for the subscription card: a title slot plus animated subtitle and
 * badge content. Each has its own fixed integer key and a false flag and is created when the class
 * loads.
 */
package app.payment;

import composable.ComposableLambda;
import composable.ComposableLambdaSupport;

public abstract class SubscriptionStyles {
    public static final ComposableLambda titleStyle;
    public static final ComposableLambda subtitleStyle;
    public static final ComposableLambda badgeStyle;

    static {
        PaywallSlot title = PaywallSlot.title;
        Object shared = ComposableLambdaSupport.shared;
        // Content objects are read from their holders before construction. Their constants must
        // already be set up when this runs.
        titleStyle = new ComposableLambda(119361322, title, false);
        PaywallAnimatedContent subtitle = PaywallAnimatedContent.subtitle;
        subtitleStyle = new ComposableLambda(1150501315, subtitle, false);
        PaywallAnimatedContent badge = PaywallAnimatedContent.badge;
        badgeStyle = new ComposableLambda(-880982488, badge, false);
    }
}
