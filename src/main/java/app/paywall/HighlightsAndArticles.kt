/*
 * Builds a paywall section with a title chosen by the user's goal, a row of three illustrated
 * advice cards and a row of three article images with headline chips, each row with a circular
 * badge over it. AdaptiveContainer chooses the goal's pair of lists and passes them to
 * DailyAdvices and Articles inside HeightAdaptiveContainer. In each row, onSizeChanged writes item
 * widths in pixels into remembered state. The large item's width sets how far the outer items
 * slide inward (one eighth of it), and a side item's width places the badge (half of it). Every
 * list has three entries with the large item at index 1, which the index-based offsets and
 * Highlights rely on.
 */
package app.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.model2.PregnancyGoal
import app.picker.AutoSizeText
import app.picker.FontSizeRange
import app.theme.ThemeColors
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Puts the middle article's title on its own line, with the first and third titles side by side
 * below it, mirroring the image row. It reads indexes 0 to 2 directly, so a list shorter than
 * three throws IndexOutOfBoundsException.
 */
@Composable
internal fun Highlights(details: List<ArticleItemDetails>, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        Header(stringResource(details[1].titleRes))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            modifier = Modifier.fillMaxWidth()
        ) {
            Header(stringResource(details[0].titleRes))
            Header(stringResource(details[2].titleRes))
        }
    }
}

/**
 * A one-line chip whose text may size between 8 and 12 sp and is ellipsized if it still overflows.
 * Background comes before padding, so the padding sits inside the rounded colored shape.
 */
@Composable
private fun Header(text: String, modifier: Modifier = Modifier) {
    AutoSizeText(
        text = text,
        fontSizeRange = FontSizeRange(minFontSize = 8.sp, maxFontSize = 12.sp),
        modifier = modifier
            .background(ThemeColors.cardBackground, RoundedCornerShape(7.dp))
            .padding(horizontal = 4.dp, vertical = 3.dp),
        color = ThemeColors.titleColor,
        fontWeight = FontWeight.Bold,
        lineHeight = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * An 80 dp circular badge. The shadow is applied before the background, so both follow the same
 * CircleShape. The semi-transparent black is remembered, so recompositions reuse the same Color.
 */
@Composable
internal fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    val shadowColor = remember { Color.Black.copy(alpha = 0.5f) }
    Box(
        modifier = modifier
            .size(80.dp)
            .shadow(4.dp, CircleShape, ambientColor = shadowColor, spotColor = shadowColor)
            .background(MaterialTheme.colorScheme.surface, CircleShape)
    ) {
        AutoSizeText(
            text = text,
            fontSizeRange = FontSizeRange(minFontSize = 10.sp, maxFontSize = 12.sp),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .align(Alignment.Center),
            color = ThemeColors.titleColor,
            fontWeight = FontWeight.W900,
            textAlign = TextAlign.Center,
            lineHeight = 13.sp,
            maxLines = 3
        )
    }
}

/**
 * Draws a card image that fills the Box, with the title overlaid at the top start. The card has no
 * size of its own: the caller's modifier, such as weight plus aspectRatio in DailyAdvices, decides
 * it.
 */
@Composable
internal fun HighlightCard(details: HighlightItemDetails, modifier: Modifier = Modifier) {
    val titleRes = details.titleRes
    val itemSize = details.itemSize
    // Large cards get a 12 to 17 sp title range and the other sizes 8 to 12 sp. This remember has
    // no key, so the range is fixed at first composition for this call site.
    val titleFontSizeRange = remember {
        if (itemSize == ImageSize.Large) {
            FontSizeRange(minFontSize = 12.sp, maxFontSize = 17.sp)
        } else {
            FontSizeRange(minFontSize = 8.sp, maxFontSize = 12.sp)
        }
    }
    // The larger line height goes with the larger font range of Large cards.
    val lineHeight = if (itemSize != ImageSize.Large) 13.sp else 18.sp
    // Theme.Light selects the light onPrimary text color, and any other theme selects the dark
    // font color.
    val titleColor = if (details.textTheme == Theme.Light) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        ThemeColors.darkFontColor
    }
    // Padding depends on size, alignment and the extra-top flag. Example: a Small, End-aligned
    // card with textAdditionalPadding gets bottom 16, top 8+16=24, start 16 and end 8 dp. A Large,
    // Start-aligned card without the flag gets start 12, top 14, end 20 and bottom 14 dp.
    val textPadding = remember {
        val bottom = if (itemSize == ImageSize.Large) 14.dp else 16.dp
        val horizontal = if (itemSize == ImageSize.Large) 12.dp else 8.dp
        val trailing = if (itemSize == ImageSize.Small) 16.dp else 20.dp
        // Extra top space keeps the text clear of the card's upper edge
        val top = if (details.textAdditionalPadding) 8.dp + bottom else bottom
        val alignment = details.textAlignment
        PaddingValues(
            start = if (alignment == TextAlignment.End) 16.dp else horizontal,
            top = top,
            end = if (alignment == TextAlignment.Start) trailing else horizontal,
            bottom = bottom
        )
    }
    Box(modifier = modifier) {
        Image(
            painter = painterResource(details.imageRes),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.matchParentSize()
        )
        // The title can use up to four lines before ellipsizing, with autoSize enabled within
        // titleFontSizeRange.
        AutoSizeText(
            text = stringResource(titleRes),
            fontSizeRange = titleFontSizeRange,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(textPadding),
            color = titleColor,
            fontWeight = FontWeight.Black,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            autoSize = true
        )
    }
}

