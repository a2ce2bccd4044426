package app.calendar5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.theme.ThemeColors;
import app.util.TextUtils2;
import richtext.AnnotatedText;
import textstyle.ColorModifier;

/**
 * Provides default colours, normal text and a title taken from the pregnancy chance. Subclasses
 * must supply the label.
 */
public abstract class BaseWidgetStyle implements WidgetStyle {
    public final PregnancyChance chance;

    public BaseWidgetStyle(PregnancyChance pregnancyChance) {
        this.chance = pregnancyChance;
    }

    @Override
    public long getBackgroundColor() {
        return ThemeColors.DEFAULT_COLOR;
    }

    @Override
    public ColorModifier getTextStyle() {
        return ColorModifier.NORMAL;
    }

    /**
     * Returns null when showTitle is false; otherwise returns text from the chance's title
     * resource.
     */
    public AnnotatedText buildTitle(boolean showTitle, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // V is always matched by r(false), on both branches.
        composerImpl.V(-200812894);
        AnnotatedText annotatedText = showTitle ? new AnnotatedText(TextUtils2.getStringResource(this.chance.getTitleResId(), composerImpl), null, 6) : null;
        composerImpl.r(false);
        return annotatedText;
    }

    public abstract String buildLabel(Composer composer);

    /**
     * The default has no subtitle. It still makes the same V and r(false) calls as buildTitle.
     */
    public String buildSubtitle(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(172142777);
        composerImpl.r(false);
        return null;
    }
}
