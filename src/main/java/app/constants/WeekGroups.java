package app.constants;

import java.util.List;

import kotlin.collections.D_2;

public abstract class WeekGroups {

    /**
     * Each list is built once at load; order is kept as written, not sorted.
     */
    public static final List<Integer> groupOne = D_2.j(new Integer[]{5, 6, 7});

    public static final List<Integer> groupTwo = D_2.j(new Integer[]{28, 30, 29});

    public static final List<Integer> groupThree = D_2.j(new Integer[]{74, 109});

    public static final List<Integer> groupFour = D_2.j(new Integer[]{4, 43, 46, 48, 50, 57, 59, 72});

}
