package engine;

import app.ui.util.CoroutineScope;

import app.pipeline.EngineRequest;

import coroutine.Continuation;

import java.io.Closeable;
import java.util.Set;

/**
 * Executes requests as a coroutine scope and must be closed after use.
 */
public interface Engine extends CoroutineScope, Closeable {
    Object execute(EngineRequest engineRequest, Continuation continuation);

    Set getCapabilities();
}
