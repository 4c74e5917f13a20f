/*
 * Draws one row of the my-plants list as a white, rounded card 100dp tall, with its content
 * supplied by MyPlantsConstraintContent. The card is clickable only when the plant's status is
 * "ALIVE", and a click runs OpenPlantDetail with the nav controller and the plant. A plant whose
 * status is "DEATH" gets an extra half-transparent white box of the same size, emitted after the
 * card. Other status values get neither the click nor the box.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController

import com.garvovel.plantphoto.data.entity.MyPlantEntity

internal class MyPlantsItemContent(
    private val items: List<MyPlantEntity>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // index must be within items, or this throws.
        val plant = items[index]

        // clip comes before background so the white fill follows the 16dp rounded corners.
        val constraintLayoutBaseModifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = Color.White)
            .fillMaxWidth()
            .height(100.dp)

        // Only living plants can be opened
        val constraintLayoutModifier = constraintLayoutBaseModifier.clickable(
            enabled = plant.status == "ALIVE",
            onClick = OpenPlantDetail(
                navController = navController,
                entity = plant
            )
        )

        ConstraintLayout(
            modifier = constraintLayoutModifier,
        ){
            // remember keeps the same Unit state across recompositions of this row. The trailing
            // () invokes the content inside the layout's scope.
            MyPlantsConstraintContent(remember { mutableStateOf(Unit) }, this, {}, plant)()
        }

        // 垂死的部分
        if (plant.status == "DEATH"){
            // Color(0x80FFFFFF) is ARGB with alpha 0x80, which is about 50% opaque white.
            val deathConstraintLayoutModifier = Modifier
                .background(color = Color(0x80FFFFFF))
                .fillMaxWidth()
                .height(100.dp)

            Box(
                modifier = deathConstraintLayoutModifier
            )
        }

    }
}