/**
 * Shows three square article images with headline chips below them. The badge is laid over the row
 * in the same Box, so it can overlap the images instead of taking its own space.
 */
@Composable
internal fun Articles(details: List<ArticleItemDetails>, isCompact: Boolean, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    val horizontalPadding = if (isCompact) 26.dp else 16.dp
    Box(modifier = modifier.fillMaxWidth().padding(horizontalPadding, 0.dp)) {
        // Holds a side image's measured width in pixels. titleOffset is half of it, converted with
        // the current density. Example: 300 px at density 2.0 gives 150 px, which is 75 dp.
        // Integer division drops any odd pixel.
        val sideItemWidth = remember { mutableStateOf(0) }
        val titleOffset by remember {
            derivedStateOf { with(density) { (sideItemWidth.value / 2).toDp() } }
        }
        Column {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                // Holds the large image's width in pixels. sideItemShift is one eighth of it in
                // dp. Example: 400 px at density 2.5 gives 50 px, which is 20 dp. It stays 0 until
                // the first measurement arrives.
                val largeItemWidth = remember { mutableStateOf(0) }
                val sideItemShift by remember {
                    derivedStateOf { with(density) { (largeItemWidth.value / 8).toDp() } }
                }
                // Index 0 moves right and index 2 moves left by the same amount, so both outer
                // images overlap the middle one.
                details.forEachIndexed { index, item ->
                    // The outer items are pulled towards the middle one
                    val offsetX = when (index) {
                        0 -> sideItemShift
                        2 -> -sideItemShift
                        else -> 0.dp
                    }
                    // The large image is raised 8 dp and drawn above its neighbors, so the
                    // overlapping side images pass beneath it.
                    val offsetY = if (item.itemSize == ImageSize.Large) (-8).dp else 0.dp
                    val zIndex = if (item.itemSize == ImageSize.Large) 1f else 0f
                    val painter = painterResource(item.imageRes)
                    // Keyed on item so each image keeps one stable callback across recompositions.
                    // Both side images write the same sideItemWidth, so the last one reported is
                    // used.
                    val onItemSized: (IntSize) -> Unit = remember(item) {
                        { size ->
                            if (item.itemSize == ImageSize.Large) {
                                largeItemWidth.value = size.width
                            } else {
                                sideItemWidth.value = size.width
                            }
                        }
                    }
                    // Weight 1 against 0.88 makes the large image wider, and aspectRatio 1 keeps
                    // every image square. offset moves the image without changing its measured
                    // size, so onSizeChanged reports the unshifted width.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .weight(if (item.itemSize == ImageSize.Large) 1f else 0.88f)
                            .aspectRatio(1f)
                            .offset(offsetX, offsetY)
                            .zIndex(zIndex)
                            .onSizeChanged(onItemSized)
                    )
                }
            }
            // Uses the same list as the images, so each chip lines up by index with its picture.
            // Lifting the block by 18 dp tucks the chips under the images' lower edge.
            Highlights(
                details = details,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-18).dp)
            )
        }
        // Starts at the Box's vertical center on the start side, then moves right by half a side
        // image's width.
        SectionTitle(
            text = stringResource(R.string.pi_1_articles_amount),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = titleOffset)
        )
    }
}

