package app.calendar3;

import app.cycle.model.CycleDay;

import app.database.queries.ScreenComposables;

import app.ui.util.CoroutineScope;

import coroutine.Continuation;

import coroutines.SuspendLambda2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns a list of cycle days into calendar UI models; create passes the same captured list to each
 * new instance.
 */
public final class MapToDayItems extends SuspendLambda2 implements Function2 {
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
        ScreenComposables.throwIfFailure(obj);
        List list = this.items;
        // Presized to the list's size, or 10 when the argument is not a Collection.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            CycleDay it = (CycleDay) item;
            // Every item must be a CycleDay. The index shifts by one, so cycleIndex 0 is shown as
            // cycle 1. All four trailing flags start false.
            result.add(new CycleDayUiModel(it.date, it, it.cycleIndex + 1, it.phase, false, false, false, false));
        }
        return result;
    }
}
