package app.data.dao;

import Jd.a_2;
import app.data.model.MedicalExpertEntity;
import app.util3.ResourceUtils;
import r2.C_2;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Writes MedicalExpertEntity rows. loadChunk inserts and yields the row id, and flushChunk
 * updates.
 */
public final class MedicalExpertDao extends ResourceUtils {

    public final C_2 database;

    public final P2.b_2 insertAdapter;

    public final MedicalExpertAdapter updateAdapter;

    public MedicalExpertDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new P2.b_2(this, appDatabase, 21);
        // the delete adapter is created but not kept
        new MedicalExpertAdapter(appDatabase, 0);
        this.updateAdapter = new MedicalExpertAdapter(appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, a_2 continuation) {
        MedicalExpertTask medicalExpertTask = new MedicalExpertTask(this, (MedicalExpertEntity) obj, 0);
        return P3.b_2.m(this.database, medicalExpertTask, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, a_2 continuation) {
        // Kind 2 is not a named case in MedicalExpertTask, so it lands in the update branch of
        // execute(). Kind 1 would insert instead.
        MedicalExpertTask medicalExpertTask = new MedicalExpertTask(this, (MedicalExpertEntity) obj, 2);
        return P3.b_2.m(this.database, medicalExpertTask, continuation);
    }
}
