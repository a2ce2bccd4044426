package chat3;

/** Base class for routes. */
public abstract class RouteBase {
    /**
     * May be null, as TabRoute.noneRoute shows. It is final and set only in the constructor.
     */
    public final String route;
    public RouteBase(String route) { this.route = route; }
}
