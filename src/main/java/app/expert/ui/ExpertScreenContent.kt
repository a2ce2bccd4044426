/*
 * Renders one text section in a layout picked by an integer kind: a headline row, a paragraph
 * block, or a title and subtitle beside a cropped image. The primary constructor takes the kind
 * directly, and the secondary one always builds the image layout. Only the image layout reads the
 * drawable id held in changed.
 */
package app.expert.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Kind 0 and 1 render [InfoRow] and [InfoBlock]; any other kind renders the
 * title, subtitle and the image whose drawable id is held in [changed].
 */
class ExpertScreenContent(
    private val title: String,
    private val changed: Int,
    private val kind: Int,
    private val subtitle: String
) {
    /**
     * Passes iconRes into changed and fixes kind to 2. For example, ExpertScreenContent(icon, "A",
     * "B") has title "A" and subtitle "B" and takes the else branch.
     */
    constructor(iconRes: Int, title: String, subtitle: String) : this(title, iconRes, 2, subtitle)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> InfoRow(title, subtitle)
            1 -> InfoBlock(title, subtitle)
            else -> {
                // The 24dp start padding matches the horizontal padding of the other kinds, while
                // the end side gets 16dp. The vertical 12dp is added on top as a second padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 16.dp)
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the text column all the width left after the fixed 110dp
                    // image and the 8dp gap.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        Text(
                            text = title,
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 16.sp,
                            lineHeight = 21.sp
                        )
                    }
                    // painterResource needs changed to be a real drawable id. Crop scales the
                    // image to fill the 110dp square and cuts off the overflow, and the null
                    // description leaves it out of accessibility.
                    Image(
                        painter = painterResource(changed),
                        contentDescription = null,
                        modifier = Modifier.size(110.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/** A headline and the line under it (kind 0). */
@Composable
private fun InfoRow(title: String, subtitle: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
        Text(text = title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A paragraph under its title; an empty title is left out (kind 1). */
@Composable
private fun InfoBlock(title: String, text: String) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Without a title, the 4dp spacing has nothing to separate, so the text starts right at
        // the block's top padding.
        if (title.isNotEmpty()) Text(text = title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
        Text(text = text, fontSize = 16.sp, lineHeight = 21.sp)
    }
}
