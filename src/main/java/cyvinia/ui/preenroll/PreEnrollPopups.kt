/*
 * Shows a course pre-enroll offer in a modal bottom sheet laid over the caller's screen content.
 * While the sheet is open, the sheet body shows a centred title, the course preview image and an
 * action button. Tapping the button passes the displayed model back through onSubscribeClick. A
 * collector in the effect watches the sheet's visibility and reports each hide to the caller,
 * while showing and hiding stay with the caller's sheet state.
 */
package cyvinia.ui.preenroll

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content2.CoursePreviewUiModel
import app.pregnancy.ui.PreviewImage
import app.ui.LocalTypography
import app.ui.TextComposable
import app.ui.components.SecondaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.flow.drop

/**
 * One radius rounds both the sheet's top corners and all four corners of the preview image, so the
 * two stay visually consistent.
 */
private const val radius = 16f
val cornerShape = RoundedCornerShape(radius.dp)
val sheetShape = RoundedCornerShape(topStart = radius.dp, topEnd = radius.dp)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun subscribeBottomSheet(
    model: CoursePreviewUiModel,
    sheetState: ModalBottomSheetState,
    onSubscribeClick: (CoursePreviewUiModel) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Reports the sheet being hidden to the caller
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current visibility first, and drop(1) skips it, so a sheet that
        // starts hidden does not fire onDismiss. After that, each change to hidden calls it once.
        // The effect restarts only when a different sheetState is passed.
        snapshotFlow { sheetState.isVisible }
            .drop(1)
            .collect { visible ->
                if (!visible) onDismiss()
            }
    }

    // The sheet content is built here from model, so the click lambda always returns the model
    // that is currently shown. The elevation is zero, so the sheet casts no shadow.
    ModalBottomSheetLayout(
        sheetContent = {
            preEnrollPopupContent(
                model = model,
                onPreEnrollClick = { onSubscribeClick(model) },
            )
        },
        modifier = modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        content = content,
    )
}

@Composable
fun preEnrollPopupContent(
    model: CoursePreviewUiModel,
    onPreEnrollClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before the padding, so any size it sets includes the 16 dp side
    // and 40 dp vertical padding.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 40.dp),
    ) {
        TextComposable(
            text = stringResource(R.string.pre_enroll_to_course_popup_title),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleLarge,
        )

        Spacer(Modifier.height(16.dp))

        // Clipping with cornerShape rounds the image itself, not only a container around it.
        PreviewImage(
            previewImage = model.previewImage,
            modifier = Modifier
                .clip(cornerShape),
        )

        Spacer(Modifier.height(32.dp))

        SecondaryTextButton(
            onClick = onPreEnrollClick,
            text = stringResource(R.string.pre_enroll_to_course_action),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
