/*
 * Stores and reads chat rows through Room. Writes wrap the entity in a ContentSectionTask and run
 * it with CoroutinesRoom.execute inside a transaction; the task reaches back into this DAO for
 * insertAdapter or updateAdapter. Reads acquire a RoomSQLiteQuery on the chats table and hand it
 * to ContentItemQueryCallable, with kind 0 for the single lookup and 1 for the list.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import android.os.CancellationSignal;
import app.database.queries.InsertAdapter;
import kotlin.coroutines.Continuation;
import app.serialization2.LogListCodec;
import app.util3.ResourceUtils;
import chat.ChatEntity;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

public final class ContentDao extends ResourceUtils implements ChatQueries {

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final ChatEntityAdapter updateAdapter;

    public final LogListCodec converter = new LogListCodec();

    public ContentDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 7);
        // the delete adapter is created but not kept
        new ChatEntityAdapter(this, appDatabase, 0);
        this.updateAdapter = new ChatEntityAdapter(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, Continuation continuation) {
        // Kind 0 inserts and makes the suspended call resolve to the new row id as a Long.
        ContentSectionTask contentSectionTask = new ContentSectionTask(this, (ChatEntity) obj, 0);
        return androidx.room.CoroutinesRoom.execute(this.database, true, contentSectionTask, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, Continuation continuation) {
        // Kind 1 takes the updateAdapter path and yields Unit.INSTANCE.
        ContentSectionTask contentSectionTask = new ContentSectionTask(this, (ChatEntity) obj, 1);
        return androidx.room.CoroutinesRoom.execute(this.database, true, contentSectionTask, continuation);
    }

    @Override
    public final Object getChat(int id, Continuation<? super ChatEntity> continuation) {
        // The second argument to acquire is the count of ? placeholders, one here and zero in
        // observeChats.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE id = ?", 1);
        query.bindLong(1, id);
        // Runs outside a transaction; the CancellationSignal lets the query be interrupted when
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new ContentItemQueryCallable(this, query, 0), continuation);
    }

    @Override
    public final Flow<List<ChatEntity>> observeChats() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chats", 0);
        // The flow re-runs the query whenever Room reports a change to the chats table.
        return CoroutinesRoom.createFlow(database, false, new String[]{"chats"}, new ContentItemQueryCallable(this, query, 1));
    }
}
