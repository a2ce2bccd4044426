package app.data.dao;

import base.BaseDao;

/**
 * Stores each resumed value and re-enters BaseDao.processItem with itself, passing null as
 * the second argument.
 */
public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public BaseDao database;
	public Object input;
	public Object result;
	public int label;
	public final BaseDao owner;

	public RepositoryContinuation(BaseDao resourceUtils, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.owner = resourceUtils;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Marks the state machine as resumed.
		this.label |= Integer.MIN_VALUE;
		return BaseDao.processItem(this.owner, null, this);
	}
}
