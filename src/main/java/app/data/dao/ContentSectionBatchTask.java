package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import r2.C_2;
import w2.i_2;

/**
 * Runs list-based writes for ContentPreviewLoader. ids holds the entities or section ids that the
 * chosen kind needs.
 */
public final class ContentSectionBatchTask implements Callable {

    // 0 and the default insert the list, 1 inserts and returns the row ids, 2 deletes sections by id
    public final int kind;

    public final ContentPreviewLoader dao;

    public final List ids;

    public ContentSectionBatchTask(ContentPreviewLoader contentPreviewLoader, List list, int i) {
        this.kind = i;
        this.dao = contentPreviewLoader;
        this.ids = list;
    }

    /**
     * Covers kinds 0, 2 and the default. Kind 1 is handled in call() because it returns the
     * produced ids.
     */
    public final Unit executeVoid() {
        Unit unit;
        int i = this.kind;
        List list = this.ids;
        ContentPreviewLoader contentPreviewLoader = this.dao;
        switch (i) {
            case 0: {
                C_2 roomDatabase = contentPreviewLoader.database;
                roomDatabase.c();
                try {
                    contentPreviewLoader.collectionPreviews.q(list);
                    roomDatabase.q();
                    unit = Unit.a;
                    return unit;
                } finally {
                    roomDatabase.l();
                }
            }
            case 2: {
                // The statement text depends on the list size, with one placeholder per id. For
                // example, 3 ids need three placeholders inside the parentheses.
                StringBuilder builder = jd.a_2.x("DELETE FROM content_section_v2 WHERE section_id IN (");
                int size = list.size();
                Pb.w_2.h(size, builder);
                String sql = builder.append(")").toString();
                i_2 statement = contentPreviewLoader.database.e(sql);
                int index = 1;
                // Indexes run from 1 to size in list order, and the text must hold exactly that
                // many placeholders. A non-String element throws ClassCastException here.
                for (String sectionId : (List<String>) list) {
                    statement.v(index, sectionId);
                    index++;
                }
                C_2 roomDatabase = contentPreviewLoader.database;
                roomDatabase.c();
                try {
                    statement.C();
                    roomDatabase.q();
                    unit = Unit.a;
                    return unit;
                } finally {
                    roomDatabase.l();
                }
            }
            default: {
                C_2 roomDatabase = contentPreviewLoader.database;
                roomDatabase.c();
                try {
                    contentPreviewLoader.sectionPreviews.q(list);
                    roomDatabase.q();
                    unit = Unit.a;
                    return unit;
                } finally {
                    roomDatabase.l();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        ContentPreviewLoader contentPreviewLoader = this.dao;
        switch (i) {
            case 0:
                return executeVoid();
            case 1:
                C_2 roomDatabase = contentPreviewLoader.database;
                roomDatabase.c();
                try {
                    // Kind 1 returns the xb.c_2 produced for the whole list rather than Unit.a.
                    xb.c_2 rowIds = contentPreviewLoader.expertBindings.s(this.ids);
                    roomDatabase.q();
                    return rowIds;
                } finally {
                    roomDatabase.l();
                }
            // Kind 2 shares executeVoid with 0 and the default. The delete branch is chosen inside
            // it.
            case 2:
                return executeVoid();
            default:
                return executeVoid();
        }
    }
}
