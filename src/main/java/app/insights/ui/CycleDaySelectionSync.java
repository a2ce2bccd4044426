/*
 * Coroutine body that syncs a selection with callbacks. For each index in selectedIndices it
 * fetches the entry at that index in items. If that entry is not already in selectedItems, it
 * reports it: through onMissingItem with the index when the entry is null, or through onNewItem
 * with the entry and index otherwise. Afterwards it rebuilds selectedItems from the indices, so a
 * later run reports only entries that were not selected before. All callbacks are read from their
 * State when the body runs.
 */
package app.insights.ui;

import app.ui.util.CoroutineScope;

import runtime.MutableStateHolder;
import runtime.State;

import kotlinx.collections.immutable.ImmutableList;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;

import coroutines.SuspendLambda;

import app.database.queries.ScreenComposables;

import highlight.HighlightPreview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.E_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CycleDaySelectionSync extends SuspendLambda implements Function2 {

    /**
     * The list that the selected indices point into.
     */
    public final ImmutableList items;

    public final State selectedIndices;

    /**
     * Holds the entries chosen on the previous run. It is compared against to find new ones, then
     * replaced at the end.
     */
    public final MutableStateHolder selectedItems;

    public final State onMissingItem;

    public final State onNewItem;

    public CycleDaySelectionSync(ImmutableList contentList, State state, MutableStateHolder mutableStateHolder, State state2, State state3, Continuation continuation) {
        super(2, continuation);
        this.items = contentList;
        this.selectedIndices = state;
        this.selectedItems = mutableStateHolder;
        this.onMissingItem = state2;
        this.onNewItem = state3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CycleDaySelectionSync(this.items, this.selectedIndices, this.selectedItems, this.onMissingItem, this.onNewItem, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CycleDaySelectionSync) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        float spacing = InsightsComposablesKt.spacing;
        // Report each selected index whose item was not selected before
        for (int i : (Iterable<Integer>) this.selectedIndices.getValue()) {
            CycleDaySelectionSync cycleDaySelectionSync = this;
            ImmutableList contentList = cycleDaySelectionSync.items;
            HighlightPreview item = (HighlightPreview) CollectionsKt.J(i, contentList);
            // A null already in selectedItems counts as contained, so an index that yields null is
            // reported only if no null was selected before.
            if (!((List) cycleDaySelectionSync.selectedItems.getValue()).contains(item)) {
                if (item == null) {
                    ((Function1) cycleDaySelectionSync.onMissingItem.getValue()).invoke(new Integer(i));
                } else {
                    ((Function2) cycleDaySelectionSync.onNewItem.getValue()).invoke(item, new Integer(i));
                }
            }
        }
        // Second pass, in index order: one entry per index, with null values and duplicates kept.
        // With indices [2, 0], the new list is [entry 2, entry 0].
        Iterable iterable = (Iterable) (List) this.selectedIndices.getValue();
        Collection collection = new ArrayList<>(E_2.p(iterable, 10));
        for (Number number : (Iterable<Number>) iterable) {
            collection.add((HighlightPreview) CollectionsKt.J(number.intValue(), this.items));
        }
        // Written only after every callback has run, so the callbacks see the old selection; an
        // empty index list yields an empty selection and no callbacks.
        this.selectedItems.setValue(collection);
        return Unit.INSTANCE;
    }
}
