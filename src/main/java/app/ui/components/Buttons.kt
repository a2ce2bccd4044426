/*
 * Wraps Material 3 buttons in the app's shape, padding and colours. Several text and content
 * variants go through PrimaryTextButton to AnimatedButton, which turns the elevated flag into the
 * default elevation or none before calling Button. The filled app variants share one scheme: a
 * buttonPrimary container with onPrimary content, and the secondary pair when disabled.
 * ContentButton and OutlinedTextButton give an outlined look, and PlainTextButton a bare text one.
 * Padding is 24dp by 11dp by default, lowered to 9dp vertically for the icon and loading buttons.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
/**
 * Passes every argument straight to Button apart from elevated, so callers choose the colours,
 * border, shape and padding; the shape defaults to AppShapes.button.
 */
@Composable
fun AnimatedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    shape: Shape = AppShapes.button,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 11.dp),
    content: @Composable RowScope.() -> Unit
) {
    // elevated only decides whether the default elevation applies. When it is false, the button
    // has no elevation.
    val elevation = if (elevated) ButtonDefaults.buttonElevation() else null
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Unlike the other text buttons, this takes the elevation object itself, so a caller can pass
 * custom values or null for none; the shape is fixed to AppShapes.button and the text uses the
 * ambient style.
 */
@Composable
fun ElevatedTextButton(
    onClick: () -> Unit,
    text: String,
    elevation: ButtonElevation?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 11.dp)
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = AppShapes.button,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        content = { Text(text = text) }
    )
}

/**
 * A text-only front for AnimatedButton with the shape left at its default; unless the caller
 * passes colours, they are Material's default button colours from the colour scheme, not the app's
 * buttonPrimary.
 */
@Composable
fun PrimaryTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = false,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 11.dp),
    border: BorderStroke? = null
) {
    AnimatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevated = elevated,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        content = { Text(text = text) }
    )
}

/**
 * elevated defaults to true here, unlike PrimaryTextButton, so this button is elevated unless told
 * otherwise.
 */
@Composable
fun SecondaryTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 11.dp)
) {
    // The disabled container blends the secondary colour at 12% alpha over the surface colour, so
    // it is as opaque as the surface rather than see-through; the disabled text keeps 80% alpha
    // and fades only slightly.
    PrimaryTextButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        enabled = enabled,
        elevated = elevated,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.buttonSecondary,
            contentColor = AppColors.buttonSecondaryContent,
            disabledContainerColor = AppColors.buttonSecondary.copy(alpha = 0.12f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledContentColor = AppColors.buttonSecondaryContent.copy(alpha = 0.8f)
        ),
        contentPadding = contentPadding
    )
}

/**
 * In this overload the caller draws the inside, such as an icon, text or both; the colours are
 * fixed, with no parameter to override them.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 11.dp),
    content: @Composable RowScope.() -> Unit
) {
    // When disabled, the button switches to the secondary pair instead of fading the primary
    // colour, so a disabled action button looks like a secondary one.
    val colors = ButtonDefaults.buttonColors(
        containerColor = AppColors.buttonPrimary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = AppColors.buttonSecondary,
        disabledContentColor = AppColors.buttonSecondaryContent
    )
    AnimatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevated = elevated,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Same colours and defaults as the content overload, but it goes through PrimaryTextButton, so the
 * result matches passing a single Text to the other overload.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 11.dp)
) {
    PrimaryTextButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        enabled = enabled,
        elevated = elevated,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.buttonPrimary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = AppColors.buttonSecondary,
            disabledContentColor = AppColors.buttonSecondaryContent
        ),
        contentPadding = contentPadding
    )
}

/**
 * Takes text before onClick, unlike most buttons here; style defaults to the ambient text style at
 * the point where this is composed.
 */
@Composable
fun OutlinedTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current
) {
    ContentButton(
        onClick = onClick,
        modifier = modifier,
        content = { Text(text = text, style = style) }
    )
}

/**
 * Padding is fixed at 24dp by 11dp and there is no enabled parameter, so OutlinedButton's default
 * applies and this button is always enabled.
 */
@Composable
fun ContentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The transparent container leaves only the 1dp border, at 80% of primary, to outline the
    // button.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = AppShapes.button,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 11.dp),
        content = content
    )
}

/**
 * Reverses the filled look with a surface container and primary-coloured text, and is elevated by
 * default like SecondaryTextButton; its disabled colours use the same 12% and 80% blends, built
 * from primary.
 */
@Composable
fun TextActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = true
) {
    PrimaryTextButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        enabled = enabled,
        elevated = elevated,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                .compositeOver(MaterialTheme.colorScheme.surface),
            disabledContentColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
        )
    )
}

/**
 * Always draws the auto-mirrored forward arrow, which flips in right-to-left layouts; the icon has
 * no content description, so the button gives accessibility no label of its own.
 */
@Composable
fun IconActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = false
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = AppColors.buttonPrimary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = AppColors.buttonSecondary,
        disabledContentColor = AppColors.buttonSecondaryContent
    )
    // The vertical padding is 9dp instead of the usual 11dp, since the content is an icon rather
    // than text.
    val contentPadding = PaddingValues(horizontal = 24.dp, vertical = 9.dp)
    // The same elevation rule as AnimatedButton, repeated because this button calls Button
    // directly.
    val elevation = if (elevated) ButtonDefaults.buttonElevation() else null
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = AppShapes.button,
        colors = colors,
        elevation = elevation,
        contentPadding = contentPadding,
        content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null) }
    )
}

/**
 * The default vertical padding is 9dp, as in IconActionButton, and a 44dp minimum height is
 * appended after the caller's modifier.
 */
@Composable
fun LoadingButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevated: Boolean = false,
    isLoading: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 9.dp)
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = AppColors.buttonPrimary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = AppColors.buttonSecondary,
        disabledContentColor = AppColors.buttonSecondaryContent
    )
    // While loading, clicks are ignored but the button stays enabled, so it keeps its enabled
    // colors instead of switching to the disabled ones.
    AnimatedButton(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.heightIn(min = 44.dp),
        enabled = enabled,
        elevated = elevated,
        colors = colors,
        contentPadding = contentPadding,
        content = {
            if (isLoading) {
                // The spinner replaces the text at the indicator's default size, so while loading,
                // the content width follows the spinner rather than the label unless the modifier
                // fixes the size.
                CircularProgressIndicator()
            } else {
                Text(text = text)
            }
        }
    )
}

/**
 * TextButton has no container, so only the text in the theme's colour shows; the shape matters
 * only for the clipped press ripple.
 */
@Composable
fun PlainTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = AppShapes.button,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 11.dp),
        content = { Text(text = text) }
    )
}


/** A button across its row: outlined ([OutlinedTextButton]) or filled ([PrimaryTextButton]). */
@Composable
fun TextButtonRow(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, isOutlined: Boolean = false) {
    // The filled branch keeps PrimaryTextButton's defaults, so it gets Material's default colours
    // and no elevation; neither branch can be disabled from here.
    if (isOutlined) OutlinedTextButton(text, onClick, modifier) else PrimaryTextButton(onClick, text, modifier)
}
