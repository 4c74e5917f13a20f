package github.leavesczy.matisse

/**
 * What the picker offers: up to maxSelectable images. The system photo picker does the picking, so the engine and the
 * display options are carried for the caller and not read.
 */
data class Matisse(
    val maxSelectable: Int,
    val imageEngine: CoilImageEngine,
    val showChooseComplete: Boolean = false,
    val showCapture: Boolean = false,
    val fastSelect: Boolean = false,
    val singleMediaType: Boolean = false,
)
