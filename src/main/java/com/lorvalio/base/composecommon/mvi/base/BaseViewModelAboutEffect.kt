/*
 * Base MVI view model: subclasses give the first state and an intent handler. Intents from
 * sendUiIntent queue in a channel and are handled one at a time by a collector started at
 * construction. Handlers change state with updateUiState, which Compose reads through uiState, and
 * push one-off events through effectFlow.
 */
package com.lorvalio.base.composecommon.mvi.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 对于某些必须要触发视图变化的非UI操作比如点击响应事件后数据改变时，不使用EffectUiState的话
 * 只能使用开启协程时需要在回调中去对uiState进行赋值操作；
 * 使用EffectUiState则可以避免直接在非MVI的逻辑中直接对uiState进行赋值，而是使用sendEffect去通知视图更新，将数据修改操作仅保留在MVI模式的操作中；
 */
abstract class BaseViewModelAboutEffect<UiState : IUiState, UiIntent : IUiIntent, UiEffect : IUiEffect> :
    ViewModel() {
    /**
     * initUiState runs while this base class is being built, so an override must not read subclass
     * properties, which are not yet set.
     */
    private val _uiState: MutableState<UiState> = mutableStateOf(initUiState())
    val uiState: State<UiState> = _uiState

    /**
     * With unlimited capacity, send never suspends, so intents wait here until the collector below
     * takes them in order.
     */
    private val _uiIntentFlow: Channel<UiIntent> = Channel(capacity = Channel.UNLIMITED)
    val uiIntentFlow: Flow<UiIntent> = _uiIntentFlow.receiveAsFlow()

    /**
     * There is no replay and no buffer, so emit suspends until current subscribers take the
     * effect, and an effect sent with no subscriber is lost.
     */
    private val _effectFlow = MutableSharedFlow<UiEffect>()
    val effectFlow: SharedFlow<UiEffect> by lazy {
        _effectFlow.asSharedFlow()
    }


    protected abstract fun initUiState(): UiState
    protected abstract fun handleIntent(intent: IUiIntent)

    init {
        // 统一的 工作流处理;
        viewModelScope.launch {
            // The channel fields are declared above, so they are set when this runs. Each
            // handleIntent call finishes before the next intent is taken.
            uiIntentFlow.collect { handleIntent(it) }
        }
    }


    /**
     * 发射UiEffect
     * 任务非常多时，尽量使用各种scope来控制，防止协程泄露；
     * 比如放在activity scope中发射，view点击后activity又装满容量；
     */
    fun sendEffect(builder: () -> UiEffect?): Job {
        return viewModelScope.launch {
            // A null from builder sends nothing, and the returned Job can cancel an emit that is
            // still waiting.
            builder.invoke()?.let { effect -> _effectFlow.emit(effect) }
        }
    }

    suspend fun sendEffect(uiEffect: UiEffect) {
        _effectFlow.emit(uiEffect)
    }

    /**
     * 更新UiState;
     */
    fun updateUiState(reducer: ((UiState) -> UiState)) {
        _uiState.value = reducer.invoke(_uiState.value)
    }

    /**
     * 暂未实现，调用无效果；
     */
    protected fun <T> sendUiState2(reducer: (T) -> T) {

    }

    fun sendUiIntent(uiIntent: UiIntent) {
        viewModelScope.launch { _uiIntentFlow.send(uiIntent) }
    }
}
