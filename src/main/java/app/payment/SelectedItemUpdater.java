/*
 * Suspend lambda that copies the item at the current index into the selected-item state. It
 * captures the item list and the two state holders. create clones it for each run, and
 * invokeSuspend does the update once and returns without suspending.
 */
package app.payment;

import state.MutableStateHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.ui.util.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.database.queries.ScreenComposables;
import app.billing2.SubscriptionData;
import coroutines.SuspendLambda2;

public final class SelectedItemUpdater extends SuspendLambda2 implements Function2 {
    /**
     * The index held in $index must be a valid position in this list.
     */
    public final List $items;
    public final MutableStateHolder $index;
    public final MutableStateHolder $selectedItem;

    public SelectedItemUpdater(List list, MutableStateHolder mutableStateHolder, MutableStateHolder mutableStateHolder2, Continuation continuation) {
        super(2, continuation);
        $items = list;
        $index = mutableStateHolder;
        $selectedItem = mutableStateHolder2;
    }

    @Override // coroutines.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        List list = $items;
        MutableStateHolder mutableStateHolder = $index;
        // Every new instance shares the same list and holders, so runs started from one instance
        // all write to the same state.
        return new SelectedItemUpdater(list, mutableStateHolder, $selectedItem, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast fails. After that it is unused.
        return ((SelectedItemUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override // coroutines.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is thrown before any state changes.
        ScreenComposables.throwIfFailure(obj);
        int intValue = ((Number) $index.getValue()).intValue();
        // For example, with items [monthly, yearly] and index 1, yearly is selected. An index
        // below 0 or not less than size makes List.get throw IndexOutOfBoundsException, and the
        // selection stays as it was.
        SubscriptionData subscriptionData = (SubscriptionData) $items.get(intValue);
        $selectedItem.setValue(subscriptionData);
        return Unit.a;
    }
}
