/*
 * Room uses this adapter to delete or update rows of the chats table. createQuery picks the SQL by
 * kind, and bind fills that statement's placeholders from a ChatEntity, so the two methods must
 * agree on the kind. For kind 0, bind fills only placeholder 1, which matches the delete's single
 * id placeholder. For every other kind it fills all fourteen placeholders.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import chat.ChatEntity;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Kind 0 deletes the chats row with the entity's id; any other kind updates every column of it.
 * initialMessages is stored as the JSON list of the DAO's converter.
 */
public final class ChatEntityAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final ContentDao dao;

    public ChatEntityAdapter(ContentDao dao, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `chats` WHERE `id` = ?";
            default:
                // Placeholders 1 to 13 take the new column values in the listed order, and 14 is
                // the id to match. Both 1 and 14 come from the entity's id, so the row keeps its
                // key. OR ABORT makes SQLite abort the statement on a constraint conflict.
                return "UPDATE OR ABORT `chats` SET `id` = ?,`internalTitle` = ?,`imageUrl` = ?,`previewData` = ?,`type` = ?,`symptomId` = ?,`maxLevel` = ?,`title` = ?,`subtitle` = ?,`createdAt` = ?,`updatedAt` = ?,`articleId` = ?,`initialMessages` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ChatEntity entity = (ChatEntity) obj;
        statement.bindLong(1, entity.getId());
        if (kind == 0) {
            // The delete statement has one placeholder, so binding any higher index here would
            // fail.
            return;
        }
        statement.bindString(2, entity.getInternalTitle());
        bindNullable(statement, 3, entity.getImageUrl());
        bindNullable(statement, 4, entity.getPreviewData());
        statement.bindString(5, entity.getType());
        // symptomId may be null, so null is bound as SQL NULL rather than unboxed.
        if (entity.getSymptomId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getSymptomId());
        }
        statement.bindLong(7, entity.getMaxLevel());
        statement.bindString(8, entity.getTitle());
        bindNullable(statement, 9, entity.getSubtitle());
        statement.bindString(10, entity.getCreatedAt());
        bindNullable(statement, 11, entity.getUpdatedAt());
        bindNullable(statement, 12, entity.getArticleId());
        statement.bindString(13, dao.converter.encodeList(entity.getInitialMessages()));
        statement.bindLong(14, entity.getId());
    }

    /**
     * Null strings become SQL NULL because bindString rejects null on the platform's SQLite
     * statements.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
