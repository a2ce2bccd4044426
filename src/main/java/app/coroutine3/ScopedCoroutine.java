/*
 * Abstract coroutine context element base that passes a null key to its superclass and shares one
 * static SharedCodecHelper instance.
 */
package app.coroutine3;

import app.media.SharedCodecHelper;

import kotlin.coroutines.AbstractCoroutineContextElement;

import Vb.O0_2;

public abstract class ScopedCoroutine extends AbstractCoroutineContextElement implements O0_2 {

    public static final SharedCodecHelper defaultInstance = new SharedCodecHelper();

    protected ScopedCoroutine() {
        super(null);
    }

}
