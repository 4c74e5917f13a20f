/*
 * Supplies reusable Compose cards for plant result screens: a photometer prompt, a premium upsell
 * banner, an expert chat card, a health report card, a taxonomy list, a green text panel and a
 * rating widget. Each card applies the caller's modifier first, so outer sizing and margins come
 * from the caller, while the card fixes its own background, padding and text styles. Two cards use
 * the shared appViewModel. The upsell reads the account to decide whether to draw at all. The
 * health report card writes the chosen history entry into app state before navigating. The rating
 * widget keeps its own local state and posts the user's choice through ApiHelper.
 */
package com.garvovel.plantphoto.ui.widget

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.data.entity.IdentifyOldEntity
import com.garvovel.plantphoto.data.entity.SearchPlantDetailEntity
import com.garvovel.plantphoto.data.entity.TextItemEntity
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.ext.isVip
import com.garvovel.plantphoto.route.BottomSheet
import com.garvovel.plantphoto.ui.screen.identify.TextItem
import com.garvovel.plantphoto.ui.theme.colorBtnChat
import com.garvovel.plantphoto.ui.theme.colorF5
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.lorvalio.basecommon.ext.initRequestCallBackNoContextNoErrorToast
import com.lorvalio.basecommon.ext.jsonObjectInit

/**
 * Draws a rounded card with a one-line prompt and a full-width photometer button. The highlighted
 * flag only swaps the card fill between white and colorF5, and taps are handled by the button's
 * onClick alone.
 */
@Composable
fun PhotometerView(
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (highlighted) Color.White else colorF5,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 18.dp, vertical = 34.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.dis_photometer_view),
            color = colorTextBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        )
        // The 16dp top padding comes before fillMaxWidth and height, so it spaces the button below
        // the text without reducing its 40dp height.
        ColorButtonWithImg(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(40.dp),
            text = stringResource(R.string.photometer),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            radius = 20.dp,
            imgResId = R.mipmap.ic_photometer,
            imgSize = 24.dp,
            onClick = onClick
        )
    }
}

/**
 * Draws the premium upsell banner only when isVip rejects the current account. For a VIP account
 * the function emits nothing, so the caller's modifier and any spacing it carries have no effect.
 */
