package app.data.dao;

import java.util.concurrent.Callable;

import content.CourseDocumentRef;
import kotlin.Unit;
import r2.C_2;

public final class CourseDocumentJoinTask implements Callable {

    // 0 inserts the entity, any other value updates it
    private final int kind;

    private final CourseDocumentJoinDao owner;

    private final CourseDocumentRef entity;

    public CourseDocumentJoinTask(CourseDocumentJoinDao owner, CourseDocumentRef entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    /**
     * Insert returns the Long from insertAdapter.r and update returns Unit, so the two paths give
     * callers different result types.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                C_2 roomDatabase = this.owner.database;
                roomDatabase.c();
                try {
                    // q() is reached only when the insert returns normally. l() in finally runs
                    // either way, including when it throws.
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
