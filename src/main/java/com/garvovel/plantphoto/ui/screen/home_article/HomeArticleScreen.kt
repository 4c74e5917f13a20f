/*
 * Shows one home article as a scrolling page with a white background: a header image with the
 * title laid over it, then one rounded card for each section. The sections come from the entity's
 * content string, which is parsed from JSON into a list of HomeArticleDetailItem when the screen
 * composes. The Box stacks a back button over the list, and the button calls onNavigateUp when
 * tapped.
 */
package com.garvovel.plantphoto.ui.screen.home_article

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import com.google.gson.Gson
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.HomeArticleDetailItem
import com.garvovel.plantphoto.data.entity.HomeArticleEntity
import com.garvovel.plantphoto.ui.theme.Color65
import com.garvovel.plantphoto.ui.theme.ColorF5
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Opt-in is needed because KType.javaType, used below to build the generic list type for Gson, is
 * marked experimental.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun HomeArticleScreen(onNavigateUp: () -> Unit, homeArticleEntity: HomeArticleEntity) {
    // typeOf<List<...>>().javaType keeps the element type, so Gson builds HomeArticleDetailItem
    // objects instead of plain maps; malformed JSON in content makes Gson throw.
    val list = Gson().fromJson<List<HomeArticleDetailItem>>(homeArticleEntity.content, typeOf<List<HomeArticleDetailItem>>().javaType)
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)){
        // Bottom padding for the navigation bar keeps the last card from sitting under it.
        LazyColumn(modifier = Modifier
            .navigationBarsPadding()){
            item {
                // ConstraintLayout lets the title sit on top of the image instead of below it.
                ConstraintLayout(modifier = Modifier.padding(bottom = 25.dp)){
                    val (image, title) = createRefs()
                    AsyncImage(homeArticleEntity.image, null, contentScale = ContentScale.FillWidth,
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(image){
                                top.linkTo(parent.top)
                            })

                    Text(homeArticleEntity.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold,
                        modifier = Modifier.constrainAs(title){
                            // The title's baseline box ends 12dp above the image's bottom edge, so
                            // white text sits over the lower-left part of the picture.
                            bottom.linkTo(image.bottom, margin = 12.dp)
                            start.linkTo(parent.start, margin = 12.dp)
                        })
                }
            }

            // Each parsed section becomes one card, in the order of the JSON array.
            items(list){
                // The first padding acts as a margin outside the grey background, and the second
                // pads the content inside the rounded card.
                Column(Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                    .background(ColorF5, RoundedCornerShape(12.dp))
                    .padding(start = 12.dp, end = 12.dp, top = 20.dp, bottom = 12.dp)) {
                    // Title, image and body are each optional, and an empty string skips that part
                    // of the card.
                    if (it.contentTitle.isNotEmpty()){
                        Text(
                            it.contentTitle,
                            color = ColorTextBlack, fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 21.sp, modifier = Modifier.padding(bottom = 10.dp))
                    }

                    if (it.contentImage.isNotEmpty()){
                        AsyncImage(it.contentImage, null, modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                            contentScale = ContentScale.FillWidth)
                    }

                    if (it.content.isNotEmpty()){
                        Text(it.content,
                            color = Color65, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp )
                    }
                }
            }
        }

        // Placed after the LazyColumn in the Box, so it is drawn above the list and does not
        // scroll with it.
        Image(painterResource(R.mipmap.ic_back_white), null,
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 30.dp)
                .size(40.dp)
                .clickable { onNavigateUp() })
    }
}
