package app.data.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import s.f_2;

/**
 * Routes an f_2 to one of three ContentPreviewLoader loaders, chosen by kind.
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
        // The cast throws ClassCastException for any other argument type.
        f_2 arrayMap = (f_2) obj;
        switch (this.kind) {
            case 0:
                this.target.loadPreviewsForCollections(arrayMap);
                return Unit.a;
            case 1:
                this.target.loadExperts(arrayMap);
                return Unit.a;
            // Any kind other than 0 or 1 loads section previews.
            default:
                this.target.loadPreviewsForSections(arrayMap);
                return Unit.a;
        }
    }
}
