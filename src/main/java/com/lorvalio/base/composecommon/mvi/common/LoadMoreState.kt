/*
 * Closed set of footer states for a paged list, written as data objects so that when checks can be
 * exhaustive. Empty hides the load-more component, and the rest describe paging progress.
 */
package com.lorvalio.base.composecommon.mvi.common

import androidx.compose.runtime.Stable

sealed class LoadMoreState {

    /**
     * 空闲可加载
     */
    @Stable
    data object IDLE : LoadMoreState()

    /**
     * 空状态，不展示加载更多组件
     */
    @Stable
    data object Empty : LoadMoreState()

    /**
     * 正在加载
     */
    @Stable
    data object Loading : LoadMoreState()

    /**
     * 有更多
     */
    @Stable
    data object HasMore : LoadMoreState()

    /**
     * 加载失败
     */
    @Stable
    data object LoadError : LoadMoreState()

    /**
     * 没有更多了
     */
    @Stable
    data object NoMore : LoadMoreState()
}
