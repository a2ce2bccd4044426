package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.content
import app.theme.ThemeColors
import cyvinia.menstruationtracker.fertilityapp.R

/*
 * The parts of the payment intro's pages that their first-commit callers name and no file holds
 * (the grab-bag UiHelpers' page column, title and subtitle; the experts' card), written plainly.
 */

/** A page's parts down the page, closer together and scrolling where [shouldAdaptToSmallHeight] says the height is small. */
@Composable
fun HeightAdaptiveContainer(shouldAdaptToSmallHeight: () -> Boolean, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    val small = shouldAdaptToSmallHeight()
    Column(
        modifier.verticalScroll(rememberScrollState()),
        Arrangement.spacedBy(if (small) 12.dp else 24.dp),
        Alignment.CenterHorizontally,
        content,
    )
}

/** A page's title, smaller on a compact page. */
@Composable
fun Title(text: String, modifier: Modifier, isCompact: Boolean) {
    Text(text, modifier, ThemeColors.titleColor, if (isCompact) 22.sp else 28.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
}

/** A page's subtitle. */
@Composable
fun Subtitle(text: String, modifier: Modifier) {
    Text(text, modifier, ThemeColors.textSecondary, 16.sp, textAlign = TextAlign.Center)
}

/**
 * An expert's card (compiled form, as [ExpertsSectionContent] calls it): the photo, name,
 * specialty and description; a [highlighted] card carries the expert badge.
 */
fun ExpertCard(
    imageRes: Int,
    nameRes: Int,
    descRes: Int,
    specialtyRes: Int,
    highlighted: Boolean,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer.startRestartGroup(-1190385617)
    composerImpl.content {
        Column(
            modifier.background(ThemeColors.cardBackground, RoundedCornerShape(16.dp)).padding(12.dp),
            Arrangement.spacedBy(4.dp),
        ) {
            Image(painterResource(imageRes), null, Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
            if (highlighted) Image(painterResource(R.drawable.ic_expert_badge), null)
            Text(stringResource(nameRes), color = ThemeColors.titleColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(specialtyRes), color = ThemeColors.expertRole, fontSize = 12.sp)
            Text(stringResource(descRes), color = ThemeColors.textSecondary, fontSize = 12.sp)
        }
    }
    composerImpl.endRestartGroup()?.updateScope(ExpertCardLambda(imageRes, nameRes, descRes, specialtyRes, highlighted, modifier, changed, default))
}
