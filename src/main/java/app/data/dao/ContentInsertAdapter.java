package app.data.dao;

import java.util.List;

import app.data.model.ArticleEntity;
import app.data.model.CollectionContentCrossRef;
import app.data.model.ContentCollectionEntity;
import app.data.model.ContentSectionEntity;
import app.data.model.SectionContentCrossRef;
import app.serialization2.DateConverters;
import r2.j_2;
import tech.torravel.mia.data.database.AppDatabase;
import w2.i_2;

/**
 * Kind picks the table: 0 for section joins, 1 for collection joins, 2 for sections, 3 for
 * articles and any other value for collections. d() and m() must switch the same way so that each
 * SQL string gets its matching bindings.
 */
public final class ContentInsertAdapter extends j_2 {
    public final int kind;
    public final ContentPreviewLoader loader;

    public ContentInsertAdapter(ContentPreviewLoader loader, AppDatabase database, int kind) {
        super(database, 1);
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final String d() {
        switch (kind) {
            case 0:
                // OR IGNORE means a duplicate join row is skipped instead of failing the insert.
                return "INSERT OR IGNORE INTO `section_to_content_join` (`section_id`,`content_id`) VALUES (?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `collection_to_content_join` (`collection_id`,`content_id`) VALUES (?,?)";
            case 2:
                // OR REPLACE means a row with the same key is overwritten, so saving an entity
                // again replaces the stored one.
                return "INSERT OR REPLACE INTO `content_section_v2` (`section_id`,`section_type`,`section_title`,`index`,`sorting_content_ids`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `article` (`id`,`html`,`sync_time`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `content_collection` (`collection_id`,`collection_title`,`created_at`,`description`,`image_url`,`is_adult_content`,`is_paid`,`medical_expert_id`,`medical_expert_role`,`preview_image_url`,`preview_text_color`,`preview_title`,`title`,`type`,`updated_at`,`variant`,`sync_time`,`sorting_content_ids`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void m(i_2 statement, Object entity) {
        switch (kind) {
            case 0:
                {
                    SectionContentCrossRef crossRef = (SectionContentCrossRef) entity;
                    statement.v(1, crossRef.sectionId);
                    statement.v(2, crossRef.contentId);
                    return;
                }
            case 1:
                {
                    CollectionContentCrossRef crossRef = (CollectionContentCrossRef) entity;
                    statement.v(1, crossRef.collectionId);
                    statement.v(2, crossRef.contentId);
                    return;
                }
            case 2:
                {
                    ContentSectionEntity section = (ContentSectionEntity) entity;
                    statement.v(1, section.sectionId);
                    statement.v(2, section.type);
                    statement.v(3, section.sectionTitle);
                    statement.h0(4, section.index);
                    // The id list is stored as text through contentIdsConverter, and ContentQuery
                    // parses it back with the same converter, so format and parse must agree.
                    statement.v(5, loader.contentIdsConverter.format(section.sortingContentIds));
                    return;
                }
            case 3:
                {
                    ArticleEntity article = (ArticleEntity) entity;
                    statement.v(1, article.id);
                    statement.v(2, article.html);
                    loader.idList.getClass();
                    // A null sync time is bound through J(3). ContentQuery.loadArticle throws on a
                    // null sync_time, however, so such a row cannot be read back as an
                    // ArticleEntity.
                    Long syncTime = DateConverters.fromLocalDateTime(article.syncTime);
                    if (syncTime == null) {
                        statement.J(3);
                    } else {
                        statement.h0(3, syncTime);
                    }
                    return;
                }
            default:
                {
                    ContentCollectionEntity collection = (ContentCollectionEntity) entity;
                    statement.v(1, collection.collectionId);
                    statement.v(2, collection.collectionTitle);
                    statement.v(3, collection.createdAt);
                    statement.v(4, collection.description);
                    statement.v(5, collection.imageUrl);
                    // Booleans are stored as 1 or 0, and the reader treats any nonzero value as
                    // true.
                    statement.h0(6, (long) (collection.isAdultContent ? 1 : 0));
                    statement.h0(7, (long) (collection.isPaid ? 1 : 0));
                    String medicalExpertId = collection.medicalExpertId;
                    // Expert id and role are the only nullable text columns here. Null goes
                    // through J, and any other value goes through v.
                    if (medicalExpertId == null) {
                        statement.J(8);
                    } else {
                        statement.v(8, medicalExpertId);
                    }
                    String medicalExpertRole = collection.medicalExpertRole;
                    if (medicalExpertRole == null) {
                        statement.J(9);
                    } else {
                        statement.v(9, medicalExpertRole);
                    }
                    statement.v(10, collection.previewImageUrl);
                    statement.h0(11, collection.previewTextColor);
                    statement.v(12, collection.previewTitle);
                    statement.v(13, collection.title);
                    statement.v(14, collection.type);
                    statement.v(15, collection.updatedAt);
                    statement.v(16, collection.variant);
                    loader.idList.getClass();
                    Long syncTime = DateConverters.fromLocalDateTime(collection.syncTime);
                    if (syncTime == null) {
                        statement.J(17);
                    } else {
                        statement.h0(17, syncTime);
                    }
                    List sortingContentIds = collection.sortingContentIds;
                    statement.v(18, loader.contentIdsConverter.format(sortingContentIds));
                    return;
                }
        }
    }
}
