/*
 * Builds one shared f0.c_2 when the class loads, wrapping the close-icon lambda instance with a
 * fixed integer and false.
 */
package app.flow4;

public abstract class FlowDefaults {
    public static final f0.c_2 gestureKeyComposableFactory;

    static {
        Object closeIconLambda = CloseIconLambda.INSTANCE.getInstance();
        Object obj = f0.d_2.a;
        gestureKeyComposableFactory = new f0.c_2(1388299939, closeIconLambda, false);
    }
}
