/*
 * Draws shimmering skeleton blocks shaped like a card list and a detail screen. RoundedSurface
 * puts LoadingList inside a Surface, and LoadingList stacks two LoadingCard skeletons on a tinted
 * background. LoadingDetails stands alone. Every block is a Spacer with the placeholder modifier
 * always switched on, so the shimmer never stops. The blocks share placeholderColor and the corner
 * shapes declared here.
 */
package app.course

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.CardShape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder

/**
 * Corner shapes for the skeleton blocks: the small one for text lines, the extra small one for the
 * thumbnail and the medium one for the button block.
 */
val roundedSmall = RoundedCornerShape(12.dp)

val roundedExtraSmall = RoundedCornerShape(8.dp)

val roundedMedium = RoundedCornerShape(14.dp)

// Faint tint shared by all skeleton blocks.
val placeholderColor = AppColors.Placeholder.copy(alpha = 0.1f)

@Composable
fun RoundedSurface(contentPadding: Dp, modifier: Modifier = Modifier) {
    Surface {
        // The padding is added to the caller's modifier before LoadingList adds its background, so
        // it leaves an untinted margin inside the Surface.
        LoadingList(modifier.padding(contentPadding))
    }
}

// Skeleton of a single card: a thumbnail with a title line, followed by four text lines.
@Composable
fun LoadingCard(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface, CardShape)
            .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier.padding(end = 3.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 110 by 66 dp thumbnail, so only the title line beside it changes with the
            // width.
            Spacer(Modifier.size(110.dp, 66.dp).placeholder(true, placeholderColor, roundedExtraSmall, PlaceholderHighlight.shimmer()))
            // The weight gives the title line the row width left after the thumbnail and the 16 dp
            // gap.
            Spacer(Modifier.weight(1f).height(16.dp).placeholder(true, placeholderColor, roundedSmall, PlaceholderHighlight.shimmer()))
        }
        repeat(4) {
            Spacer(Modifier.fillMaxWidth().height(12.dp).placeholder(true, placeholderColor, roundedSmall, PlaceholderHighlight.shimmer()))
        }
    }
}

// Skeleton of a detail screen: a large header block, text lines, a wide button and a row of chips.
@Composable
fun LoadingDetails(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // The weight makes the header take the height left over by the fixed-height rows, so its
        // size depends on the height the caller's modifier gives.
        Spacer(Modifier.fillMaxWidth().weight(1f).placeholder(true, placeholderColor, RectangleShape, PlaceholderHighlight.shimmer()))
        repeat(3) {
            Spacer(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(16.dp)
                    .placeholder(true, placeholderColor, roundedSmall, PlaceholderHighlight.shimmer())
            )
        }
        Spacer(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(54.dp)
                .placeholder(true, placeholderColor, roundedMedium, PlaceholderHighlight.shimmer())
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The three chips share the width equally: a 360 dp row loses 32 dp to padding and 28
            // dp to gaps, leaving 100 dp per chip.
            repeat(3) {
                Spacer(Modifier.weight(1f).height(16.dp).placeholder(true, placeholderColor, roundedSmall, PlaceholderHighlight.shimmer()))
            }
        }
    }
}

@Composable
fun LoadingList(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(placeholderColor, RectangleShape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(2) {
            LoadingCard()
        }
    }
}
