/*
 * Publishes the given Measurer2 as the semantics designInfoProvider of whatever node this block is
 * attached to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

/**
 * ConstraintLayout设计信息语义化
 */
internal class DesignInfoSemantics
/**
 * 初始化语义化对象的构造函数。
 *
 * @param measurer Measurer2实例，作为设计信息提供者
 */
(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    // Called with the semantics receiver, it sets only this one property.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