/**
 * Works like Articles but with HighlightCard items. The cards have a 3:4 portrait ratio, side
 * cards have a weight of 0.84, and the side cards are lifted instead of the large one.
 */
@Composable
internal fun DailyAdvices(details: List<HighlightItemDetails>, isCompact: Boolean, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    val horizontalPadding = if (isCompact) 30.dp else 20.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontalPadding, 0.dp)
    ) {
        val sideItemWidth = remember { mutableStateOf(0) }
        val titleOffset by remember {
            derivedStateOf { with(density) { (sideItemWidth.value / 2).toDp() } }
        }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp)
        ) {
            val largeItemWidth = remember { mutableStateOf(0) }
            val sideItemShift by remember {
                derivedStateOf { with(density) { (largeItemWidth.value / 8).toDp() } }
            }
            details.forEachIndexed { index, item ->
                // The outer cards are pulled towards the middle one
                val offsetX = when (index) {
                    0 -> sideItemShift
                    2 -> -sideItemShift
                    else -> 0.dp
                }
                // Side cards move up 10 dp while the large card stays level.
                val offsetY = if (item.itemSize == ImageSize.Large) 0.dp else (-10).dp
                val zIndex = if (item.itemSize == ImageSize.Large) 1f else 0f
                val onItemSized: (IntSize) -> Unit = remember(item) {
                    { size ->
                        if (item.itemSize == ImageSize.Large) {
                            largeItemWidth.value = size.width
                        } else {
                            sideItemWidth.value = size.width
                        }
                    }
                }
                // zIndex and offset are independent, so their order here does not change the
                // result, unlike in Articles where it is reversed.
                HighlightCard(
                    details = item,
                    modifier = Modifier
                        .weight(if (item.itemSize == ImageSize.Large) 1f else 0.84f)
                        .aspectRatio(0.75f)
                        .zIndex(zIndex)
                        .offset(offsetX, offsetY)
                        .onSizeChanged(onItemSized)
                )
            }
        }
        SectionTitle(
            text = stringResource(R.string.pi_1_daily_advices),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(x = titleOffset)
        )
    }
}

/**
 * Card data for the TrackCycle goal, ordered small, large, small to fit the index-based shifts.
 * Only the third card aligns its text to the end and asks for extra top padding.
 */
private val tcHighlights = listOf(
    HighlightItemDetails(R.string.pi_1_tc_highlight_1, R.drawable.pi_1_highlight_1_tc, ImageSize.Small, Theme.Dark, TextAlignment.Start, false),
    HighlightItemDetails(R.string.pi_1_tc_highlight_2, R.drawable.pi_1_highlight_2_tc, ImageSize.Large, Theme.Light, TextAlignment.Start, false),
    HighlightItemDetails(R.string.pi_1_tc_highlight_3, R.drawable.pi_1_highlight_3_tc, ImageSize.Small, Theme.Dark, TextAlignment.End, true)
)

