/*
 * Renders the diagnosis tab as one vertically scrolling column: a header with a history shortcut,
 * a large card that opens the camera in health-diagnosis mode, a horizontal strip of FAQ cards,
 * and an entry point for asking an expert. The view model is requested with MainActivity as its
 * owner, so it is shared at activity scope rather than tied to this screen. Tapping an FAQ card
 * writes faqSelectedIndex into that model before navigating to the FAQ detail route. Every
 * navigation goes through the onNavigate callback with route strings from Screen. The scroll state
 * is passed in by the caller, so it can outlive this composable and keep its position.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.PlantExpertView

/**
 * 诊断界面
 */
@Composable
fun DiagnosisScreen(
    onNavigate: (String) -> Unit,
    diagnosisScrollState: ScrollState,
    model: DiagnosisViewModel = hiltViewModel(LocalActivity.current as MainActivity)
) {
    // This reads the state once per composition. faqList and faqSelectedIndex below come from this
    // snapshot.
    val uiState = model.uiState.value
    // FAQ entries from the snapshot above; an empty list makes the strip below show content-less
    // items instead of cards.
    var data = uiState.faqList
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(diagnosisScrollState)
            .background(Color.White)
            .safeDrawingPadding()
            .padding(horizontal = 12.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row with the title on the left and the history icon pushed to the right by
        // SpaceBetween.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.diagnosis), color = colorTextBlack,
                fontSize = 16.sp, fontWeight = FontWeight(700), lineHeight = 19.sp
            )

            Image(
                painterResource(R.mipmap.ic_history),
                null, Modifier
                    .size(40.dp)
                    .clickable {
                        // The 40 dp history icon is the only tappable element in the header.
                        onNavigate(Screen.HistoryScreen.route)
                    }
            )

        }
        // The whole card is one click target, so taps on the illustration, the title or the green
        // photograph button all open the camera; the button has no handler of its own.
        Row(
            Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .clickable {
                    // The mode is passed as an extra path segment on the camera route, giving
                    // "<camera route>/HEALTH_DIAGNOSIS".
                    onNavigate(Screen.CameraScreen.route + "/HEALTH_DIAGNOSIS")
                }
                .background(
                    Color(0xFFE7EEEB), RoundedCornerShape(20.dp)
                )
                .border(1.dp, Color(0xFFDFEDE7), RoundedCornerShape(20.dp))
                .padding(start = 20.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left column stacks the tinted icon, the title and the photograph button; the
            // large illustration sits to its right.
            Column(Modifier.padding(top = 5.dp)) {
                Image(
                    painterResource(R.mipmap.ic_home_item_big_2_1),
                    null, Modifier
                        .padding(start = 10.dp)
                        .size(50.dp),
                    colorFilter = ColorFilter.tint(colorTextBlack)
                )

                Text(
                    stringResource(R.string.diagnosis),
                    Modifier.padding(start = 10.dp), color = colorTextBlack,
                    fontSize = 16.sp, fontWeight = FontWeight(700), lineHeight = 19.sp
                )

                // The button has a fixed size of 132 by 40 dp, so a longer translated label must
                // fit in that width next to the 24 dp icon.
                Row(
                    Modifier
                        .padding(top = 10.dp)
                        .size(132.dp, 40.dp)
                        .background(colorNormalGreen, RoundedCornerShape(10.dp)),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.mipmap.ic_diagnosis_photo),
                        null, Modifier.size(24.dp)
                    )
                    Text(
                        stringResource(R.string.photograph),
                        Modifier.padding(start = 6.dp),
                        color = Color.White,
                        fontSize = 12.sp, fontWeight = FontWeight(500), lineHeight = 14.sp
                    )
                }
            }


            // At 154 dp, this illustration is the tallest child and sets the height of the card
            // row.
            Image(
                painterResource(R.mipmap.ic_home_item_big_2_2),
                null, Modifier.size(154.dp)
            )

        }
        Text(
            stringResource(R.string.botaniq_tools),
            Modifier
                .padding(start = 8.dp, top = 30.dp), color = colorTextBlack,
            fontSize = 16.sp, fontWeight = FontWeight(700), lineHeight = 19.sp
        )

        // The strip's height is fixed at 140 dp, and each card fills it through fillMaxHeight, so
        // every card is 120 by 140 dp.
        LazyRow(
            Modifier
                .padding(top = 14.dp)
                .fillMaxWidth()
                .height(140.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // While the list is empty, five items with empty content are emitted, so nothing
            // visible is drawn for them.
            if (data.isEmpty()) {

                items(5) {
                }
            } else {
                // Titles are used as item keys, and lazy lists need unique keys, so two FAQ
                // entries with the same title cannot both be shown.
                itemsIndexed(data, key = { i, item -> item.title }) { index, item ->
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .width(120.dp)
                            .fillMaxHeight()
                            .background(Color(0xFFEBEBEB))
                            .clickable {
                                // The index is stored before navigating so that the detail route
                                // can find the selected entry in the shared model. It is the
                                // card's position in data: tapping the third card stores 2.
                                model.updateUiState {
                                    copy(faqSelectedIndex = index)
                                }
                                onNavigate(Screen.DiagnosisFAQDetailScreen.route)
                            }) {

                        // Coil loads item.image, and ContentScale.Crop fills the card's full box
                        // behind the caption, cutting off whatever overflows.
                        AsyncImage(
                            model = item.image, "", Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )

                        // The caption is pinned to the bottom 44 dp of the card over a mostly
                        // opaque white band (alpha 0xE6), and longer titles are cut to two lines
                        // with an ellipsis.
                        Text(
                            item.title, Modifier
                                .align(Alignment.BottomCenter)
                                .height(44.dp)
                                .fillMaxWidth()
                                .background(Color(0xE6FFFFFF))
                                .padding(7.dp)
                            ,
                            color = colorTextBlack, fontSize = 11.sp, fontWeight = FontWeight(500),
                            textAlign = TextAlign.Start,
                            lineHeight = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }

                }
            }


        }

        // The trailing lambda is this view's action, and it opens the question detail route.
        PlantExpertView(
            Modifier.padding(top = 20.dp)
        ) { onNavigate(Screen.QuestionDetailScreen.route) }

    }
}
