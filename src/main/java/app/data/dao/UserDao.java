/*
 * Writes CourseSubscription rows asynchronously through Room, with each write run as a
 * transactional callable on Room's transaction path. That callable reads this DAO's database,
 * insertAdapter and updateAdapter fields, so all three are assigned in the constructor before any
 * write can run.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import content.CourseSubscription;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Routes CourseSubscription writes through CourseReleaseCallable. Insert and update differ only
 * in the task kind they pass, 0 or 1.
 */
public final class UserDao extends ResourceUtils {

    //region Converters

    public final DateConverters converter = new DateConverters();

    //endregion

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final CourseReleaseWriter updateAdapter;

    public UserDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 13);
        new CourseReleaseWriter(this, appDatabase, 0);
        this.updateAdapter = new CourseReleaseWriter(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        // The cast fails with ClassCastException for any object that is not a CourseSubscription.
        CourseSubscription courseSubscription = (CourseSubscription) obj;
        CourseReleaseCallable task = new CourseReleaseCallable(this, courseSubscription, 0);
        // Passing true marks the work as a write transaction for Room.
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        CourseSubscription courseSubscription = (CourseSubscription) obj;
        CourseReleaseCallable task = new CourseReleaseCallable(this, courseSubscription, 1);
        // The call is the same as the insert path apart from the kind, so both writes share one
        // transaction setup.
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

}
