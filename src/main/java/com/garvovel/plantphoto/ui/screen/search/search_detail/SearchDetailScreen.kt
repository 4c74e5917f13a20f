/*
 * Renders the detail page for one searched plant as a scrolling column: a square cropped photo
 * with the title on a dark strip, the class and genus list, a premium card, a description panel,
 * and photometer and expert cards. A fixed header row with a back button and a search pill is
 * drawn on top of it. The screen holds no state of its own beyond the scroll position. Every
 * navigation goes out through onNavigate with a Screen route string, or through onNavigateUp. A
 * null entity still renders: the image model is null, the title and description become empty
 * strings, and only the class and genus list is left out.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.SearchPlantDetailEntity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorF5
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ClassGenusListView
import com.garvovel.plantphoto.ui.widget.PhotometerView
import com.garvovel.plantphoto.ui.widget.PlantExpertView
import com.garvovel.plantphoto.ui.widget.VipUnlockPremium

@Composable
fun SearchDetailScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    entity: SearchPlantDetailEntity?
) {
    // A Box draws its children in declaration order, so the header Row declared after the Column
    // paints over the scrolling content. Only the Row gets statusBarsPadding, so the photo starts
    // at the top edge of this Box, behind the header.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Padding placed after verticalScroll pads the scrolled content, not the viewport, so the
        // 30dp bottom gap appears only once the user scrolls to the end. rememberScrollState keeps
        // the offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This Box has no modifier, so it takes the size of the image; the gradient strip
            // aligns to the image's bottom edge.
            Box(

            ) {
                // fillMaxWidth with aspectRatio(1f) makes the photo square; on a 360dp-wide screen
                // it is 360dp tall. Crop fills that square by trimming the longer side of a
                // non-square photo.
                AsyncImage(
                    model = entity?.plantImage,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop,
                )
                // The 66dp strip fades from transparent to black at alpha 0x80, about half
                // opacity, so the white title stays readable over bright photos.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(66.dp)
                        .background(
                            brush = Brush.verticalGradient(listOf(Color.Transparent, Color(0x80000000)))
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = entity?.plantTitle ?: "",
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                end = 20.dp
                            ),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp,
                    )
                }
            }
            // ClassGenusListView takes a non-null entity, so it is emitted only when entity is
            // present; no placeholder takes its space.
            entity?.let {
                ClassGenusListView(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 10.dp,
                            end = 12.dp
                        ),
                    entity = it
                )
            }
            // The premium card is shown whether or not entity is null.
            VipUnlockPremium(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 10.dp,
                        end = 12.dp
                    ),
                onClick = {
                    onNavigate(Screen.VipScreen.route)
                }
            )
            // Modifier order matters here. The first padding acts as an outer margin, the rounded
            // background is drawn inside it, and the second padding insets the text within the
            // panel.
            Column(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 10.dp,
                        end = 12.dp,
                    )
                    .fillMaxWidth()
                    .background(
                        color = colorF5,
                        shape = RoundedCornerShape(
                            12.dp
                        )
                    )
                    .padding(
                        start = 12.dp,
                        top = 20.dp,
                        end = 12.dp,
                        bottom = 20.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.describe),
                    color = colorTextBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                // A null entity or null description leaves an empty Text, so the panel still shows
                // its heading.
                Text(
                    text = entity?.description ?: "",
                    modifier = Modifier
                        .padding(top = 10.dp),
                    color = color65,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp
                )
            }
            PhotometerView(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 10.dp
                    ),
                onClick = {
                    onNavigate(Screen.PhotometerScreen.route)
                }
            )
            // The trailing lambda goes to PlantExpertView as its click action. The route it opens
            // carries no plant data from entity.
            PlantExpertView(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 10.dp
                    )
            ) {
                onNavigate(Screen.QuestionDetailScreen.route)
            }
        }
        // The 28dp top padding is added after the status bar inset, and spacedBy puts 10dp between
        // the back icon and the search pill.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    start = 16.dp,
                    top = 28.dp,
                    end = 16.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // contentDescription is null, so accessibility services get no label for this back
            // control.
            Image(
                painter = painterResource(R.mipmap.ic_back_black),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable {
                        onNavigateUp()
                    }
            )
            // weight(1f) gives the pill all the row width left after the 40dp icon and the 10dp
            // gap. The pill only looks like a search field: it has no input, and tapping it calls
            // onNavigateUp, the same as the back icon.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(20.dp)
                    )
                    .weight(1f)
                    .clickable {
                        onNavigateUp()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The tint uses the same grey as the hint text below, so the icon and the text
                // match.
                Image(
                    painter = painterResource(R.mipmap.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(Color(0XFF898989))
                )
                Text(
                    text = stringResource(R.string.search_for_plants_here),
                    modifier = Modifier.padding(start = 12.dp),
                    color = Color(0XFF898989),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
