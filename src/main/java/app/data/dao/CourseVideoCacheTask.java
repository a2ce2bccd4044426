package app.data.dao;

import java.util.concurrent.Callable;

import content.VideoPlayerCache;
import kotlin.Unit;
import r2.C_2;

public final class CourseVideoCacheTask implements Callable {

    // 0 inserts the entity, any other value updates it
    private final int kind;

    private final CourseVideoCacheDao owner;

    private final VideoPlayerCache entity;

    public CourseVideoCacheTask(CourseVideoCacheDao owner, VideoPlayerCache entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        // Kind 0 returns the row id as a Long from insertAdapter.r. Any other kind runs the update
        // and returns Unit.
        switch (this.kind) {
            case 0:
                C_2 roomDatabase = this.owner.database;
                roomDatabase.c();
                try {
                    // q() is reached only if the insert returns normally. l() in finally runs
                    // whether it returns or throws.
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
