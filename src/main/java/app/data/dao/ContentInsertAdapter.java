/*
 * Turns content rows into SQLite insert statements for Room's insertion adapter. One adapter class
 * serves five tables, and kind picks both the SQL text in createQuery and the matching binding in
 * bind, so the two switches must agree: kinds 0 and 1 write join rows, 2 sections, 3 articles and
 * any other value collections. Id lists and sync times are converted through the loader's codec
 * and date converters before binding, the same helpers ContentQuery uses to read them back.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import java.util.List;

import app.data.model.ArticleEntity;
import app.data.model.CollectionContentCrossRef;
import app.data.model.ContentCollectionEntity;
import app.data.model.ContentSectionEntity;
import app.data.model.SectionContentCrossRef;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Final, so createQuery and bind always read the same value for one adapter.
     */
    public final int kind;
    /**
     * Supplies the list codec and date converters used while binding.
     */
    public final ContentPreviewLoader loader;

    public ContentInsertAdapter(ContentPreviewLoader loader, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final String createQuery() {
        // Join tables use OR IGNORE, so a pair that conflicts with an existing row is skipped
        // without an error; entity tables use OR REPLACE, so a conflicting row is deleted and the
        // new one written.
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `section_to_content_join` (`section_id`,`content_id`) VALUES (?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `collection_to_content_join` (`collection_id`,`content_id`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `content_section_v2` (`section_id`,`section_type`,`section_title`,`index`,`sorting_content_ids`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `article` (`id`,`html`,`sync_time`) VALUES (?,?,?)";
            default:
                // Any kind other than 0 to 3 lands here; its 18 placeholders match the 18 binds in
                // the default branch of bind.
                return "INSERT OR REPLACE INTO `content_collection` (`collection_id`,`collection_title`,`created_at`,`description`,`image_url`,`is_adult_content`,`is_paid`,`medical_expert_id`,`medical_expert_role`,`preview_image_url`,`preview_text_color`,`preview_title`,`title`,`type`,`updated_at`,`variant`,`sync_time`,`sorting_content_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes are 1-based and follow the column order of the matching createQuery
        // string; each cast throws ClassCastException if the entity does not fit the kind.
        switch (kind) {
            case 0:
                {
                    SectionContentCrossRef crossRef = (SectionContentCrossRef) entity;
                    statement.bindString(1, crossRef.getSectionId());
                    statement.bindString(2, crossRef.getContentId());
                    return;
                }
            case 1:
                {
                    CollectionContentCrossRef crossRef = (CollectionContentCrossRef) entity;
                    statement.bindString(1, crossRef.getCollectionId());
                    statement.bindString(2, crossRef.getContentId());
                    return;
                }
            case 2:
                {
                    ContentSectionEntity section = (ContentSectionEntity) entity;
                    statement.bindString(1, section.getSectionId());
                    statement.bindString(2, section.getType());
                    statement.bindString(3, section.getSectionTitle());
                    statement.bindLong(4, section.getIndex());
                    // The id list is stored as one encoded string; loadSections reads it back with
                    // decodeList.
                    statement.bindString(5, loader.logListCodec.encodeList(section.getSortingContentIds()));
                    return;
                }
            case 3:
                {
                    ArticleEntity article = (ArticleEntity) entity;
                    statement.bindString(1, article.getId());
                    statement.bindString(2, article.getHtml());
                    // getClass() throws NullPointerException when the converters field is null,
                    // before the static conversion runs.
                    loader.dateConverters.getClass();
                    Long syncTime = DateConverters.fromLocalDateTime(article.getSyncTime());
                    // A null conversion result is stored as SQL NULL, since bindLong takes a
                    // primitive long.
                    if (syncTime == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindLong(3, syncTime);
                    }
                    return;
                }
            default:
                {
                    ContentCollectionEntity collection = (ContentCollectionEntity) entity;
                    statement.bindString(1, collection.getId());
                    statement.bindString(2, collection.getCollectionTitle());
                    statement.bindString(3, collection.getCreatedAt());
                    statement.bindString(4, collection.getDescription());
                    statement.bindString(5, collection.getImageUrl());
                    // Booleans are stored as integers: true binds 1, false binds 0, and
                    // loadCollection maps any non-zero value back to true.
                    statement.bindLong(6, (long) (collection.isAdultContent() ? 1 : 0));
                    statement.bindLong(7, (long) (collection.isPaid() ? 1 : 0));
                    // Expert id and role may be null and are bound as SQL NULL; the other text
                    // columns go straight to bindString.
                    String medicalExpertId = collection.getMedicalExpertId();
                    if (medicalExpertId == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, medicalExpertId);
                    }
                    String medicalExpertRole = collection.getMedicalExpertRole();
                    if (medicalExpertRole == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, medicalExpertRole);
                    }
                    statement.bindString(10, collection.getPreviewImageUrl());
                    statement.bindLong(11, collection.getPreviewTextColor());
                    statement.bindString(12, collection.getPreviewTitle());
                    statement.bindString(13, collection.getTitle());
                    statement.bindString(14, collection.getType());
                    statement.bindString(15, collection.getUpdatedAt());
                    statement.bindString(16, collection.getVariant());
                    loader.dateConverters.getClass();
                    Long syncTime = DateConverters.fromLocalDateTime(collection.getSyncTime());
                    if (syncTime == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindLong(17, syncTime);
                    }
                    List sortingContentIds = collection.getSortingContentIds();
                    // Encoded the same way as the section ids in kind 2, so one decoder reads both
                    // tables.
                    statement.bindString(18, loader.logListCodec.encodeList(sortingContentIds));
                    return;
                }
        }
    }
}