@Composable
fun VipUnlockPremium(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Account info is read from the app-wide view model during composition rather than passed in,
    // so callers can place this card without knowing the VIP status.
    val appState = appViewModel.uiState.value
    val isVip = isVip(appState.accountInfo.value)
    if (!isVip) {
        // clickable comes before background and padding, so the tap target is the whole 80dp box,
        // including the rounded corners and the 6dp inner margin. The gradient starts at
        // Offset(500f, -500f) and runs toward the brush's default end point. The first colour sits
        // at stop 0 and the second from 0.4 onward, so the last 60 percent of the run is solid
        // second colour.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(80.dp)
                .clickable {
                    onClick.invoke()
                }
                .background(
                    brush = Brush.linearGradient(
                        colorStops = arrayOf(
                            0f to Color(0xFF34822C),
                            0.4f to Color(0xFF153912)
                        ),
                        start = Offset(500f, -500f)
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(6.dp)
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_unlock_premium),
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .size(63.dp, 55.dp),
                contentDescription = null
            )
            // The 72dp start inset clears the 63dp icon aligned at CenterStart and leaves a 9dp
            // gap, so the text does not overlap the image.
            Column(
                modifier = Modifier.padding(start = 72.dp, top = 9.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // maxLines 1 with Ellipsis keeps the headline on a single line, while the subtitle
                // below has no line limit and can wrap.
                Text(
                    text = stringResource(R.string.dis_unlock_premium_1),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = stringResource(R.string.dis_unlock_premium_2),
                    modifier = Modifier.padding(top = 6.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp,
                )
            }
            // The button pill is pinned to BottomEnd. widthIn gives short labels a 90dp minimum
            // and lets longer translated labels widen it. The corners are asymmetric: 13dp on
            // top-start and bottom-end, 6dp on the other two.
            Row(
                modifier = Modifier
                    .padding(top = 42.dp)
                    .align(alignment = Alignment.BottomEnd)
                    .widthIn(min = 90.dp)
                    .height(32.dp)
                    .background(
                        color = Color(0xFFD9F757),
                        shape = RoundedCornerShape(topStart = 13.dp, topEnd = 6.dp, bottomEnd = 13.dp, bottomStart = 6.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.btn_unlock_premium),
                    color = colorTextBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 14.sp,
                )
                Image(
                    painter = painterResource(R.mipmap.ic_unlock_premium_arrow),
                    modifier = Modifier
                        .size(14.dp, 20.dp),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Shows a fixed-ratio expert card with a stretched background picture, two centred lines of text
 * and a chat button that forwards taps to onClick.
 */
@Composable
fun PlantExpertView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The height follows the width through the aspect ratio. For example, a 360dp wide card gets
    // 360 / 1.6551725, about 217.5dp. The FillBounds image is stretched to exactly that box, so
    // the box ratio decides the picture's shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 1.6551725f)
    ) {
        Image(
            painter = painterResource(R.mipmap.bg_expert_item),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The 7dp top padding shifts the centred column slightly below the true centre of the box.
        Column(
            modifier = Modifier
                .padding(top = 7.dp)
                .align(alignment = Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.dis_expert_item_1),
                color = colorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
            Text(
                text = stringResource(R.string.dis_expert_item_2),
                modifier = Modifier.padding(top = 12.dp),
                color = colorTextBlack,
                fontSize = 16.sp,
                lineHeight = 19.sp
            )
            // Padding is applied before background and clickable, so the 28dp side insets stay
            // outside the pill and only the 48dp pill itself reacts to taps.
            Row(
                modifier = Modifier
                    .padding(start = 28.dp, top = 30.dp, end = 28.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        color = colorBtnChat,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .clickable {
                        onClick.invoke()
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_view_chat),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.btn_expert_item),
                    modifier = Modifier.padding(start = 6.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 19.sp,
                )
            }
        }
    }
}

/**
 * Shows the health report card, laid out like the expert card but with a 1.5774648 ratio (about
 * 228dp tall at 360dp wide). Its button either runs the caller's onClick or stores entity in app
 * state and opens the diagnosis report sheet through onNavigate.
 */
@Composable
fun HealthReportView(
    modifier: Modifier = Modifier,
    onNavigate: (String) -> Unit,
    entity: LocalHistoryEntity,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = 1.5774648f)
    ) {
        Image(
            painter = painterResource(R.mipmap.bg_health_rep_item),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .padding(top = 17.dp)
                .align(alignment = Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.dis_health_rep_item_1),
                color = colorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
            Text(
                text = stringResource(R.string.dis_health_rep_item_2),
                modifier = Modifier.padding(top = 12.dp),
                color = colorTextBlack,
                fontSize = 16.sp,
                lineHeight = 19.sp
            )
            // The handler is remembered with all three inputs as keys, so a new entity or handler
            // rebuilds it; without the keys, a recomposed card would keep opening the sheet for
            // the first entity it saw. onClick returns Unit, so its invoke() result is never null.
            // As a result, a supplied onClick runs and the default branch is skipped; only a null
            // onClick reaches the sheet.
            val onRowClick = remember(onNavigate, entity, onClick) {
                {
                    // Without a custom handler, open the diagnosis report sheet
                    if (onClick == null || onClick.invoke() == null) {
                        // The entity is placed in needIdentifyEntity before navigating, because
                        // the string passed to onNavigate carries only the sheet route and no
                        // entry data.
                        appViewModel.updateUiState { it.copy(needIdentifyEntity = entity) }
                        onNavigate(BottomSheet.DiagnosisReportQuestionSheet.route)
                    }
                }
            }
            // The same modifier order as the expert button applies: the side insets sit outside
            // the 48dp pill, and only the pill is clickable.
            Row(
                modifier = Modifier
                    .padding(start = 28.dp, top = 30.dp, end = 28.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        color = colorBtnChat,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .clickable {
                        onRowClick.invoke()
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_view_health_rep),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.btn_health_rep_item),
                    modifier = Modifier.padding(start = 6.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 19.sp,
                )
            }
        }
    }
}

/**
 * Builds the taxonomy card for an IdentifyOldEntity. Each rank from kingdom down to genus becomes
 * a title and value row in that fixed order, and any rank holding an empty string is skipped. For
 * example, an entity with only family and genus filled shows exactly those two rows, family first.
 */
@Composable
fun ClassGenusListView(
    modifier: Modifier = Modifier,
    entity: IdentifyOldEntity
) {
    // The list is rebuilt on every recomposition, and stringResource is called inside composition,
    // so the row labels follow the current locale.
    val list = arrayListOf<TextItemEntity>()
    if (entity.kingdom.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.kingdom),
            entity.kingdom
        )
    )
    if (entity.phylum.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.phylum),
            entity.phylum
        )
    )
    if (entity.gangClass.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.dis_class),
            entity.gangClass
        )
    )
    if (entity.order.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.order),
            entity.order
        )
    )
    if (entity.family.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.family),
            entity.family
        )
    )
    if (entity.genus.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.genus),
            entity.genus
        )
    )
    // When every rank is empty nothing is drawn, not even the grey background, so the card leaves
    // no gap in the caller's layout.
    if (list.isNotEmpty()) {
        Column(
            modifier = modifier
                .background(
                    color = colorF5,
                    shape = RoundedCornerShape(12.dp)
                )
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows are rendered by TextItem, with 4dp between them from spacedBy.
            list.forEach {
                TextItem(it.title, it.content)
            }
        }
    }
}

