package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.TimestampedIdEntity;
import kotlin.Unit;
import r2.C_2;

public final class UserSessionTask implements Callable {

    // 0 inserts the entity, any other value updates it
    private final int kind;

    private final UserSessionDao owner;

    private final TimestampedIdEntity entity;

    public UserSessionTask(UserSessionDao owner, TimestampedIdEntity entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        // Kind 0 returns the Long from insertAdapter.r. Any other kind returns Unit after the
        // update.
        switch (this.kind) {
            case 0:
                C_2 roomDatabase = this.owner.database;
                roomDatabase.c();
                try {
                    // q() follows the insert only if it returns normally. l() in finally runs on
                    // both paths, so a thrown exception still passes through l().
                    Long insertAndReturnId = this.owner.insertAdapter.r(this.entity);
                    roomDatabase.q();
                    return insertAndReturnId;
                } finally {
                    roomDatabase.l();
                }
            default:
                return runUpdate();
        }
    }

    private final Unit runUpdate() {
        C_2 database = this.owner.database;
        database.c();
        try {
            this.owner.updateAdapter.n(this.entity);
            database.q();
            return Unit.INSTANCE;
        } finally {
            database.l();
        }
    }
}
