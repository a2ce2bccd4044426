/*
 * Room data access for the content_previews table. Single-row writes are wrapped in
 * ContentWriteTask callables. Reads bind one string argument into a pooled RoomSQLiteQuery and
 * hand it to a QueryTask. Bulk inserts go through the insertion adapter. Every call suspends
 * through CoroutinesRoom.execute, with writes flagged to run inside a transaction. The int given
 * to each task selects which of its branches runs.
 */
package app.data.dao;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.database.queries.InsertAdapter;
import app.util3.ResourceUtils;
import app.data.model.ContentPreview;
import tech.torravel.mia.data.database.AppDatabase;

public final class ContentDao2 extends ResourceUtils implements ContentPreviewQueries {
    /**
     * Shared with ContentWriteTask, which opens and ends its transactions on this same database.
     */
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final ContentPreviewMutationAdapter updateAdapter;

    public ContentDao2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 8);
        // The variant-0 adapter is created but not kept.
        new ContentPreviewMutationAdapter(appDatabase, 0);
        // ContentWriteTask's non-insert branch passes entities to this variant-1 adapter through
        // handle.
        this.updateAdapter = new ContentPreviewMutationAdapter(appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        ContentPreview contentPreview = (ContentPreview) obj;
        // The cast throws ClassCastException for anything but a ContentPreview. Variant 0 inserts
        // the row and resumes the caller with the new id as a Long.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new ContentWriteTask(this, contentPreview, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        ContentPreview contentPreview = (ContentPreview) obj;
        // Variant 1 hands the preview to updateAdapter inside its own transaction and resumes with
        // Unit.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new ContentWriteTask(this, contentPreview, 1), continuation);
    }

    @Override
    public final Object getByType(String type, Continuation<? super List<ContentPreview>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_previews WHERE type=?", 1);
        // Placeholder indexes are 1-based, matching the argument count of 1 given to acquire.
        query.bindString(1, type);
        // Passing false runs the read outside a transaction; writes in this class pass true
        // instead.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryTask(this, query, 0), continuation);
    }

    @Override
    public final Object getByContentId(String contentId, Continuation<? super ContentPreview> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_previews WHERE content_id=?", 1);
        query.bindString(1, contentId);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryTask(this, query, 1), continuation);
    }

    @Override
    public final Object insertAll(List<ContentPreview> items, Continuation<? super Unit> continuation) {
        // The callable built by insertInTransaction is run with the transaction flag set.
        return CoroutinesRoom.execute(database, true, insertionAdapter.insertInTransaction(items), continuation);
    }
}