/**
 * The same taxonomy card for a SearchPlantDetailEntity; Kotlin chooses this overload from the
 * entity's static type. The empty checks and the rank order match the other overload, but this one
 * adds its own outer margin.
 */
@Composable
fun ClassGenusListView(
    modifier: Modifier = Modifier,
    entity: SearchPlantDetailEntity
) {
    val list = arrayListOf<TextItemEntity>()
    if (entity.kingdom.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.kingdom),
            entity.kingdom
        )
    )
    if (entity.phylum.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.phylum),
            entity.phylum
        )
    )
    if (entity.gangClass.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.dis_class),
            entity.gangClass
        )
    )
    if (entity.order.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.order),
            entity.order
        )
    )
    if (entity.family.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.family),
            entity.family
        )
    )
    if (entity.genus.isNotEmpty()) list.add(
        TextItemEntity(
            stringResource(R.string.genus),
            entity.genus
        )
    )
    if (list.isNotEmpty()) {
        // The first padding (12dp at the sides, 10dp on top) comes before background, so it acts
        // as a margin outside the grey card. The second padding, after background, insets the rows
        // inside the card.
        Column(
            modifier = modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .background(
                    color = colorF5,
                    shape = RoundedCornerShape(12.dp)
                )
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            list.forEach {
                TextItem(it.title, it.content)
            }
        }
    }
}

/**
 * Draws a green card with a bold white title and one white line per string in textList, in list
 * order. The title is always drawn, so an empty list yields a title-only card.
 */
