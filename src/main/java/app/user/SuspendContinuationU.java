/*
 * Keeps the state of ProfileSyncUseCase.syncProfile across its many suspensions. Fields hold
 * profile values already gathered (conceive time, pregnancy goal, cycle regularity, checkup
 * option, option answer, temperature unit, week start, prenatal supplement, DradarioType,
 * UserParams and a nullable Boolean), plus three int counters and two strings. Each later step can
 * then resume with everything collected so far.
 */
package app.user;

import app.cycle.model.ConceiveTime;
import app.model2.DradarioType;
import app.model2.CycleRegularity;
import app.model2.PregnancyGoal;
import app.model2.TemperatureUnit;
import app.model2.WeekStart;
import app.onboarding7.CheckupOption;
import app.onboarding7.OptionAnswer;
import app.onboarding7.PrenatalSupplement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationU extends ContinuationImpl {
    public String name;
    public Boolean enabled;
    public ProfileSyncUseCase store;
    public int attempt;
    public String tag;
    public ConceiveTime time;
    public PregnancyGoal window;
    public CycleRegularity range;
    public CheckupOption options;
    public OptionAnswer builder;
    public TemperatureUnit slot;
    public int retries;
    public UserParams planIndex;
    public WeekStart plan;
    public PrenatalSupplement settings;
    public DradarioType dradario;
    public Object result;
    public int label;
    public final ProfileSyncUseCase owner;
    public int index;

    public SuspendContinuationU(ProfileSyncUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so syncProfile restores all saved profile values and
        // continues at label instead of refetching them.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncProfile(null, this);
    }
}
