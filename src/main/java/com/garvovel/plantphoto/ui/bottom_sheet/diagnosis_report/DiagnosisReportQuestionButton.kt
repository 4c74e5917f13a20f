package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R

/** Label of the questionnaire's Next button. */
@Composable
internal fun RowScope.buttonContent() = Text(stringResource(R.string.next), fontSize = 16.sp, fontWeight = FontWeight.Bold)
