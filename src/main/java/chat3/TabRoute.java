/*
 * Shared tab routes; noneRoute carries a null route string.
 */
package chat3;

/** Special tab roots. */
public final class TabRoute extends RouteBase {

    /**
     * No equals is defined, so routes compare by identity, and a new TabRoute with the same string
     * is not equal to these.
     */
    public static final TabRoute noneRoute = new TabRoute(null);
    public static final TabRoute chatbotTabRoute = new TabRoute("chatbot_tab");
    public static final TabRoute healthTrackerRoute = new TabRoute("health_tracker");
    public static final TabRoute homeScreenRoute = new TabRoute("home_screen");
    public static final TabRoute insightsRoute = new TabRoute("insights");

    public TabRoute(String route) {
        super(route);
    }
}
