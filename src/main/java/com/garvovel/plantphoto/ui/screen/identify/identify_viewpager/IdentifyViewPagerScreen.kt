/*
 * Shows a swipeable detail view of identification results, with one page per entry in the
 * identifyDetailListWithOld list held by an activity-scoped LoadingViewModel and a row of dots
 * above the pager marking the current page. Each page stacks a large captured image with an inset
 * thumbnail, names and a photo gallery parsed from JSON strings, taxonomy, a premium prompt, a
 * description and links to other screens. Only the first page adds a rating widget. The
 * identifyType string picks the bar title and the analytics "from" value, which is logged when the
 * screen is shown and set again before going to the VIP screen.
 */
package com.garvovel.plantphoto.ui.screen.identify.identify_viewpager

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.google.gson.Gson
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.identify.IdentifyText
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.BackBar
import com.garvovel.plantphoto.ui.widget.ClassGenusListView
import com.garvovel.plantphoto.ui.widget.PhotometerView
import com.garvovel.plantphoto.ui.widget.PlantExpertView
import com.garvovel.plantphoto.ui.widget.RateView
import com.garvovel.plantphoto.ui.widget.TopGreenTextListView
import com.garvovel.plantphoto.ui.widget.VipUnlockPremium
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in covers typeOf(...).javaType, used to give Gson a generic List<String> type. The model
 * is requested with the activity as its owner, so it is the instance kept by that MainActivity,
 * and the cast requires the screen to be hosted by MainActivity.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun IdentifyViewPagerScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    model: LoadingViewModel = hiltViewModel(
        (LocalActivity.current as MainActivity)
    ),
    identifyType: String
) {
    // The pager page count, the dots and each page all index into this one list.
    val dataList = model.uiState.value.identifyDetailListWithOld
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this logs once when the screen enters composition and not on each
        // recomposition. Any type other than "MUSHROOM" is logged as "kunchong", including unknown
        // values.
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_xiangqing_show", bundleOf("from" to if (identifyType == "MUSHROOM") "mogu" else "kunchong"))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .safeDrawingPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Types other than "MUSHROOM" and "INSECT" get an empty title.
        BackBar(
            title = when(identifyType){
                "MUSHROOM"->stringResource(R.string.mushroom)
                "INSECT"->stringResource(R.string.insect)
                else->""
            },
            onBackClick = onNavigateUp
        )
        // An empty list gives zero pages, so neither dots nor pages are drawn.
        val pagerState = rememberPagerState { dataList.size }

        // Page indicator dots
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ){
            // One 8dp dot is drawn per entry, and the dot whose index equals
            // pagerState.currentPage is green. For example, with three entries on the second page,
            // the dot at index 1 is green and the other two are grey.
            for (i in dataList.indices){
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            color = if (pagerState.currentPage == i) colorNormalGreen else Color(0xFFD8D8D8),
                            shape = RoundedCornerShape(4.dp)
                        )
                )
            }
        }

        HorizontalPager(
            pagerState
        ) { page->
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 12.dp, end = 12.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The page index is always below dataList.size because the pager count comes from
                // the same list.
                val item = dataList[page]
                Box(
                    modifier = Modifier

                ) {
                    // The 45dp bottom padding sits under the photo, and the 90dp frame below is
                    // aligned to the box's bottom, so the upper half of the frame overlaps the
                    // photo's lower edge. The height follows the width, so a 330dp width gives
                    // about 258.6dp.
                    AsyncImage(
                        model = item.originalImage,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 45.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .fillMaxWidth()
                            .aspectRatio(ratio = 1.2763636f),
                        contentScale = ContentScale.Crop
                    )

                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .size(90.dp)
                            .clip(RoundedCornerShape(25.dp))
                            .background(Color.White)
                    ){
                        // The 80dp thumbnail centred in the 90dp white frame leaves a 5dp white
                        // border on each side. The placeholder is shown while the image loads and
                        // also when it fails.
                        AsyncImage(
                            model = item.image,
                            contentDescription = "",
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color(0xFFD8D8D8))
                                .align(Alignment.Center)
                                .size(80.dp),
                            placeholder = painterResource(R.mipmap.ic_plant_detail_small_ph),
                            error = painterResource(R.mipmap.ic_plant_detail_small_ph),
                            contentScale = ContentScale.Crop
                        )
                    }

                }

                // commonTitle holds a JSON array of strings, and an empty string skips parsing and
                // shows no extra names. Parsing runs again each time this page recomposes.
                TopGreenTextListView(
                    modifier = Modifier.padding(top = 5.dp),
                    title = item.title,
                    textList = if (item.commonTitle.isNotEmpty()) Gson().fromJson<List<String>>(
                        item.commonTitle,
                        typeOf<List<String>>().javaType
                    ) else emptyList()
                )


                //分类与属
                ClassGenusListView(
                    modifier = Modifier.padding(top = 10.dp),
                    entity = item
                )

                // The analytics source is written to the shared AppConstants field before
                // navigating, using the same MUSHROOM-or-else rule as the show event.
                VipUnlockPremium(
                    modifier = Modifier.padding(top = 10.dp),
                    onClick = {
                        AppConstants.analyticsVipFromValue = if ("MUSHROOM" == identifyType) "mogu" else "kunchong"
                        onNavigate(Screen.VipScreen.route)
                    }
                )

                //植物图库
                Text(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.Start),
                    text = stringResource(R.string.plant_photo_gallery),
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp
                )

                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // smallImages is parsed as a JSON string array on every recomposition of the
                    // page. If the parse returns null, the gallery falls back to an empty list and
                    // the row shows nothing.
                    val imageList = Gson().fromJson<List<String>>(
                        item.smallImages,
                        typeOf<List<String>>().javaType
                    ) ?: emptyList()
                    // Each URL becomes a fixed 255 by 180dp card, and the row scrolls horizontally
                    // when the cards are wider than the screen.
                    imageList.forEach { image ->
                        AsyncImage(
                            model = image,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 7.dp)
                                .size(
                                    width = 255.dp,
                                    height = 180.dp
                                )
                                .clip(RoundedCornerShape(20.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }


                //描述
                IdentifyText(
                    modifier = Modifier.padding(top = 10.dp),
                    title = stringResource(R.string.describe),
                    content = item.describe
                )


                // This route and the expert route pass no data from the current item.
                PhotometerView(
                    modifier = Modifier.padding(top = 10.dp),
                    onClick = { onNavigate(Screen.PhotometerScreen.route) }
                )

                //植物专家
                PlantExpertView(
                    modifier = Modifier.padding(top = 10.dp),
                    onClick =  { onNavigate(Screen.QuestionDetailScreen.route) }
                )

                // The rating widget appears only on the first page. It gets the type stored on the
                // item, not the screen's identifyType parameter.
                if (page == 0) {
                    RateView(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 20.dp),
                        evaluation = item.evaluation,
                        identifyId = item.identifyId,
                        identifyType = item.identifyType
                    )
                }

            }
        }
    }

}
