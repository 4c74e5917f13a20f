/*
 * Draws a centered, single-line text input on a rounded pale green background for the diagnosis
 * question sheet. It keeps no state: the caller owns the text through value and receives each edit
 * through onValueChange. While the value is empty, a gray hint is stacked in the same Box,
 * centered under the field.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun DiagnosisReportQuestionEdit(
    value: String,
    onValueChange: (String) -> Unit
) {
    // Padding before the background leaves a 20 dp gap above the fill, and padding after it insets
    // the content by 17 dp; heightIn lets the box grow past 56 dp.
    Box(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(color = Color(0xFFD4E5DE), shape = RoundedCornerShape(18.dp))
            .padding(17.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The hint is a separate Text, not part of the field, so it disappears as soon as value
        // holds any character, even a space.
        if (value.isEmpty()) {
            Text(
                text = stringResource(R.string.please_enter),
                fontSize = 16.sp,
                lineHeight = 19.sp,
                color = Color(0xFF868686),
            )
        }
        // decorationBox only draws the inner field and adds no decoration. The bold centered style
        // puts typed text where the hint was, and singleLine stops Enter from adding a newline.
        BasicTextField(
            modifier = Modifier.align(Alignment.Center),
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                fontSize = 16.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.Bold,
                color = colorTextBlack,
                textAlign = TextAlign.Center
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                innerTextField()
            }
        )
    }
}
