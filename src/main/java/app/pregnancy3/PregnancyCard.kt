/*
 * Renders a centered vertical card with a remotely loaded image from the view state's imageUrl,
 * then a title and a subtitle, separated by fixed spacers. Only imageUrl is read from the state.
 * The text and colors of both lines come from the caller.
 */
package app.pregnancy3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun PregnancyCard(
  state: ViewState,
  padding: Float,
  titleColor: Color,
  title: String,
  subtitleColor: Color,
  subtitle: String,
) {
  Column(
    modifier = Modifier.padding(horizontal = 24.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Spacer(modifier = Modifier.height(25.dp))
    // The padding parameter sets both the width and height of the image in dp. ContentScale.Fit
    // keeps the whole image visible inside that square without cropping it.
    AsyncImage(
      model = ImageRequest
        .Builder(LocalContext.current)
        .data(state.imageUrl)
        .build(),
      contentDescription = null,
      modifier = Modifier.size(padding.dp),
      contentScale = ContentScale.Fit,
    )
    Spacer(modifier = Modifier.height(7.dp))
    Text(
      text = title,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodyLarge.copy(color = titleColor, fontWeight = FontWeight.SemiBold)
    )
    Spacer(modifier = Modifier.height(6.dp))
    Text(
      text = subtitle,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodyLarge.copy(color = subtitleColor)
    )
    Spacer(modifier = Modifier.height(32.dp))
  }
}
