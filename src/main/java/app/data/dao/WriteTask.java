package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.data.model.DateStatusEntity;
import r2.C_2;

/**
 * Kind 0 inserts the item and returns the insert adapter's Long. Any other kind deletes it and
 * returns Unit.
 */
public final class WriteTask implements Callable {
    public final int kind;
    public final ContentPreviewWriter owner;
    public final DateStatusEntity item;

    public WriteTask(ContentPreviewWriter owner, DateStatusEntity item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        DateStatusEntity item = this.item;
        ContentPreviewWriter owner = this.owner;
        switch (kind) {
            case 0: {
                C_2 database = owner.database;
                database.c();
                try {
                    Long result = owner.insertAdapter.r(item);
                    database.q();
                    return result;
                } finally {
                    // Runs even when the write throws. database.q() is reached only after a
                    // successful write.
                    database.l();
                }
            }
            default: {
                C_2 database = owner.database;
                database.c();
                try {
                    owner.deleteAdapter.n(item);
                    database.q();
                    return Unit.a;
                } finally {
                    database.l();
                }
            }
        }
    }
}
