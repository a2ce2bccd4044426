package state;

import app.flow2.AlphaAnimation;
import app.flow2.CalendarViewModel;
import app.flow2.ContentColor;
import app.flow2.ToggleColors;

import runtime.CompositionLocal;
import runtime.CompositionLocal2;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

import android.net.Uri;
import android.view.InputEvent;

import graphics.ColorUtils;

import coroutine.Continuation;

import request.LoadRequest;
import request.SubmitAllRequest;
import request.SubmitRequest;

/**
 * The members that R8 merged into ResourceSource: the UI kit's remembered toggle colours (a
 * compiled-form helper that nothing calls) and a copy of the ad-services measurement manager's
 * abstract API. Not compiled.
 */
public abstract class ResourceSourceMerged {

    // Bits 1, 2 and 8 of i select the default for the matching color argument
    public static ToggleColors colors(long containerColor, long contentColor, long selectedButtonContainerColor, Composer composer, int i) {
        // Every read below casts composer to ComposerImpl, so any other Composer fails with
        // ClassCastException.
        if ((i & 1) != 0) {
            CompositionLocal2 compositionLocal = AlphaAnimation.LOCAL;
            CalendarViewModel calendarViewModel = (CalendarViewModel) ((ComposerImpl) composer).consume(compositionLocal);
            containerColor = ((ColorUtils) calendarViewModel.accentState.getValue()).value;
        }
        if ((i & 2) != 0) {
            CompositionLocal2 compositionLocal2 = AlphaAnimation.LOCAL;
            CalendarViewModel analyticsViewModel1 = (CalendarViewModel) ((ComposerImpl) composer).consume(compositionLocal2);
            contentColor = ColorUtils.withAlpha(analyticsViewModel1.getForeground(), 0.6f);
        }
        // No bit of i overrides the background; it always comes from the theme.
        CompositionLocal2 compositionLocal3 = AlphaAnimation.LOCAL;
        CalendarViewModel analyticsViewModel2 = (CalendarViewModel) ((ComposerImpl) composer).consume(compositionLocal3);
        long backgroundColor = analyticsViewModel2.getBackground();
        if ((i & 8) != 0) {
            ComposerImpl composer1 = (ComposerImpl) composer;
            CalendarViewModel analyticsViewModel3 = (CalendarViewModel) composer1.consume(compositionLocal3);
            long foregroundColor = analyticsViewModel3.getForeground();
            CompositionLocal contentColorLocal = ContentColor.LOCAL;
            long contentColorValue = ((ColorUtils) composer1.consume(contentColorLocal)).value;
            CalendarViewModel analyticsViewModel4 = (CalendarViewModel) composer1.consume(compositionLocal3);
            if (analyticsViewModel4.isLight()) {
                androidx.compose.ui.graphics.a_2.s(contentColorValue);
            } else {
                androidx.compose.ui.graphics.a_2.s(contentColorValue);
            }
            // When bit 8 is set, the selected container default is the theme foreground at alpha
            // 0.38.
            selectedButtonContainerColor = ColorUtils.withAlpha(foregroundColor, 0.38f);
        }
        CompositionLocal contentColorLocal = ContentColor.LOCAL;
        ComposerImpl composer2 = (ComposerImpl) composer;
        long contentColorValue = ((ColorUtils) composer2.consume(contentColorLocal)).value;
        CalendarViewModel analyticsViewModel5 = (CalendarViewModel) composer2.consume(compositionLocal3);
        if (analyticsViewModel5.isLight()) {
            androidx.compose.ui.graphics.a_2.s(contentColorValue);
        } else {
            androidx.compose.ui.graphics.a_2.s(contentColorValue);
        }
        // The disabled color is containerColor at alpha 0.38, so it follows an overridden
        // containerColor too.
        long disabledColor = ColorUtils.withAlpha(containerColor, 0.38f);
        // The non-short-circuit | makes all five changed() calls run, keeping the composer's
        // recorded values in step.
        boolean dirty = composer2.changed(containerColor) | composer2.changed(contentColor) | composer2.changed(backgroundColor) | composer2.changed(selectedButtonContainerColor) | composer2.changed(disabledColor);
        Object localInt = composer2.rememberedValue();
        // A new ToggleColors is built only when an input changed or nothing is remembered yet;
        // otherwise the cached instance is returned.
        if (dirty || localInt == ComposerEmpty.EMPTY) {
            // The second, fourth and sixth arguments are fully transparent copies of the color
            // just before them.
            localInt = new ToggleColors(
                    backgroundColor,
                    ColorUtils.withAlpha(backgroundColor, 0.0f),
                    containerColor,
                    ColorUtils.withAlpha(containerColor, 0.0f),
                    selectedButtonContainerColor,
                    ColorUtils.withAlpha(selectedButtonContainerColor, 0.0f),
                    disabledColor,
                    containerColor,
                    contentColor,
                    selectedButtonContainerColor,
                    disabledColor
            );
            composer2.updateRememberedValue(localInt);
        }
        return (ToggleColors) localInt;
    }

    public abstract Object load(LoadRequest n, Continuation c);

    public abstract Object fetch(Continuation c);

    public abstract boolean isReady();

    public abstract Object open(Uri uri, Continuation c);

    public abstract Object submit(SubmitRequest c, Continuation c2);

    public abstract byte[] getBytes();

    public abstract Object handleEvent(Uri uri, InputEvent inputEvent, Continuation c);

    public abstract Object reset();

    public abstract Object submitAll(SubmitAllRequest d, Continuation c);


}
