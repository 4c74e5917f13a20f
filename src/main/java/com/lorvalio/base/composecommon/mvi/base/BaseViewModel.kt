package com.lorvalio.base.composecommon.mvi.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * initUiState runs from the base constructor, before subclass properties are initialised, so it
 * must not read them.
 */
abstract class BaseViewModel<UiState : IUiState, UiIntent : IUiIntent> : ViewModel() {
    // 存储 UiState 的 State 对象
   private val _uiState = mutableStateOf<UiState>(initUiState())  //可变的State 只有viewModel可以访问
    val uiState: State<UiState> = _uiState  //不可变的State 给外面用的

    // 存储 UiIntent 的 Flow 对象(Channel) （不可变）
    private val _uiIntentFlow = Channel<UiIntent>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each intent to only one collector. The init collector takes them all,
     * one at a time, in order.
     */
    val uiIntentFlow: Flow<UiIntent> = _uiIntentFlow.receiveAsFlow()  //设置为不可变 受到收集发送

    init {
        // 收到发送收集
        viewModelScope.launch {
            uiIntentFlow.collect { uiIntent ->  //指定UiIntent 的时候 收集 UiIntent
                handleIntent(uiIntent)
            }
        }
    }

    /**
     * 初始化 UiState  返回泛型
     * @return UiState
     */
    protected abstract fun initUiState(): UiState

    /**
     * 处理发送的 UiIntent  收集
     */
    protected abstract fun handleIntent(intent: IUiIntent)  //传递UiIntent



    /**
     * 创建一个新的 UiState 对象，并修改它的状态  在viewmodel 传递更改
     * @param reducer Lambda 表达式，用于描述如何创建新的 UiState  定义更改pp
     */
    fun updateUiState(reducer: UiState.() -> UiState ) {
        // The reducer should return a new instance. An equal or in-place-mutated value does not
        // notify observers.
        _uiState.value = _uiState.value.reducer()  //（使用.reducer）设置自身的修改（扩函数 隐士传递UiState  后续reducer 是UiState 中的方法）

    }


    /**
     * 处理点击事件方法，子类会传递自己的 UiIntent
     * @param uiIntent UiIntent  到数据层
     */
    fun sendUiIntent(uiIntent: UiIntent) {
        viewModelScope.launch {
            _uiIntentFlow.send(uiIntent) //chancel发送
        }
    }

    fun <T>  sendUiState2(
        reducer: T.() -> T
    ) {

    }

}
