/*
 * Maps each CourseTab ordinal to a case number: Lessons 1, Overview 2, Materials 3. For example,
 * Overview has ordinal 1 and reads mapping[1] = 2.
 */
package app.course;

// Ordinal lookup table for switch statements over CourseTab.
public abstract class CourseTabSwitchMap {

    public static final int[] $SwitchMap$app$course$CourseTab;

    static {
        int[] mapping = new int[CourseTab.values().length];
        // The error is swallowed, so a missing constant leaves its slot at 0 and class loading
        // does not fail.
        try {
            mapping[CourseTab.Lessons.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CourseTab.Overview.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CourseTab.Materials.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$course$CourseTab = mapping;
    }
}
