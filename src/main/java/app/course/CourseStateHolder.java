/*
 * Builds one static value at class load from the TrailerButtonContent singleton, a fixed integer
 * and a false flag, and every later read shares it.
 */
package app.course;

// Holds the composable lambda wrapping TrailerButtonContent.
public abstract class CourseStateHolder {

    public static final f0.c_2 stateStore;

    static {
        TrailerButtonContent content = TrailerButtonContent.INSTANCE;
        Object unusedValue = f0.d_2.a;
        stateStore = new f0.c_2(771886127, content, false);
    }
}
