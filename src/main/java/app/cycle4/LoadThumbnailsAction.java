package app.cycle4;

import kotlin.ResultKt;
import android.content.Context;
import app.analytics.AnalyticsTracker;
import app.model.ItemEntry;
import app.ui.util.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import imaging.EnqueueJob;
import imaging.ImageLoaderCore;
import imaging.request.CacheMode;
import imaging.request.LoadRequest;
import imaging.request.RequestBuilder;
import imaging.size.FixedSizeResolver;
import imaging.size.PixelDimension;
import imaging.size.TargetSize;
import kotlin.Unit;
import kotlin.collections.E_2;
import kotlin.jvm.functions.Function2;
import math.MathUtils;

import java.util.ArrayList;

/**
 * Requests an image for every stored item at one fixed square size. Runs once and returns Unit.
 */
public final class LoadThumbnailsAction extends SuspendLambda implements Function2 {
    public final MainViewModel owner;

    public LoadThumbnailsAction(MainViewModel mainviewmodel, Continuation continuation) {
        super(2, continuation);
        owner = mainviewmodel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadThumbnailsAction(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // Each invoke builds a fresh instance through create and starts it with Unit as the
        // incoming result.
        return ((LoadThumbnailsAction) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MainViewModel viewModel = owner;
        ArrayList items = viewModel.itemListStorage.getItems();
        ArrayList arraylist = new ArrayList(E_2.p(items, 10));
        for (ItemEntry entry : (ArrayList<ItemEntry>) items) {
            arraylist.add(entry.imageUrl);
        }
        ImageLoaderCore loader = viewModel.imageLoaderProvider.get();
        Context context = viewModel.context;
        // Converts 56dp to pixels: a density of 2.75 gives 154.0, so every image is requested at
        // 154×154.
        float f = 56F * context.getResources().getDisplayMetrics().density;
        int i = MathUtils.roundToInt(f);
        // Request each image at a 56dp square size
        for (String url : (ArrayList<String>) arraylist) {
            RequestBuilder builder = new RequestBuilder(context);
            builder.data = url;
            builder.cachePolicy = CacheMode.DISABLED;
            builder.enabled = Boolean.FALSE;
            // Width and height are both i, so every request is square whatever the image's own
            // shape.
            TargetSize size = new TargetSize(new PixelDimension(i), new PixelDimension(i));
            builder.sizeResolver = new FixedSizeResolver(size);
            builder.prepare();
            LoadRequest request = builder.build();
            EnqueueJob job = new EnqueueJob(loader, request, null);
            // Each job goes to loader.scope. The loop moves on to the next URL right after
            // launching it.
            AnalyticsTracker.launch(loader.scope, null, job, 3);
        }
        return Unit.INSTANCE;
    }
}
