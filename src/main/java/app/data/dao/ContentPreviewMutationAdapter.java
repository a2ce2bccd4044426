package app.data.dao;

import tech.torravel.mia.data.database.AppDatabase;
import w2.i_2;
import r2.j_2;
import app.data.model.ContentPreview;

/**
 * Kind 0 deletes a preview by content_id. Any other kind rewrites all columns of the row with that
 * content_id.
 */
public final class ContentPreviewMutationAdapter extends j_2 {
    public final int kind;

    public ContentPreviewMutationAdapter(AppDatabase database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final String d() {
        switch (kind) {
            case 0:
                return "DELETE FROM `content_previews` WHERE `content_id` = ?";
            default:
                return "UPDATE OR ABORT `content_previews` SET `content_id` = ?,`type` = ?,`parameters` = ? WHERE `content_id` = ?";
        }
    }

    @Override
    public final void m(i_2 statement, Object entity) {
        switch (kind) {
            case 0:
                bind(statement, (ContentPreview) entity);
                return;
            default:
                // Both branches do the same thing because bind itself switches on kind.
                bind(statement, (ContentPreview) entity);
                return;
        }
    }

    public final void bind(i_2 s, ContentPreview v) {
        switch (kind) {
            case 0: {
                s.v(1, v.id);
                return;
            }
            default: {
                s.v(1, v.id);
                s.v(2, v.type);
                s.v(3, v.parameters);
                // The id is bound twice, as the new content_id and as the WHERE match, so an
                // update never changes a row's key.
                s.v(4, v.id);
                return;
            }
        }
    }
}
