/*
 * Lays out one MyPlantEntity as a card inside a caller-owned ConstraintLayoutScope, acting as that
 * layout's composable content. Each pass touches the tracker state, resets the scope, creates four
 * refs and constrains an image, nickname, title and status badge to them. Living plants get a
 * green time label and all others a grey death icon. A helper hash taken before the reset is
 * compared afterwards, and a change schedules onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

class MyPlantsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val entity: MyPlantEntity,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {

        // Assigned on every composition pass of this content, before the scope is rebuilt.
        contentTracker.value = Unit

        // Captured before the reset so that the previous pass's value can be compared with this
        // pass's value at the end.
        val helpersHashCode = scope.helpersHashCode
        // Must run before createRefs, so that refs and helpers are declared anew in each pass
        // instead of piling up.
        scope.reset()
        // The destructuring order decides which ref is which, and swapping names here would bind
        // the constraints below to other children.
        val (imageRef, nicknameRef, abilityRef, titleRef) = scope.createRefs()

        // constrainAs is a member extension of the layout scope
        with(scope) {
            // Fixed at 100 by 100 dp and cropped to fill; its constraint block takes no refs, so
            // it is remembered once.
            AsyncImage(
                model = entity.originalImage,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .constrainAs(imageRef, remember { AlignStartToParent }),
                contentScale = ContentScale.Crop,
            )

            // The constraint block is rebuilt only when imageRef or abilityRef changes, and
            // ellipsis keeps a long nickname on one line.
            Text(
                text = entity.nickname,
                modifier = Modifier
                    .constrainAs(
                        nicknameRef,
                        remember(imageRef, abilityRef) { PlaceStatusBesideImage(imageRef, abilityRef) }
                    ),
                color = colorTextBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Constrained against nicknameRef and imageRef, with the same remember keying and
            // one-line ellipsis as the nickname.
            Text(
                text = entity.title,
                modifier = Modifier
                    .constrainAs(
                        titleRef,
                        remember(nicknameRef, imageRef) { PlaceNickNameAboveImage(nicknameRef, imageRef) }
                    ),
                color = color65,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only an exact match counts, so any other status, including a different letter case,
            // gets the grey death badge. Both branches bind abilityRef, so exactly one badge is
            // placed.
            if (entity.status == "ALIVE") {
                Box(
                    modifier = Modifier
                        .background(Color(0xFFBED399), RoundedCornerShape(15.dp))
                        .padding(horizontal = 16.dp, vertical = 7.dp)
                        .constrainAs(abilityRef, remember { AlignBottomEndToParent }),
                    contentAlignment = Alignment.Center
                ) {

                    // Any unrecognised timeUnit falls back to the day unit; for example, "HOUR"
                    // shows the unit_day string.
                    val timeUnitStr = when (entity.timeUnit) {
                        "WEEK" -> stringResource(id = R.string.unit_week)
                        "MONTH" -> stringResource(id = R.string.unit_month)
                        "YEAR" -> stringResource(id = R.string.unit_year)
                        else -> stringResource(id = R.string.unit_day)
                    }
                    // For createTime "3" and timeUnit "MONTH", this shows "3", then a space, then
                    // the unit_month string.
                    Text(
                        text = entity.createTime + " " + timeUnitStr,
                        color = colorTextBlack,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                }
            } else {
                Box(
                    modifier = Modifier
                        .size(53.dp, 30.dp)
                        .background(Color(0xFFEAEAEA), RoundedCornerShape(15.dp))
                        .constrainAs(abilityRef, remember { AlignBottomEndToParentTwo }),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_death),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }

        // A changed hash means this pass declared different helpers, and SideEffect holds the
        // callback until the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }

    }
}
