/*
 * Asks for a plant's name in a full-height bottom sheet that shows the plant picture above a
 * single-line text field. The same sheet serves adding and renaming; isEdit only swaps the heading
 * and the button text. The typed text lives in state remembered inside the sheet, and the button
 * passes it on trimmed.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton

/** Names a plant (or renames it when isEdit); the button hands on the trimmed, non-empty name. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectIdentifySheet(onDismissRequest: () -> Unit, speciesPic: Uri, isEdit: Boolean, onSave: (nickName: String) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = Color.White
    ) {
        // Starts empty in both modes and resets whenever the sheet leaves composition.
        var name by remember { mutableStateOf("") }
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 34.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // speciesPic is loaded asynchronously and cropped to a 90dp rounded square.
            AsyncImage(speciesPic, null, Modifier.size(90.dp).clip(RoundedCornerShape(16.dp)), contentScale = ContentScale.Crop)
            Text(
                stringResource(if (isEdit) R.string.plant_name else R.string.add_plant), Modifier.padding(top = 14.dp),
                color = colorTextBlack, fontSize = 18.sp, fontWeight = FontWeight.Bold
            )
            // singleLine keeps the field to one line, so Enter does not insert a newline.
            OutlinedTextField(
                name, { name = it }, Modifier.padding(top = 14.dp).fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.hint_sheet_add_plant)) }, singleLine = true
            )
            ColorButton(
                Modifier.padding(top = 20.dp).fillMaxWidth().height(50.dp),
                stringResource(if (isEdit) R.string.confirm else R.string.submit), isEnabled = name.isNotBlank()
            ) { onSave(name.trim()) }
        }
    }
}
