package app.data.dao;

import java.util.Iterator;

import base.BaseDao;

/**
 * Stores each resumed value and re-enters BaseDao.processAll with itself, passing null as
 * the second argument.
 */
public final class ForEachContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public BaseDao repository;
	public Iterator iterator;
	public Object result;
	public int label;
	public final BaseDao owner;

	public ForEachContinuation(BaseDao resourceUtils, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.owner = resourceUtils;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Marks the state machine as resumed.
		this.label |= Integer.MIN_VALUE;
		return BaseDao.processAll(this.owner, null, this);
	}
}
