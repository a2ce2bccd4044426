package chat3;

/** Base class for routes; the chat sends them as its actions. */
public abstract class RouteBase implements ChatAction {
    /**
     * May be null, as TabRoute.noneRoute shows. It is final and set only in the constructor.
     */
    public final String route;
    public RouteBase(String route) { this.route = route; }
}
