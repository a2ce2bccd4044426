package app.data.dao;

import app.util3.ResourceUtils;

/**
 * Stores each resumed value and re-enters ResourceUtils.processItem with itself, passing null as
 * the second argument.
 */
public final class RepositoryContinuation extends Cb.c_2 {
	public ResourceUtils database;
	public Object input;
	public Object result;
	public int label;
	public final ResourceUtils owner;

	public RepositoryContinuation(ResourceUtils resourceUtils, Ab.a_2 continuation) {
		this.owner = resourceUtils;
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Marks the state machine as resumed.
		this.label |= Integer.MIN_VALUE;
		return ResourceUtils.processItem(this.owner, null, this);
	}
}
