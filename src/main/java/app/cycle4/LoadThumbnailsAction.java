/*
 * Preloads one image per conflict entry from the symptom repository as a coroutine body. invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit. invokeSuspend collects
 * the entries' image URLs, converts 56dp to pixels using the display density, and enqueues a
 * square, non-memory-cached request per URL on a newly built loader. It returns Unit straight away
 * and never waits for any image to load.
 */
package app.cycle4;

import kotlin.ResultKt;
import android.content.Context;
import app.model.ItemEntry;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class LoadThumbnailsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SymptomLogRepository owner;

    public LoadThumbnailsAction(SymptomLogRepository mainviewmodel, Continuation continuation) {
        // The 2 is the lambda's arity: it takes a coroutine scope and a continuation.
        super(2, continuation);
        owner = mainviewmodel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming value is ignored; each new copy carries only the owner.
        return new LoadThumbnailsAction(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((LoadThumbnailsAction) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj holds a failure, so the body runs only on a successful start.
        ResultKt.throwOnFailure(obj);
        SymptomLogRepository viewModel = owner;
        List<ItemEntry> items = viewModel.getSymptomRepository().getConflicts();
        // Sized to the entry count; an empty conflict list gives an empty list and no requests at
        // all.
        ArrayList arraylist = new ArrayList(items.size());
        for (ItemEntry entry : items) {
            arraylist.add(entry.getImage());
        }
        ImageLoader loader = viewModel.getImageLoaderFactory().newImageLoader();
        Context context = viewModel.getContext();
        // At density 2.75 this gives 56 × 2.75 = 154.0, which roundToInt turns into 154 pixels.
        float f = 56F * context.getResources().getDisplayMetrics().density;
        int i = MathKt.roundToInt(f);
        // Request each image at a 56dp square size
        for (String url : (ArrayList<String>) arraylist) {
            // Width and height are both i, so every request is square whatever the image's own
            // shape. Each request is only enqueued; the loop moves on to the next URL right away.
            ImageRequest request = new ImageRequest.Builder(context).data(url)
                    .memoryCachePolicy(CachePolicy.DISABLED).allowHardware(false).size(i).build();
            loader.enqueue(request);
        }
        return Unit.INSTANCE;
    }
}
