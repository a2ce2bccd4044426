/*
 * Saved state for SymptomsCheckTask.computeNext, which takes only this object. task, record, date
 * and iterator keep its locals, so a walk through an Iterator can go on after the pause once the
 * delivered value is in result.
 */
package app.period.usecase;

import java.time.LocalDate;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import pregnancy2.OvulationRecord;

public final class ContinuationAdapterThree extends ContinuationImpl {
    public SymptomsCheckTask task;

    public OvulationRecord record;

    public LocalDate date;

    public Iterator iterator;

    public Object result;

    public int label;

    public final SymptomsCheckTask owner;

    public ContinuationAdapterThree(SymptomsCheckTask symptomValidationStep, Continuation continuation) {
        super(continuation);
        this.owner = symptomValidationStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
