/*
 * Wraps one of three ContentPreviewLoader batch loaders as a Kotlin Function1, so it can be passed
 * where a one-argument callback is expected; kind is fixed at construction and picks the loader on
 * each invoke.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.collection.ArrayMap;

/**
 * Routes an ArrayMap to one of three ContentPreviewLoader loaders, chosen by kind.
 */
public final class ActionHandler implements Function1 {

    public final int kind;

    public final ContentPreviewLoader target;

    public ActionHandler(ContentPreviewLoader contentPreviewLoader, int i) {
        this.kind = i;
        this.target = contentPreviewLoader;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ArrayMap arrayMap = (ArrayMap) obj;
        switch (this.kind) {
            case 0:
                this.target.loadPreviewsForCollections(arrayMap);
                return Unit.INSTANCE;
            case 1:
                this.target.loadExperts(arrayMap);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, negatives included, lands on the sections loader.
            default:
                this.target.loadPreviewsForSections(arrayMap);
                return Unit.INSTANCE;
        }
    }
}