@Composable
fun TopGreenTextListView(
    modifier: Modifier = Modifier,
    title: String,
    textList: List<String>
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorNormalGreen,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        if (textList.isNotEmpty()) {
            // Each string gets its own Text with no spacing between entries, and a long entry
            // wraps within the card instead of being cut.
            textList.forEach {
                Text(
                    text = it,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * Asks whether the diagnosis was correct and lets the user pick a bad or good rating once. The
 * choice is sent with identifyId and identifyType to the evaluate endpoint.
 */
@Composable
fun RateView(
    modifier: Modifier = Modifier,
    evaluation: String,
    identifyId: String,
    identifyType: String
) {

    // remember has no key, so the state is seeded from evaluation only on first composition; later
    // changes to the evaluation argument do not reset it while the widget stays composed. An empty
    // string means not yet rated, and "BAD" or "GOOD" marks the chosen icon.
    val evaluationState = remember {
        mutableStateOf(evaluation)
    }

    // The width is fixed at 300dp, and the 40dp corner radius rounds the pale green panel behind
    // the question and both icons.
    Column(
        modifier = modifier
            .width(300.dp)
            .background(
                color = Color(0xFFD4E5DE),
                shape = RoundedCornerShape(40.dp)
            )
            .padding(horizontal = 12.dp, vertical = 25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.is_our_diagnosis_correct),
            color = colorTextBlack,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        // spacedBy(60.dp) puts a fixed 60dp gap between the two 30dp icons, and the row is centred
        // by the column.
        Row(
            modifier = Modifier.padding(top = 19.dp),
            horizontalArrangement = Arrangement.spacedBy(60.dp),
            verticalAlignment = Alignment.Top
        ) {

            // The click acts only while the state is empty, so any later tap on either icon does
            // nothing. It sets "BAD" before the request is sent, so the icon changes at once.
            // Capturing evaluationState in a remembered lambda works because that state object is
            // itself remembered and never replaced.
            val onBadClick = remember(identifyId, identifyType) {
                {
                    if (evaluationState.value.isEmpty()) {
                        evaluationState.value = "BAD"
                        val json = jsonObjectInit()
                        json.addProperty(
                            "identifyId",
                            identifyId
                        )
                        json.addProperty(
                            "evaluation",
                            "BAD"
                        )
                        json.addProperty(
                            "identifyType",
                            identifyType
                        )
                        // The two callbacks act differently. The two-argument one clears the state
                        // back to empty, so the user can rate again; the other sets "BAD" again.
                        // Example: the state is empty, a tap makes it "BAD", and if the
                        // two-argument callback then fires, it returns to empty and both icons
                        // show unselected.
                        ApiHelper.customHttp(
                            "/botaniq/evaluate/identify/info",
                            json, initRequestCallBackNoContextNoErrorToast(Any::class.java, { _, _ ->
                                evaluationState.value = ""
                            }, {
                                evaluationState.value = "BAD"
                            })
                        )
                    }
                }
            }

            // Only the icon whose string matches the state shows its selected image; with an empty
            // state, both show their unselected images.
            Image(
                painter = painterResource(if(evaluationState.value == "BAD" ) R.mipmap.ic_rate_bad else R.mipmap.ic_rate_bad_not),
                modifier = Modifier
                    .size(30.dp)
                    .clickable {
                        onBadClick.invoke()
                    },
                contentDescription = null
            )

            // Mirrors the bad handler with "GOOD". Because both handlers require an empty state,
            // choosing good after bad is ignored until the state is cleared.
            val onGoodClick = remember(identifyId, identifyType) {
                {
                    if (evaluationState.value.isEmpty()) {
                        evaluationState.value = "GOOD"
                        val json = jsonObjectInit()
                        json.addProperty(
                            "identifyId",
                            identifyId
                        )
                        json.addProperty(
                            "evaluation",
                            "GOOD"
                        )
                        json.addProperty(
                            "identifyType",
                            identifyType
                        )

                        // Posts to the same endpoint with the same three JSON fields as the bad
                        // request; only the evaluation value differs.
                        ApiHelper.customHttp(
                            "/botaniq/evaluate/identify/info",
                            json, initRequestCallBackNoContextNoErrorToast(Any::class.java, { _, _ ->
                                evaluationState.value = ""
                            }, {
                                evaluationState.value = "GOOD"
                            })
                        )
                    }
                }
            }

            // Tapping this icon goes through the remembered good handler, so it is a no-op once
            // either rating is set.
            Image(
                painter = painterResource(if(evaluationState.value == "GOOD" ) R.mipmap.ic_rate_good else R.mipmap.ic_rate_good_not),
                modifier = Modifier
                    .size(30.dp)
                    .clickable {
                        onGoodClick.invoke()
                    },
                contentDescription = null
            )
        }
    }
}
