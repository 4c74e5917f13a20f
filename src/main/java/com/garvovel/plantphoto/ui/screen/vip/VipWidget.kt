/*
 * Renders the pieces of the membership purchase screen: a list of selectable product cards, a
 * check-marked benefit line and a dialog shown after a successful purchase. VipTabContent filters
 * and reorders the products and draws one VipProductItem per remaining product. Each card decodes
 * its product's JSON extend string to pick the texts it shows. Selection is held by the caller,
 * which passes selectedIndex in and gets clicks back through onItemClick.
 */
package com.garvovel.plantphoto.ui.screen.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.ProductGlobalBeanExtendEntity
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton

/**
 * Draws the product cards in order and reports a click with the product and its position in the
 * filtered, sorted list, not in productList. selectedIndex must be counted the same way, so a
 * caller that looks products up by the reported index has to apply the same filter and sort.
 */
@Composable
fun VipTabContent(
    productList: List<ProductGlobalBean>,
    selectedIndex: Int = 0,
    onItemClick: (index: Int, entity: ProductGlobalBean) -> Unit = { index: Int, entity: ProductGlobalBean -> }
) {
    // The sort key is a Boolean, so true (YEAR) sorts before false, and the sort is stable. For
    // example, [MONTH, TIMES, YEAR, WEEK] becomes [YEAR, MONTH, WEEK], and index 1 is MONTH.
    productList.filter {
        //过滤 TIMES类型
        it.type != "TIMES"
    }.sortedByDescending {
        //排序，YEAR 类型排在前面
        it.type == "YEAR"
    }.forEachIndexed { index, productGlobalBean ->
        VipProductItem(
            isSelected = selectedIndex == index,
            productGlobalBean
        ) { onItemClick(index, productGlobalBean) }
    }
}

@Composable
fun VipProductItem(isSelected: Boolean, entity: ProductGlobalBean, onClick: () -> Unit) {
    // Serializes the whole product to JSON for the debug log on every recomposition of each card.
    LogUtils.d(Gson().toJson(entity))
    // A new Gson parses the extend string on every recomposition. The result is typed nullable,
    // and each text below falls back to an empty string when the entity or the field is null.
    val extendEntity: ProductGlobalBeanExtendEntity? =
        Gson().fromJson(entity.extend, ProductGlobalBeanExtendEntity::class.java)
    // The white rounded background and the click target cover the whole 80dp card, so a tap
    // anywhere on the card selects the product.
    Box(
        Modifier
            .height(80.dp)
            .background(Color.White, RoundedCornerShape(15.dp))
            .clickable { onClick() }
    ) {
        Row(
            Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .height(80.dp)
                .then(
                    if (isSelected) {
                        Modifier
                            .border(1.dp, Color(0xFF007E43), RoundedCornerShape(15.dp))
                    } else {
                        Modifier
                    }
                )
                .padding(start = 25.dp, end = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = entity.title,
                fontSize = 16.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.W800,
                color = colorNormalGreen
            )
            // Products that can be taken for free show two stacked lines (tag1 and remark2),
            // right-aligned. Other products show remark1 on its own.
            if (entity.isCanFree) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End) {
                    Text(
                        text = extendEntity?.tag1 ?: "",
                        fontSize =  16.sp,
                        lineHeight = 19.sp,
                        fontWeight = FontWeight.W700,
                        color = colorTextBlack
                    )
                    Text(
                        text = extendEntity?.remark2 ?: "",
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                        color = Color(0xFF091008)
                    )

                }
            } else {
                Text(
                    text = extendEntity?.remark1 ?: "",
                    fontSize = 15.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.W600,
                    color = colorTextBlack
                )
            }
        }
    }
}

/**
 * Shows one benefit line with an 18dp icon before the text. The caller's modifier comes first and
 * 15dp of top padding is added after it, so stacked items are spaced apart.
 */
@Composable
fun VipTopTextItem(text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(top = 15.dp)) {
        Image(
            painter = painterResource(id = R.mipmap.ic_vip_top_text_left),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Text(
            modifier = Modifier.padding(start = 5.dp),
            text = text, color = colorTextBlack,
            fontWeight = FontWeight.W600,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Shows the success dialog. Tapping outside, the OK button and the close icon all call
 * onDismissRequest, so the caller hides the dialog by removing it from composition.
 */
@Composable
fun BuyVipSuccessDialog(
    onDismissRequest: () -> Unit,
) {

    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // Box children are drawn in order, so the icons declared after the Column paint on top of
        // the white card.
        Box(
            modifier = Modifier.background(Color.Transparent)
        ) {
            // The 74dp top padding leaves room above the card. The 140dp top icon, which starts at
            // the top of the Box, reaches 66dp down into the card.
            Column(
                modifier = Modifier
                    .padding(top = 74.dp)
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(20.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(top = 46.dp),
                    text = stringResource(R.string.membership_activation_successful),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W600,
                    color = colorTextBlack,
                    textAlign = TextAlign.Center,
                    lineHeight =16.sp
                )
                ColorButton(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp)
                        .height(40.dp),
                    text = stringResource(R.string.ok),
                    onClick = onDismissRequest
                )
            }

            // The close icon uses the same 74dp top and 32dp end padding as the card, so it sits
            // on the card's top-right corner.
            Image(
                painter = painterResource(id = R.mipmap.ic_dialog_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 74.dp, end = 32.dp)
                    .size(40.dp)
                    .clickable(onClick = onDismissRequest)
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_vip_dialog_top),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(140.dp)
            )
            // These three decorative icons have fixed offsets measured from the top of the Box.
            // The first two have no alignment, so they sit at the top start.
            Image(
                painter = painterResource(id = R.mipmap.ic_vip_dialog_1),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 62.dp)
                    .padding(start = 27.dp)
                    .size(29.dp)
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_vip_diaolog_2),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 74.dp)
                    .padding(start = 54.dp)
                    .size(29.dp)
            )
            // The two decorative icons whose painter is ic_vip_dialog_1 reuse the same image, one
            // at the top start and one at the top end, at different offsets.
            Image(
                painter = painterResource(id = R.mipmap.ic_vip_dialog_1),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 126.dp, end = 17.dp)
                    .size(29.dp)
            )
        }

    }

}
