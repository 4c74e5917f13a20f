/*
 * Builds the brightness camera screen as the content of an outer constraint layout, which is
 * called with a Composer and change flags. It lays out a circular-masked camera preview, close,
 * camera-switch and tips buttons, and a white bottom area that is itself a nested constraint
 * layout. Constraint blocks and click handlers are kept in the composer's remembered slots; keyed
 * ones are rebuilt when their key changes, and the rest are created once. The camera objects are
 * handed to PreviewLayer and FaceChangeAction. After the content is emitted, a side effect takes a
 * snapshot of the outer scope's constraints and either seeds the start and end states or sends the
 * snapshot to the channel. Visibility checks are suppressed because internal constraint-layout
 * types such as Measurer2 and RawConstraintSet are used directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera_bright

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.garvovel.plantphoto.R
import kotlinx.coroutines.channels.Channel

/**
 * 约束布局体
 */
internal class CameraBrightnessConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onNavigateUp: () -> Boolean,
    private val onNavigate: (String) -> Unit,
    private val transformableState: TransformableState,
    private val previewView: PreviewView,
    private val context: Context,
    private val preview: kotlin.jvm.internal.Ref.ObjectRef<Preview?>,
    private val cameraProvider: kotlin.jvm.internal.Ref.ObjectRef<ProcessCameraProvider?>,
    private val lifecycleOwner: LifecycleOwner,
    private val backCameraSelector: CameraSelector,
    private val imageAnalysis: ImageAnalysis,
    private val imageCapture: ImageCapture,
    private val camera: MutableState<Camera?>,
    private val minZoomRate: MutableFloatState,
    private val maxZoomRate: MutableFloatState,
    private val isFront: Boolean,
    private val frontCameraSelector: CameraSelector,
    private val viewModel: CameraBrightnessModel,
    private val animateIntAsState: State<Int>
) : (Composer, Int) -> Unit {
    /**
     * Runs one composition pass of the outer layout's content. The unchecked casts are needed
     * because every remembered slot value comes back untyped and is cast to the type stored in it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 6 gives 6 and 3 = 2, so a skipping composer goes to
        // skipToGroupEnd and keeps the previous output.
        if ((changed and 3) != 2 || !composer.skipping) {
            // The trace event is opened only while tracing is active and is closed by the matching
            // traceEventEnd near the end of the body.
            if (isTraceInProgress()) {
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            // Writing contentTracker on every run lets readers of that state see that the content
            // ran again. The nested layout below gives its own tracker neverEqualPolicy, so that
            // writing the same Unit still counts as a change.
            contentTracker.value = Unit
            // The source moves from Unknown to Content only once. A value that was set before is
            // left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resetting the scope before any refs or constraints are declared means each pass
            // rebuilds them only from this run's calls.
            scope.reset()

            with(scope) {
                // This replace group encloses all of the screen content and must be closed by the
                // last endReplaceGroup inside this block.
                composer.startReplaceGroup(1027252208)
                sourceInformation(composer,"C192@7784L214,199@8014L1736,191@7703L2047,234@9819L46,239@10063L135,243@10230L69,233@9786L528,250@10382L90,257@10675L131,249@10349L4346,330@14761L45,333@14929L137,338@15131L119,329@14728L536,350@15539L76,344@15279L1911:CameraBrightnessScreen.kt#q08om6")
                // 拍摄页面内容
                val (topRef,closeRef, answerRef, bottomRef,modelRef) = createRefs()
                composer.startReplaceGroup(5004770)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                // The top constraint block is keyed on bottomRef because it constrains against the
                // bottom area. It is rebuilt when that ref changes or the slot is still empty, and
                // otherwise the cached instance is reused.
                val topChanged = composer.changed(bottomRef)
                var topBlock = composer.rememberedValue()
                if (topChanged || topBlock == Composer.Empty) {
                    topBlock = ConstrainTopBlock(bottomRef)
                    composer.updateRememberedValue(topBlock)
                }
                val topConstrain = topBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                // The camera preview is drawn as the masked layout's bottom content. It shares the
                // preview, provider and camera holders with FaceChangeAction, so a camera switch
                // can replace what the preview uses.
                CircularMaskedLayout(
                    modifier = Modifier.constrainAs(topRef, topConstrain),
                    bottomContent = { PreviewLayer(transformableState,previewView,context,preview,cameraProvider,lifecycleOwner,backCameraSelector,imageAnalysis,imageCapture,camera,minZoomRate,maxZoomRate) }
                )
                // 退出按钮
                val closePainter = painterResource(R.mipmap.ic_camera_close)
                val closeModifier = Modifier
                    .statusBarsPadding()
                    .size(45.dp)
                // No key is checked, so the close button's constraint block is stored on the first
                // pass and reused afterwards.
                composer.startReplaceGroup(1849434622)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                var closeBlock = composer.rememberedValue()
                if (closeBlock == Composer.Empty) {
                    closeBlock = EmptyConstraintBlockFirst
                    composer.updateRememberedValue(closeBlock)
                }
                val closeConstrain = closeBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                val closeConstrainedModifier = closeModifier.constrainAs(closeRef, closeConstrain)
                composer.startReplaceGroup(5004770)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                // The click handler is rebuilt whenever onNavigateUp changes, so a click never
                // calls a callback from an earlier composition.
                val navigateUpChanged = composer.changed(onNavigateUp)
                var navigateUpBlock = composer.rememberedValue()
                if (navigateUpChanged || navigateUpBlock == Composer.Empty) {
                    navigateUpBlock = NavigateUpAction(onNavigateUp)
                    composer.updateRememberedValue(navigateUpBlock)
                }
                val navigateUpClick = navigateUpBlock as () -> Unit
                composer.endReplaceGroup()
                Image(closePainter,contentDescription = null,
                    modifier = closeConstrainedModifier
                        .clickable(onClick = navigateUpClick)
                )
                // 前后摄像头切换按钮
                val faceChangePainter = painterResource(R.mipmap.ic_camera_face_change)
                val faceChangeModifier = Modifier
                    .statusBarsPadding()
                    .size(45.dp)
                // Like the close button's block, the switch button's constraint block is stored
                // once and never rebuilt.
                composer.startReplaceGroup(1849434622)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                var faceChangeBlock = composer.rememberedValue()
                if (faceChangeBlock == Composer.Empty) {
                    faceChangeBlock = EmptyConstraintBlockSecond
                    composer.updateRememberedValue(faceChangeBlock)
                }
                val faceChangeConstrain = faceChangeBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                // Unlike the other click handlers, FaceChangeAction is not remembered. A new
                // instance is built on each pass with the current isFront, both camera selectors
                // and the view model.
                Image(faceChangePainter,contentDescription = null,
                    modifier = faceChangeModifier
                        .constrainAs(answerRef, faceChangeConstrain)
                        .clickable(onClick = FaceChangeAction(isFront,previewView,context,preview,cameraProvider,lifecycleOwner,frontCameraSelector,imageAnalysis,imageCapture,viewModel,camera,minZoomRate,maxZoomRate,backCameraSelector))
                )
                // 提示按钮
                val tipsPainter = painterResource(R.mipmap.ic_camera_tips)
                composer.startReplaceGroup(5004770)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                // Like the top block, the tips block is keyed on bottomRef, which it constrains
                // against.
                val tipsChanged = composer.changed(bottomRef)
                var tipsBlock = composer.rememberedValue()
                if (tipsChanged || tipsBlock == Composer.Empty) {
                    tipsBlock = ConstrainThirdBlock(bottomRef)
                    composer.updateRememberedValue(tipsBlock)
                }
                val tipsConstrain = tipsBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                // The tips icon uses modelRef for its constraints, and its size is set after the
                // constraints.
                val tipsModifier = Modifier
                    .constrainAs(modelRef, tipsConstrain)
                    .size(40.dp)
                composer.startReplaceGroup(5004770)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                // The tips click handler is rebuilt when onNavigate changes, in the same way as
                // the close handler.
                val navigateChanged = composer.changed(onNavigate)
                var navigateBlock = composer.rememberedValue()
                if (navigateChanged || navigateBlock == Composer.Empty) {
                    navigateBlock = NavigateAction(onNavigate)
                    composer.updateRememberedValue(navigateBlock)
                }
                val navigateClick = navigateBlock as () -> Unit
                composer.endReplaceGroup()
                Image(tipsPainter,contentDescription = null,
                    modifier = tipsModifier
                        .clickable(onClick = navigateClick)
                )
                // 底部区域
                val bottomModifier = Modifier
                    .navigationBarsPadding()
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(155.dp)
                // The bottom area's constraint block is stored once with no key.
                composer.startReplaceGroup(1849434622)
                sourceInformation(composer, "CC(remember):CameraBrightnessScreen.kt#9igjgp")
                var bottomBlock = composer.rememberedValue()
                if (bottomBlock == Composer.Empty) {
                    bottomBlock = BottomConstraintBlock
                    composer.updateRememberedValue(bottomBlock)
                }
                val bottomConstrain = bottomBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                // bottomRef, which the top and tips blocks constrain against, is attached here to
                // the bottom area.
                val bottomConstrainedModifier = bottomModifier.constrainAs(bottomRef, bottomConstrain)

                // 底部区域内嵌的约束布局
                composer.startReplaceGroup(-1003410150)
                // This starts the nested constraint layout inside the bottom area. Its groups are
                // opened here and closed after MultiMeasureLayout.
                sourceInformation(composer, "CC(ConstraintLayout)P(3,4!1,2)414@18758L7,415@18785L31,416@18833L36,417@18904L34,418@18963L45,419@19034L53,421@19113L1030,445@20172L288,454@20553L33,456@20645L729,453@20495L885:ConstraintLayout.kt#fysre8")
                // This group is opened and closed at once with nothing inside it.
                composer.startReplaceGroup(212064437)
                sourceInformation(composer, "359@16265L33,360@16347L33,361@16401L70,362@16501L53,363@16587L101,366@16711L54,368@16821L1432,399@18263L441")
                composer.endReplaceGroup()
                sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp")
                // The density is read from the composition locals and used only to build the
                // measurer.
                val density: Density = composer.consume(LocalDensity)
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212145252, "CC(remember):ConstraintLayout.kt#9igjgp")
                var measurerValue = composer.rememberedValue()
                // The measurer is built with the density read on the first pass and kept in its
                // slot afterwards.
                if (measurerValue == Composer.Empty) {
                    measurerValue = Measurer2(density)
                    composer.updateRememberedValue(measurerValue)
                }
                val measurer = measurerValue as Measurer2
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212146793, "CC(remember):ConstraintLayout.kt#9igjgp")
                // The nested scope is created once and wrapped by constraintSet below. Constraints
                // declared through this scope in BottomConstraintContent therefore reach the set
                // the measure policy uses.
                var bottomScopeValue = composer.rememberedValue()
                if (bottomScopeValue == Composer.Empty) {
                    bottomScopeValue = ConstraintLayoutScope()
                    composer.updateRememberedValue(bottomScopeValue)
                }
                val bottomScope = bottomScopeValue as ConstraintLayoutScope
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212149063, "CC(remember):ConstraintLayout.kt#9igjgp")
                var constraintsInvalidatedValue = composer.rememberedValue()
                if (constraintsInvalidatedValue == Composer.Empty) {
                    // This flag starts as false and is shared by the measure policy and the
                    // helpers-changed callback.
                    constraintsInvalidatedValue = mutableStateOf(false)
                    composer.updateRememberedValue(constraintsInvalidatedValue)
                }
                val constraintsInvalidated = constraintsInvalidatedValue as MutableState<Boolean>
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212150962, "CC(remember):ConstraintLayout.kt#9igjgp")
                var constraintSetValue = composer.rememberedValue()
                if (constraintSetValue == Composer.Empty) {
                    constraintSetValue = ConstraintSetForInlineDsl(bottomScope)
                    composer.updateRememberedValue(constraintSetValue)
                }
                val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212153242, "CC(remember):ConstraintLayout.kt#9igjgp")
                var bottomContentTrackerValue = composer.rememberedValue()
                if (bottomContentTrackerValue == Composer.Empty) {
                    // neverEqualPolicy makes every write of Unit count as a change, even though
                    // the value is always the same.
                    bottomContentTrackerValue = mutableStateOf(Unit, neverEqualPolicy())
                    composer.updateRememberedValue(bottomContentTrackerValue)
                }
                val bottomContentTracker = bottomContentTrackerValue as MutableState<Unit>
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212156747, "CC(remember):ConstraintLayout.kt#9igjgp")
                // The same 257 that is passed to the policy is also its key, so that key never
                // changes. In practice, only a new measurer instance rebuilds the policy.
                val policyInvalid = composer.changedInstance(measurer) or composer.changed(257)
                var policyValue = composer.rememberedValue()
                if (policyInvalid || policyValue == Composer.Empty) {
                    policyValue = BottomMeasurePolicy(bottomContentTracker, measurer, constraintSet, 257, constraintsInvalidated)
                    composer.updateRememberedValue(policyValue)
                }
                val policy = policyValue as MeasurePolicy
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212189893, "CC(remember):ConstraintLayout.kt#9igjgp")
                var helpersChangedValue = composer.rememberedValue()
                if (helpersChangedValue == Composer.Empty) {
                    // The helpers-changed callback is created once and is bound to the shared flag
                    // and the constraint set.
                    helpersChangedValue = BottomConstraintSetChanged(constraintsInvalidated, constraintSet)
                    composer.updateRememberedValue(helpersChangedValue)
                }
                val onHelpersChanged = helpersChangedValue as () -> Unit
                sourceInformationMarkerEnd(composer)
                sourceInformationMarkerStart(composer, 212201830, "CC(remember):ConstraintLayout.kt#9igjgp")
                // The semantics block depends only on the measurer, so it is rebuilt exactly when
                // the measurer instance changes.
                val measurerChanged = composer.changedInstance(measurer)
                var semanticsValue = composer.rememberedValue()
                if (measurerChanged || semanticsValue == Composer.Empty) {
                    semanticsValue = BottomSemanticsBlock(measurer)
                    composer.updateRememberedValue(semanticsValue)
                }
                val semanticsBlock = semanticsValue as SemanticsPropertyReceiver.() -> Unit
                sourceInformationMarkerEnd(composer)
                // The constrained bottom modifier gets the semantics added to it. The content
                // function receives the tracker, the scope, the helpers callback and
                // animateIntAsState, and the cached policy measures it.
                MultiMeasureLayout(
                    modifier = bottomConstrainedModifier.semantics(properties = semanticsBlock),
                    content = { BottomConstraintContent(bottomContentTracker, bottomScope, onHelpersChanged, animateIntAsState) },
                    measurePolicy = policy
                )
                // These two calls close the nested-layout group and then the screen-content group,
                // in the reverse order of opening.
                composer.endReplaceGroup()
                composer.endReplaceGroup()
            }

            // 内容组合完成后同步约束集
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The side effect lambda is rebuilt only when the scope or channel instance changes.
            val sideEffectInvalid = composer
                .changedInstance(scope) or
                    composer.changedInstance(channel)
            var sideEffectValue = composer
                .rememberedValue()
            if (sideEffectInvalid || sideEffectValue == Composer.Empty) {
                // The container is cloned so that later changes to the scope do not alter the
                // snapshot. On the first run both states are null, so both are seeded with that
                // snapshot. On later runs the snapshot goes to the channel instead.
                sideEffectValue = {
                    val constraintSet = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null &&
                        end.value != null) {
                        // trySend does not suspend. If the channel cannot take the value at once,
                        // that snapshot is not delivered.
                        channel.trySend(constraintSet)
                    } else {
                        start.value = constraintSet
                        // end is given the same object as start, so both refer to a single
                        // snapshot after seeding.
                        end.value = start.value
                    }
                }
                composer
                    .updateRememberedValue(sideEffectValue)
            }
            val sideEffect = sideEffectValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            // SideEffect runs after this composition is applied, so the snapshot includes every
            // constraint declared in this pass.
            SideEffect(sideEffect)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the pass is skipped, the composer jumps past this group's stored content, which
            // is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
