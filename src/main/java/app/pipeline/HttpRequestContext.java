/*
 * Request view combining RequestBase and H_2 that exposes its coroutine context, URL spec, header
 * and attribute store.
 */
package app.pipeline;

import app.attributes.AttributeStore;
import app.http.RequestBase;
import app.http.RequestSpec;

import Sa.t_2;

import Vb.H_2;

import kotlin.coroutines.CoroutineContext;

public interface HttpRequestContext extends RequestBase, H_2 {
    @Override
    CoroutineContext f();

    RequestSpec getUrl();

    t_2 getHeader();

    AttributeStore getAttribute();
}