/**
 * Same layout as the TrackCycle cards, except that the third card here uses light text.
 */
private val gpHighlights = listOf(
    HighlightItemDetails(R.string.pi_1_gp_highlight_1, R.drawable.pi_1_highlight_1_gp, ImageSize.Small, Theme.Dark, TextAlignment.Start, false),
    HighlightItemDetails(R.string.pi_1_gp_highlight_2, R.drawable.pi_1_highlight_2_gp, ImageSize.Large, Theme.Light, TextAlignment.Start, false),
    HighlightItemDetails(R.string.pi_1_gp_highlight_3, R.drawable.pi_1_highlight_3_gp, ImageSize.Small, Theme.Light, TextAlignment.End, true)
)

/**
 * Article data for the TrackCycle goal, with the single Large entry in the middle.
 */
private val tcArticles = listOf(
    ArticleItemDetails(R.string.pi_1_tc_article_1, R.drawable.pi_1_article_1_tc, ImageSize.Small),
    ArticleItemDetails(R.string.pi_1_tc_article_2, R.drawable.pi_1_article_2_tc, ImageSize.Large),
    ArticleItemDetails(R.string.pi_1_tc_article_3, R.drawable.pi_1_article_3_tc, ImageSize.Small)
)

/**
 * Article data used for every goal other than TrackCycle.
 */
private val gpArticles = listOf(
    ArticleItemDetails(R.string.pi_1_gp_article_1, R.drawable.pi_1_article_1_gp, ImageSize.Small),
    ArticleItemDetails(R.string.pi_1_gp_article_2, R.drawable.pi_1_article_2_gp, ImageSize.Large),
    ArticleItemDetails(R.string.pi_1_gp_article_3, R.drawable.pi_1_article_3_gp, ImageSize.Small)
)

/**
 * Only PregnancyGoal.TrackCycle selects the tc lists, and every other goal falls back to the gp
 * lists. Each choice is remembered per goal, so it is only re-picked when the goal changes.
 */
@Composable
fun AdaptiveContainer(
    userGoal: PregnancyGoal,
    isCompact: Boolean,
    shouldAdaptToSmallHeight: () -> Boolean
) {
    val calendarHighlights = remember(userGoal) {
        if (userGoal == PregnancyGoal.TrackCycle) tcHighlights else gpHighlights
    }
    val calendarArticles = remember(userGoal) {
        if (userGoal == PregnancyGoal.TrackCycle) tcArticles else gpArticles
    }

    // shouldAdaptToSmallHeight is passed on as a lambda, unevaluated, so HeightAdaptiveContainer
    // decides when to read it.
    HeightAdaptiveContainer(
        shouldAdaptToSmallHeight = shouldAdaptToSmallHeight,
        modifier = Modifier.fillMaxSize()
    ) {
        // The title, the advice cards and the articles are emitted in this order as the
        // container's content.
        Title(selectedGoal = userGoal, isCompact = isCompact)
        DailyAdvices(details = calendarHighlights, isCompact = isCompact)
        Articles(details = calendarArticles, isCompact = isCompact)
    }
}

/**
 * Chooses the title and subtitle string ids by goal, again treating any goal other than TrackCycle
 * as gp. It passes them to the text-taking Title overload and to Subtitle, which sit in a padded
 * column.
 */
@Composable
internal fun Title(selectedGoal: PregnancyGoal, isCompact: Boolean) {
    val (titleRes, subtitleRes) = remember(selectedGoal) {
        if (selectedGoal == PregnancyGoal.TrackCycle) {
            Pair(R.string.pi_1_tc_title, R.string.pi_1_tc_subtitle)
        } else {
            Pair(R.string.pi_1_gp_title, R.string.pi_1_gp_subtitle)
        }
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp, 0.dp)
    ) {
        Title(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            isCompact = isCompact
        )
        Subtitle(
            text = stringResource(subtitleRes),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
