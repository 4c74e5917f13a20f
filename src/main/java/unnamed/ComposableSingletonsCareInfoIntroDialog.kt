/*
 * Holds two composable lambdas, built once as object fields, that each draw a white rounded
 * square.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$CareInfoIntroDialogKt` {
    /**
     * The integer keys the lambda in composition; false leaves it untracked, as its body reads no
     * outside state.
     */
    internal val `lambda$_1384767919`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1384767919,
            false,
        ) @Composable {
            // The 11.5dp radius is half of 23dp, so this box renders as a full circle.
            Box(
                Modifier
                    .size(23.dp)
                    .background(Color.White, RoundedCornerShape(11.5.dp)),
            )
        } as Function2<Composer, Int, Unit>

    internal val `lambda$_1123227480`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1123227480,
            false,
        ) @Composable {
            // At 24dp, 11.5dp falls 0.5dp short of half the side, giving a near-circle with short
            // flat edges.
            Box(
                Modifier
                    .size(24.dp)
                    .background(Color.White, RoundedCornerShape(11.5.dp)),
            )
        } as Function2<Composer, Int, Unit>
}
