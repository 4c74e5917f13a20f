/*
 * Constraint block that puts an element 15 dp below the image's top, in the horizontal gap between
 * the image's end and the status element's start.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PlaceStatusBesideImage(
    private val refImage: ConstrainedLayoutReference,
    private val refStatus: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(
                anchor = refImage.top,
                margin = 15.dp
            )

            start.linkTo(
                anchor = refImage.end,
                margin = 10f.dp
            )

            end.linkTo(
                anchor = refStatus.start,
                margin = 10f.dp
            )

            // With fillToConstraints, the width is the space between the two horizontal links
            // rather than the content size. For example, it runs from the image's end plus 10 dp
            // to the status start minus 10 dp.
            width = Dimension.fillToConstraints
        }
    }
}
