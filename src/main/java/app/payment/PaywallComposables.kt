/*
 * Builds the plan-selection cards of the paywall: a loading placeholder card, a selectable plan
 * card with an optional discount badge, and a checkbox card. Selection state is owned by the
 * caller; each card receives a Boolean and a callback and only animates its border or background
 * toward the value it is given. All cards share itemSpacing as corner radius, and iconSize is the
 * plan-card height. The file-level opt-in covers the clickable material Surface overload that
 * PlanCard and CheckboxRow use.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.payment

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ThemeColors
import cyvinia.menstruationtracker.fertilityapp.R
import java.util.Locale

// Bordered card showing a loading placeholder in place of a plan
@Composable
fun PlanIcon(
    modifier: Modifier = Modifier
) {
    // Uses the unselected PlanCard border color but a 1 dp width, and takes its height from
    // skeletonContent.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(itemSpacing),
        border = BorderStroke(1.dp, Color(0xFFD1D1E7)),
        elevation = 0.dp,
        content = PaywallSlot.skeletonContent,
    )
}

// Selectable plan card with an optional discount badge in the top end corner
@Composable
fun PlanCard(
    periodText: String,
    title: String?,
    pricePerMonthText: String,
    selected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
    discountPercent: Int? = null
) {
    // Border color and width animate together when selected flips; the empty label only names the
    // animation for tooling.
    val borderColor by animateColorAsState(
        if (selected) MaterialTheme.colorScheme.primary else Color(0xFFD1D1E7),
        label = ""
    )
    val borderWidth by animateDpAsState(if (selected) 3.dp else 2.dp, label = "")

    // Fixing the Box height at iconSize (77 dp) lets the Surface fill it via matchParentSize; the
    // badge is drawn after the Surface, so it lies on top.
    Box(modifier.height(iconSize)) {
        Surface(
            onClick = onSelect,
            modifier = Modifier.matchParentSize(),
            shape = RoundedCornerShape(itemSpacing),
            border = BorderStroke(borderWidth, borderColor),
            elevation = 0.dp,
        ) {
            Column {
                Text(text = periodText)
                Spacer(Modifier.height(4.dp))
                // A null title adds no row, so the price follows the spacer directly.
                title?.let { Text(text = it) }
                Text(text = pricePerMonthText)
            }
        }
        // Any non-null value shows the badge, including 0.
        if (discountPercent != null) {
            // Only the top-end and bottom-start corners are rounded, matching the card's corner
            // radius. Padding comes before requiredHeight, so the 22 dp is the inner area and the
            // colored badge ends up 26 dp tall (22 + 1 + 3).
            Box(
                Modifier
                    .clip(RoundedCornerShape(topEnd = itemSpacing, bottomStart = itemSpacing))
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(start = 12.dp, top = 1.dp, end = 12.dp, bottom = 3.dp)
                    .requiredHeight(22.dp)
                    .align(Alignment.TopEnd)
            ) {
                // Locale.ROOT keeps uppercasing independent of the device locale, so letters such
                // as the Turkish dotted i do not change the result.
                Text(
                    text = stringResource(R.string.discount_save, discountPercent).uppercase(Locale.ROOT),
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// Clickable card that toggles its checked state; the background animates with it
@Composable
fun CheckboxRow(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val backgroundColor by animateColorAsState(
        if (checked) ThemeColors.selectedBackground else ThemeColors.unselectedBackground,
        label = ""
    )
    // A card click reports the negated value, and the Checkbox reports its own new value through
    // the same callback. Nothing changes locally, so the caller must pass the updated checked back
    // in. When enabled is false, both the card and the Checkbox ignore clicks.
    Surface(
        onClick = { onCheckedChange(!checked) },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(itemSpacing),
        color = backgroundColor,
        elevation = 0.dp,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
    }
}

/**
 * iconSize is the height of PlanCard and of the skeleton; itemSpacing is reused as the corner
 * radius of cards and badge.
 */
val iconSize = 77.dp
val itemSpacing = 16.dp
