/*
 * Coroutine body that turns a list of CycleDay objects into CycleDayUiModel items, one per day and
 * in the same order. create builds a fresh instance over the captured list for each run, invoke
 * starts that instance with the scope and continuation, and invokeSuspend does the mapping without
 * suspending.
 */
package app.calendar3;

import app.cycle.model.CycleDay;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapToDayItems extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    public MapToDayItems(List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    @NotNull
    public Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new MapToDayItems(this.items, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((MapToDayItems) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the resumed value carries a failure, before any mapping starts.
        ResultKt.throwOnFailure(obj);
        List list = this.items;
        // Presizes the result to the list's size when it is a collection, otherwise to 10.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            // Any element that is not a CycleDay makes this cast throw ClassCastException.
            CycleDay it = (CycleDay) item;
            // The cycle index is shifted by one, so index 0 becomes 1; the four trailing flags all
            // start false.
            result.add(new CycleDayUiModel(it.getDate(), it, it.getCycleIndex() + 1, it.getPhase(), false, false, false, false));
        }
        return result;
    }
}
