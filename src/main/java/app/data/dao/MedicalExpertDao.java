/*
 * Writes and reads medical expert rows through Room. Writes wrap the entity in a MedicalExpertTask
 * run by CoroutinesRoom.execute in a transaction, and the task reaches this DAO's insertAdapter or
 * updateAdapter.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import kotlin.coroutines.Continuation;
import app.data.model.MedicalExpertEntity;
import app.util3.ResourceUtils;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

public final class MedicalExpertDao extends ResourceUtils implements MedicalExpertQueries {

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final MedicalExpertAdapter updateAdapter;

    public MedicalExpertDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 21);
        // the delete adapter is created but not kept
        new MedicalExpertAdapter(appDatabase, 0);
        this.updateAdapter = new MedicalExpertAdapter(appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, Continuation continuation) {
        // Kind 0 inserts and resolves to the new row id.
        MedicalExpertTask medicalExpertTask = new MedicalExpertTask(this, (MedicalExpertEntity) obj, 0);
        return androidx.room.CoroutinesRoom.execute(this.database, true, medicalExpertTask, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, Continuation continuation) {
        // Kind 2 falls to the task's default branch, which updates; kind 1 would insert instead.
        MedicalExpertTask medicalExpertTask = new MedicalExpertTask(this, (MedicalExpertEntity) obj, 2);
        return androidx.room.CoroutinesRoom.execute(this.database, true, medicalExpertTask, continuation);
    }

    /** Reads the row through the expert loader that collections and courses use. */
    @Override
    public final Object getByExpertId(String expertId, Continuation<? super MedicalExpertEntity> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, false, new android.os.CancellationSignal(), () -> {
            androidx.collection.ArrayMap<String, MedicalExpertEntity> experts = new androidx.collection.ArrayMap<>();
            // The map is seeded with the wanted id mapped to null, and the value left under that
            // key is returned, which stays null unless loadExperts replaces it.
            experts.put(expertId, null);
            ((AppDatabase) database).contentPreviewLoader().loadExperts(experts);
            return experts.get(expertId);
        }, continuation);
    }
}
