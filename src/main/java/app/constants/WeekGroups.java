/*
 * Four constant read-only integer lists, built once at class load. Entries keep the order written,
 * so groupTwo is 28, 30, 29 and is not sorted.
 */
package app.constants;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WeekGroups {

    public static final List<Integer> groupOne = CollectionsKt.listOf(new Integer[]{5, 6, 7});

    public static final List<Integer> groupTwo = CollectionsKt.listOf(new Integer[]{28, 30, 29});

    public static final List<Integer> groupThree = CollectionsKt.listOf(new Integer[]{74, 109});

    public static final List<Integer> groupFour = CollectionsKt.listOf(new Integer[]{4, 43, 46, 48, 50, 57, 59, 72});

}
