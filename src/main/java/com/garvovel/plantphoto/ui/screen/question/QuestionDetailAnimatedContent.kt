/*
 * Draws a white card with rounded corners, 164 dp wide, holding two tappable rows separated by a
 * thin divider. The photo row's click handler is a LaunchMediaPicker built from the picker
 * launcher, the Matisse configuration and the view model. The camera row's handler is a
 * NavigateToSingleCamera built from onNavigate and the view model. Both handlers are passed as
 * ordinary click callbacks, and the composable itself holds no state.
 */
package com.garvovel.plantphoto.ui.screen.question

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack

import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an animated-visibility
 * content block.
 */
@Composable
internal fun AnimatedVisibilityScope.QuestionDetailAnimatedContent(
    mediaPickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>>,
    matisse: Matisse,
    viewModel: QuestionDetailViewModel,
    onNavigate: (String) -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(13.dp),
        shadowElevation = 1.dp,
    ) {
        // The background uses the same 13 dp corner radius as the Surface, so the white fill
        // follows the card's rounded outline.
        Column(
            modifier = Modifier
                .width(164.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(13.dp),
                )
        ) {
            // Because clickable comes before padding, the whole row, padding included, is the tap
            // target. The handler object is built again on every composition of this row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = LaunchMediaPicker(mediaPickerLauncher, matisse, viewModel))
                    .padding(horizontal = 17.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the label whatever width is left. That is 164 minus 34 dp of
                // horizontal padding minus the 22 dp icon, or 108 dp. A long label wraps instead
                // of pushing the icon off the card.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.photo),
                    fontSize = 17.sp,
                    color = colorTextBlack,
                    textAlign = TextAlign.Start,
                    lineHeight = 22.sp,
                )
                // The icon has a null content description, so accessibility services skip it and
                // the text beside it labels the row.
                Image(
                    painter = painterResource(id = R.mipmap.ic_chat_photo),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
            }
            // A 1 dp full-width divider between the two rows.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = Color(0x80111111))
            )
            // Uses the same layout as the photo row, but its click calls NavigateToSingleCamera.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = NavigateToSingleCamera(onNavigate, viewModel))
                    .padding(horizontal = 17.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.camera),
                    fontSize = 17.sp,
                    color = colorTextBlack,
                    textAlign = TextAlign.Start,
                    lineHeight = 22.sp,
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_chat_camera),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp)
                )
            }
        }

    }
}
