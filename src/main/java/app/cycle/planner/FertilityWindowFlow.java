/*
 * Combines a value and a boolean flag into a screen state for one of three owners, chosen by
 * variant: an intake-week view model, a purchase tracker or a cycle details view model. invoke
 * casts its three arguments, copies them into a new instance with the same variant and owner, and
 * runs invokeSuspend on that instance at once. invokeSuspend reads value and enabled back and
 * builds the result without suspending. Both methods cast billingManager to the variant's type, so
 * a variant paired with the wrong owner throws ClassCastException.
 */
package app.cycle.planner;

import kotlin.ResultKt;
import app.viewmodel.LoadingViewModel;

import app.cycle.model.Cycle;
import app.cycle.model.CycleDay;
import app.cycle.model.CycleDayType;

import app.cycle3.FullOvulationState;
import app.cycle3.SingleOvulationState;

import app.function.Function3;


import app.payment.PaymentFlowViewState;
import app.payment.PaymentState;
import app.payment.PaymentSuccessResult;
import app.payment.PurchaseTracker;

import calendar.screen.CycleDetailsViewModel;
import calendar.summary.CycleSummary;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.time.LocalDate;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;

/**
 * A [SuspendLambda] that combines a flow value with a boolean flag into a view state.
 * The [variant] selects which view model the state is built for.
 *
 * @property billingManager The view model that builds or supplies the state.
 */
public final class FertilityWindowFlow extends SuspendLambda implements Function3 {

    /**
     * First argument of invoke, whose runtime type depends on variant: Integer for 0, PaymentState
     * for 1, Cycle otherwise.
     */
    public Object value;
    /**
     * Second argument of invoke, unboxed from Boolean; a null there throws NullPointerException on
     * unboxing.
     */
    public boolean enabled;
    /**
     * 0 and 1 pick their own branches, and any other value takes the default branch in both invoke
     * and invokeSuspend.
     */
    public final int variant;

    public final LoadingViewModel billingManager;

    /**
     * The arity 3 passed to super matches the three parameters of invoke, the last being the
     * continuation.
     */
    public FertilityWindowFlow(final LoadingViewModel loadingViewModel, final Continuation continuation, final int variant) {
        super(3, continuation);
        this.variant = variant;
        this.billingManager = loadingViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        LoadingViewModel billingManager = this.billingManager;
        // Each branch writes into a fresh instance rather than into this one, so this instance's
        // value and enabled stay unchanged across calls.
        switch (variant) {
            case 0: {
                Integer integer = (Integer) obj;
                boolean booleanValue = (Boolean) obj2;
                Continuation continuation = (Continuation) obj3;
                FertilityWindowFlow flow = new FertilityWindowFlow((IntakeWeekViewModel) billingManager, continuation, 0);
                flow.value = integer;
                flow.enabled = booleanValue;
                return flow.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                PaymentState paymentState = (PaymentState) obj;
                boolean booleanValue = (Boolean) obj2;
                Continuation continuation = (Continuation) obj3;
                FertilityWindowFlow flow = new FertilityWindowFlow((PurchaseTracker) billingManager, continuation, 1);
                flow.value = paymentState;
                flow.enabled = booleanValue;
                return flow.invokeSuspend(Unit.INSTANCE);
            }
            // Any variant other than 0 or 1 lands here, and the new instance is given variant 2.
            default: {
                Cycle cycle = (Cycle) obj;
                boolean booleanValue = (Boolean) obj2;
                Continuation continuation = (Continuation) obj3;
                FertilityWindowFlow flow = new FertilityWindowFlow((CycleDetailsViewModel) billingManager, continuation, 2);
                flow.value = cycle;
                flow.enabled = booleanValue;
                return flow.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        int variant = this.variant;
        LoadingViewModel billingManager = this.billingManager;
        switch (variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows if suspendResult is a failure result; the invoke path
                // always passes Unit, which goes straight through.
                ResultKt.throwOnFailure(suspendResult);
                Integer value = (Integer) this.value;
                boolean enabled = this.enabled;
                // Hands the Integer and the flag to the intake-week view model, which builds the
                // state.
                return ((IntakeWeekViewModel) billingManager).buildState(value, enabled);
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(suspendResult);
                PaymentState paymentState = (PaymentState) this.value;
                boolean enabled = this.enabled;
                boolean isSuccess = paymentState instanceof PaymentSuccessResult;
                // The third argument is true when no purchase is required or the payment already
                // succeeded; for example, requiresPurchase true with a non-success state gives
                // false.
                return new PaymentFlowViewState(paymentState, enabled, !((PurchaseTracker) billingManager).requiresPurchase || isSuccess);
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(suspendResult);
                Cycle cycle = (Cycle) this.value;
                boolean enabled = this.enabled;
                // The window is shown only when the flag is on and the cycle is not past; in every
                // other case, and when there is no fertile window or ovulation day, control falls
                // through to SingleOvulationState.
                boolean showWindow = enabled && !cycle.isPast;
                if (showWindow && cycle.hasFertileWindow) {
                    CycleDay ovulationDay = cycle.ovulationDay;
                    if (ovulationDay != null) {
                        CycleSummary summary = CycleDetailsViewModel.createSummary(cycle);
                        List days = cycle.days;
                        // First fertile day before ovulation.
                        Iterator iterator = days.iterator();
                        CycleDay firstDay;
                        // Scans forward to the first day typed FertilityBeforeOvu; a cycle with
                        // hasFertileWindow set but no such day throws NoSuchElementException here.
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            firstDay = (CycleDay) iterator.next();
                        } while (firstDay.type != CycleDayType.FertilityBeforeOvu);
                        // Last fertile day after ovulation.
                        ListIterator listIterator = days.listIterator(days.size());
                        CycleDay lastDay;
                        // Walks backward from the end, so the match is the last FertilityAfterOvu
                        // day; for days typed Before, Before, ovulation, After, After, the window
                        // runs from the first day to the fifth.
                        do {
                            if (!listIterator.hasPrevious()) {
                                throw new NoSuchElementException("List contains no element matching the predicate.");
                            }
                            lastDay = (CycleDay) listIterator.previous();
                        } while (lastDay.type != CycleDayType.FertilityAfterOvu);
                        LocalDate startDate = firstDay.date;
                        LocalDate endDate = lastDay.date;
                        // Holds the start and end dates, both taken from days that matched the
                        // scans above.
                        Pair window = new Pair<>(startDate, endDate);
                        LocalDate ovulationDate = ovulationDay.date;
                        return new FullOvulationState(summary, window, ovulationDate);
                    }
                }
                // Reached when the window is hidden or absent, or when the ovulation day is null;
                // only the summary is carried.
                CycleSummary summary = CycleDetailsViewModel.createSummary(cycle);
                return new SingleOvulationState(summary);
            }
        }
    }
}
