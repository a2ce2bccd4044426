package app.data.dao;

import java.util.Iterator;

import app.util3.ResourceUtils;

/**
 * Stores each resumed value and re-enters ResourceUtils.processAll with itself, passing null as
 * the second argument.
 */
public final class ForEachContinuation extends Cb.c_2 {
	public ResourceUtils repository;
	public Iterator iterator;
	public Object result;
	public int label;
	public final ResourceUtils owner;

	public ForEachContinuation(ResourceUtils resourceUtils, Ab.a_2 continuation) {
		this.owner = resourceUtils;
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Marks the state machine as resumed.
		this.label |= Integer.MIN_VALUE;
		return ResourceUtils.processAll(this.owner, null, this);
	}
}
