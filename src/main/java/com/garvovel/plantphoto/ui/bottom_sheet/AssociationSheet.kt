/*
 * Shows the user's plants in a full-height bottom sheet as tappable cards with photo, nickname and
 * title. Reading from a SnapshotStateList means the list redraws when the caller changes it. A tap
 * only calls onSelect with that plant's plantId; closing the sheet is left to the caller through
 * onDismiss.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/** Lists the garden's plants; tapping one hands its plantId to onSelect. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssociationSheet(onDismiss: () -> Unit, plantList: SnapshotStateList<MyPlantEntity>, onSelect: (plantId: String) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White
    ) {
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 30.dp)) {
            Text(stringResource(R.string.btn_related_to_my_plants), color = colorTextBlack, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The list is capped at 420dp and scrolls past that height instead of growing the
            // sheet.
            LazyColumn(Modifier.padding(top = 12.dp).heightIn(max = 420.dp)) {
                // Each plant becomes one card; an empty list shows only the heading.
                items(plantList) { plant ->
                    Row(
                        Modifier.padding(vertical = 5.dp).fillMaxWidth().background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))
                            .clickable { onSelect(plant.plantId) }.padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The photo is cropped to fill a 56dp rounded square whatever its aspect
                        // ratio.
                        AsyncImage(plant.originalImage, null, Modifier.size(56.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
                        Column(Modifier.padding(start = 12.dp)) {
                            Text(plant.nickname, color = colorTextBlack, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                            Text(plant.title, color = color65, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}
