// Stand-in for WheelPickerCompose (com.commandiron:WheelPickerCompose), not served here: the members the app calls.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

class SelectorProperties(val enabled: Boolean, val shape: Shape, val color: Color, val border: BorderStroke?)

object WheelPickerDefaults {
    /**
     * The stub uses a fixed grey fill and no border. The library takes both from the Material
     * theme's primary colour.
     */
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = Color(0x33888888),
        border: BorderStroke? = null
    ) = SelectorProperties(enabled, shape, color, border)
}
