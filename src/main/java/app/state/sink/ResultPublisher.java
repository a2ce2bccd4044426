/*
 * Turns each published value into a CheckState and offers it to the repository. The state is
 * Matched with the collector's current value when shouldPublish accepts the value, and the shared
 * Unmatched otherwise.
 */
package app.state.sink;

import check.CheckState;
import check.Matched;
import check.Unmatched;

import sync.SyncCoroutine;
import sync.SyncProducer;
import sync.SyncRepository;

/**
 * Checks each value and sends the resulting state to the repository.
 */
public final class ResultPublisher {
    public final TipStateCollector shouldEmit;
    public final SyncRepository source;

    public ResultPublisher(TipStateCollector tipStateCollector, SyncRepository syncRepository) {
        this.shouldEmit = tipStateCollector;
        this.source = syncRepository;
    }

    public final void publish(Object obj) {
        TipStateCollector shouldEmit = this.shouldEmit;
        // currentValue is read only when the check passes.
        CheckState state = shouldEmit.shouldPublish(obj) ? new Matched(shouldEmit.currentValue()) : Unmatched.INSTANCE;
        // The repository is cast to SyncProducer, so any other implementation makes publish throw
        // ClassCastException.
        SyncCoroutine target = (SyncProducer) this.source;
        target.offer(state);
    }
}
