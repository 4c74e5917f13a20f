/*
 * Builds the home tab as one vertically scrolling column: a header that depends on the device
 * language, a premium banner, two large feature cards, a fixed three-column tool grid and a
 * Discover list of articles taken from HomeViewModel's UI state. Every tappable element first logs
 * an analytics event through analyticsFirebaseLog and then hands a route string built from Screen
 * to onNavigate, so the caller owns the actual navigation. Camera routes carry a mode as an extra
 * path segment, and articles travel to their detail screen as URL-encoded JSON built in
 * openArticle. The scroll position lives in the caller-supplied homeScrollState, so it persists
 * for as long as the caller keeps that object.
 */
package com.garvovel.plantphoto.ui.screen.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.google.gson.Gson
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.data.entity.HomeArticleEntity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.main_feed.MainFeedViewModel
import com.garvovel.plantphoto.ui.widget.VipUnlockPremium
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import com.garvovel.plantphoto.ui.theme.getColorTextBlack
import com.garvovel.plantphoto.ui.theme.getColor65
import java.util.Locale

/**
 * onNavigate receives complete route strings, including any path arguments; viewModel defaults to
 * the Hilt-provided instance for the current navigation scope.
 */
@Composable
fun HomeScreen(
    onNavigate: (String) -> Unit,
    homeScrollState: ScrollState,
    viewModel: HomeViewModel = hiltViewModel(),
    mainFeedViewModel: MainFeedViewModel
) {
    // The article list is read from the view model's state when this composable runs, and it
    // decides below whether the Discover section is drawn at all.
    val articleList = viewModel.uiState.value.articleList
    val context = LocalContext.current
    // The Unit key never changes, so the show event is logged once each time HomeScreen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_show")
    }

    // Because the column uses verticalScroll, its children are measured with an unbounded height,
    // which is why the grid further down needs an explicit height cap.
    Column(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(homeScrollState)
            .padding(start = 12.dp, end = 12.dp, bottom = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.getDefault().language is a lowercase language code such as "en" or "de"; the
        // contains check sends "en" to the search-bar header and any other language to the logo
        // header.
        val language = Locale.getDefault().language
        if (language.contains("en")) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(color = Color(0xFFEDEDED), shape = RoundedCornerShape(22.dp))
                    .clickable {
                        // The click is logged before navigating, so the event is recorded even if
                        // the search route fails to resolve.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_sousuo_click")
                        onNavigate(Screen.SearchScreen.route)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.mipmap.ic_search), null,
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .size(24.dp)
                )
                Text(
                    text = stringResource(R.string.dis_search_hint),
                    color = Color(0xFFC9C9C9),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 8.dp),
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // The non-English header shows only the logo and app name and has no click handler, so
            // these users reach search only through the catalog tile.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.mipmap.ic_logo), null,
                    modifier = Modifier
                        .size(40.dp)
                )
                Text(
                    text = stringResource(R.string.app_name),
                    color = getColorTextBlack(),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(start = 10.dp),
                    fontWeight = FontWeight.Bold
                    , lineHeight = 19.sp
                )
            }
        }

        // The trailing lambda is the banner's click handler.
        VipUnlockPremium(
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxWidth()
        ) {
            // The shared analyticsVipFromValue is set before navigating, so it already holds
            // "home" when the VIP destination is created and reads it.
            AppConstants.analyticsVipFromValue = "home"
            // Firebase analytics
            analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_vip_click")
            onNavigate(Screen.VipScreen.route)
        }

        // The first big card opens the camera in plant identification mode; the
        // "/PLANT_IDENTIFICATION" suffix is appended to CameraScreen.route, so the camera
        // destination must accept that trailing path argument.
        HomeItemBig(
            modifier = Modifier
                .padding(top = 16.dp),
            image1 = R.mipmap.ic_home_item_big_1_1,
            image2 = R.mipmap.ic_home_item_big_1_2,
            text1 = stringResource(R.string.dis_home_item_big_1_1),
            text2 = stringResource(R.string.dis_home_item_big_1_2),
            backgroundColor = Color(0xFFFFF3C3),
            borderColor = Color(0xFFFEF2C9)
        ) {
            analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_zhiwu_click")
            onNavigate(Screen.CameraScreen.route + "/PLANT_IDENTIFICATION")
        }

        // The second big card opens the same camera route, but with the "/HEALTH_DIAGNOSIS" mode
        // segment.
        HomeItemBig(
            modifier = Modifier
                .padding(top = 16.dp),
            image1 = R.mipmap.ic_home_item_big_2_1,
            image2 = R.mipmap.ic_home_item_big_2_2,
            text1 = stringResource(R.string.dis_home_item_big_2_1),
            text2 = stringResource(R.string.dis_home_item_big_2_2),
            backgroundColor = Color(0xFFE7EEEB),
            borderColor = Color(0xFFDFEDE7)
        ) {
            analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_jiankan_click")
            onNavigate(Screen.CameraScreen.route + "/HEALTH_DIAGNOSIS")
        }

        // The column centers its children horizontally, so this title needs align(Alignment.Start)
        // to sit on the left edge.
        Text(
            text = stringResource(R.string.botaniq_tools),
            color = getColorTextBlack(),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold
                , lineHeight = 19.sp
            ,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = 8.dp, top = 10.dp)
        )

        // The grid sits inside the scrolling column, so it does not scroll by itself
        LazyVerticalGrid(columns = GridCells.Fixed(3),
            modifier = Modifier
                .padding(bottom = 30.dp)
                .heightIn(max = 300.dp),
            contentPadding = PaddingValues(top = 7.dp,bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            userScrollEnabled = false,
            content = {
                item {
                    // Six items in GridCells.Fixed(3) make two rows. A lazy grid inside a
                    // vertically scrolling parent cannot be measured with an infinite maximum
                    // height, so heightIn(max = 300.dp) bounds it. Both rows, the 12 dp gap
                    // between them and the 7 dp top and 12 dp bottom content padding must fit
                    // inside that 300 dp, otherwise the second row is clipped because user
                    // scrolling is disabled.
                    HomeGridItem(
                        text = stringResource(R.string.dis_plant_identification),
                        image = R.mipmap.ic_home_grid_1,
                        color = Color(0xFFFFF195)
                    ) {
                        // This tile logs the same event name as the first big card, so analytics
                        // cannot tell the two entry points apart.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_zhiwu_click")
                        onNavigate(Screen.CameraScreen.route + "/PLANT_IDENTIFICATION")
                    }
                }
                item {
                    HomeGridItem(
                        text = stringResource(R.string.dis_health_diagnosis),
                        image = R.mipmap.ic_home_grid_2,
                        color = Color(0xFF8BD9A1)
                    ) {
                        // This tile shares its event name and route with the second big card.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_jiankan_click")
                        onNavigate(Screen.CameraScreen.route + "/HEALTH_DIAGNOSIS")
                    }
                }
                item {
                    HomeGridItem(
                        text = stringResource(R.string.dis_my_plants),
                        image = R.mipmap.ic_home_grid_3,
                        color = Color(0xFF9CD7F8)
                    ) {
                        // My Plants is opened with the bare route and no path argument.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_zhiwu_position_click")
                        onNavigate(Screen.MyPlantsScreen.route)
                    }
                }
                item {
                    HomeGridItem(
                        text = stringResource(R.string.dis_plant_care_notebook),
                        image = R.mipmap.ic_home_grid_4,
                        color = Color(0xFFCEC1FF)
                    ) {
                        // Opens the notebook screen with the bare route and no path argument.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_workbook_click")
                        onNavigate(Screen.NotebookScreen.route)
                    }
                }
                item {
                    HomeGridItem(
                        text = stringResource(R.string.dis_calendar),
                        image = R.mipmap.ic_home_grid_5,
                        color = Color(0xFFFFC5DC)
                    ) {
                        // Opens the calendar screen with the bare route and no path argument.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_reminder_click")
                        onNavigate(Screen.CalendarScreen.route)
                    }
                }
                item {
                    HomeGridItem(
                        text = stringResource(R.string.dis_catalog),
                        image = R.mipmap.ic_home_grid_6,
                        color = Color(0xFFB6E5D6)
                    ) {
                        // This tile logs its own event name even though it navigates to the same
                        // route as the English search bar.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_catalog_click")
                        // The catalog is the search screen's category list.
                        onNavigate(Screen.SearchScreen.route)
                    }
                }
            })
        // When the list is empty, neither the Discover heading nor any cards are composed, so the
        // column simply ends after the grid.
        if (articleList.isNotEmpty()) {
            Text(
                text = stringResource(R.string.discover),
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                color = getColorTextBlack(),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 8.dp, top = 18.dp)
            )
            // A plain for loop, not a lazy list, composes every article at once; each card has a
            // fixed height of 138 dp plus 9 dp of top padding, so the column grows by 147 dp per
            // article.
            for (entity in articleList) {
                ConstraintLayout(modifier = Modifier
                    .padding(top = 9.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .height(138.dp)
                    .background(Color(0xFFF3F3F3))
                    .clickable { openArticle(onNavigate, entity) }) {
                    // These are four references for the thumbnail, title, summary and arrow, used
                    // only inside this ConstraintLayout.
                    val (img, title, content, arrow) = createRefs()
                    // The thumbnail fills the card's left side at 122×138 dp, matching the card
                    // height; FillBounds stretches the image to that box without preserving its
                    // aspect ratio.
                    AsyncImage(
                        model = entity.thumbnail,
                        contentDescription = null,
                        modifier = Modifier
                            .size(122.dp, 138.dp)
                            .constrainAs(img) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            },
                        contentScale = ContentScale.FillBounds
                    )
                    // The title runs from 12 dp after the thumbnail to 12 dp before the right edge
                    // and is cut to one line with an ellipsis.
                    Text(text = entity.title,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        color = getColorTextBlack(),
                        modifier = Modifier.constrainAs(title) {
                            start.linkTo(img.end, margin = 12.dp)
                            end.linkTo(parent.end, margin = 12.dp)
                            top.linkTo(parent.top, margin = 16.dp)
                            // fillToConstraints makes the width exactly the space between the two
                            // links, which is what lets the ellipsis take effect instead of the
                            // text pushing past the card.
                            width = Dimension.fillToConstraints
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The summary reuses the title's start and end anchors, so both texts share
                    // one column; it sits 8 dp below the title and is capped at two ellipsized
                    // lines.
                    Text(text = entity.summary,
                        color = getColor65(),
                        fontSize = 12.sp,
                        modifier = Modifier.constrainAs(content) {
                            start.linkTo(title.start)
                            end.linkTo(title.end)
                            top.linkTo(title.bottom, margin = 8.dp)
                            width = Dimension.fillToConstraints
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        lineHeight = 14.sp
                    )
                    // The arrow image is pinned to the card's bottom-right corner and is not
                    // constrained against the texts.
                    Image(painterResource(R.mipmap.ic_home_article_arrow), null,
                        modifier = Modifier
                            .size(77.dp, 30.dp)
                            .constrainAs(arrow) {
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            })
                }
            }
        }

    }
}

/**
 * The whole entity is serialized with a fresh Gson instance. Uri.encode escapes characters such as
 * '/', '"' and '{', so the JSON stays a single path segment after HomeArticleScreen.route + "/".
 * For example, a title containing "/" would otherwise split the route into extra segments. The
 * destination must decode the argument and parse it back into a HomeArticleEntity with Gson.
 */
private fun openArticle(onNavigate: (String) -> Unit, entity: HomeArticleEntity) {
// Firebase analytics
    analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_faxian_click")
    onNavigate(Screen.HomeArticleScreen.route + "/" + Uri.encode(Gson().toJson(entity)))
}
