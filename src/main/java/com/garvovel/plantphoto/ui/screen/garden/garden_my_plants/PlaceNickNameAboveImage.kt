/*
 * Constraint block that puts an element 6 dp below the nickname reference, starting 10 dp after
 * the image's end and ending 10 dp before the parent's end.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PlaceNickNameAboveImage(
    private val refNickName: ConstrainedLayoutReference,
    private val refImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(
                anchor = refNickName.bottom,
                margin = 6.dp
            )

            start.linkTo(
                anchor = refImage.end,
                margin = 10f.dp
            )

            end.linkTo(
                anchor = parent.end,
                margin = 10f.dp
            )

            // With fillToConstraints, the width comes from the two horizontal links rather than
            // the content. It spans from the image's end plus 10 dp to the parent's end minus 10
            // dp.
            width = Dimension.fillToConstraints
        }
    }
}
