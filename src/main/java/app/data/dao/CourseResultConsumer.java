/*
 * Wraps one of the DAO's relation-fetch methods as a Kotlin Function1 so it can be passed as a
 * callback. Kind 0 fetches experts, 1 lessons, 2 documents, 3 release subscriptions, and any other
 * kind video progress; each call fills the given ArrayMap in place and returns Unit.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CourseResultConsumer implements Function1 {

    public final int kind;
    public final CourseContentDaoImpl dao;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The argument must be an ArrayMap, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                dao.fetchMedicalExperts((androidx.collection.ArrayMap) p1);
                return Unit.INSTANCE;
            case 1:
                dao.fetchLessons((androidx.collection.ArrayMap) p1);
                return Unit.INSTANCE;
            case 2:
                dao.fetchDocuments((androidx.collection.ArrayMap) p1);
                return Unit.INSTANCE;
            case 3:
                dao.fetchReleaseSubscriptions((androidx.collection.ArrayMap) p1);
                return Unit.INSTANCE;
            default:
                dao.fetchVideoProgress((androidx.collection.ArrayMap) p1);
                return Unit.INSTANCE;
        }
    }

    public CourseResultConsumer(CourseContentDaoImpl courseContentDaoImpl, int n) {
        this.kind = n;
        this.dao = courseContentDaoImpl;
    }
}
