/*
 * Shows the FAQ entry that is currently selected in DiagnosisViewModel. The page has a cropped
 * header image, a title, reason and advice sections, and a health report card that starts a new
 * diagnosis from the camera. The view model is obtained with MainActivity as its owner, so it is
 * the same instance that other screens in that activity use. That instance must already hold a
 * valid faqSelectedIndex before this screen is composed. A back button is drawn over the top-left
 * corner and calls onNavigateUp.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.faq_detail

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.diagnosis.DiagnosisViewModel
import com.garvovel.plantphoto.ui.theme.Color65
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import com.garvovel.plantphoto.ui.widget.HealthReportView

@Composable
fun DiagnosisFAQDetailScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    viewModel: DiagnosisViewModel = hiltViewModel(LocalActivity.current as MainActivity)
) {
    val state = viewModel.uiState.value
    // Indexing directly means faqSelectedIndex must lie within faqList. An empty list or an index
    // out of range throws IndexOutOfBoundsException during composition.
    val history = state.faqList[state.faqSelectedIndex];
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // The height follows from width times 65/72, so a 360dp-wide screen gets a 325dp-tall
            // header. The placeholder and the error painter use the same gray, so a failed load
            // looks the same as one still in progress.
            AsyncImage(
                model = history.image,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(72f / 65),
                placeholder = ColorPainter(Color(0xFFEBEBEB)),
                error = ColorPainter(Color(0xFFEBEBEB)),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 12.dp, vertical = 20.dp)
            ) {
                Text(
                    text = history.title,
                    color = ColorTextBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                );
                // Each call pairs a section icon and a localized heading with the matching text
                // from the selected entry.
                DiagnosisFAQDetailItemView(
                    R.mipmap.ic_diag_faq_reson,
                    stringResource(R.string.dis_diag_faq_1),
                    history.reason
                )
                DiagnosisFAQDetailItemView(
                    R.mipmap.ic_diag_faq_advice,
                    stringResource(R.string.dis_diag_faq_2),
                    history.advise
                )
                // This entity is rebuilt on every recomposition, so timeMillis takes a new value
                // each time.
                val his = LocalHistoryEntity(
                    -1L,
                    dataId = ApiConfig.getInstance().accountInfo.dataid,
                    type = "HEALTH_DIAGNOSIS",
                    imgUrlList = listOf(history.image),
                    timeMillis = System.currentTimeMillis()
                )
                // The onClick lambda is kept by remember(onNavigate), so HealthReportView receives
                // the same instance on every recomposition until onNavigate changes. Its route
                // ends with the same HEALTH_DIAGNOSIS tag that is given to the entity's type.
                HealthReportView(
                    modifier = Modifier.padding(top = 20.dp),
                    onNavigate = onNavigate,
                    entity = his,
                    onClick = remember(onNavigate) {
                        {
                            onNavigate.invoke(Screen.CameraScreen.route + "/HEALTH_DIAGNOSIS")
                        }
                    }
                )
            }
        }
        // Being the Box's last child, the button is drawn above the scrolling column.
        // statusBarsPadding plus 28dp keeps it below the status bar while it overlaps the header
        // image.
        Image(
            painter = painterResource(R.mipmap.ic_back_black),
            contentDescription = null,
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 28.dp)
                .size(40.dp)
                .clickable(
                    onClick = onNavigateUp
                )
        )
    }
}

/**
 * Emits a heading row and then a separate body Text without a container of its own, so the
 * caller's layout arranges them. Inside the Column above, the body text sits beneath the icon and
 * heading. The icon argument is a drawable or mipmap resource id.
 */
@Composable
fun DiagnosisFAQDetailItemView(icon: Int, text1: String, text2: String) {
    Row(
        modifier = Modifier.padding(top = 19.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = text1,
            modifier = Modifier.padding(start = 8.dp),
            color = ColorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 19.sp,
        )
    }
    // This Text sits outside the Row, so it spans the full width instead of being indented past
    // the icon.
    Text(
        text = text2,
        modifier = Modifier.padding(top = 2.dp),
        color = Color65,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )
}
