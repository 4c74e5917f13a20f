/*
 * Drives a minimal BaseViewModelAboutEffect subclass that adds each Add to a count, then emits an
 * effect with the new total. Checks that state and effects follow the order of the intents.
 */
package com.lorvalio.base.composecommon.mvi.base

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The plain Application in the config below keeps the app's own App class from starting.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BaseViewModelAboutEffectTest {
    data class CountState(val count: Int) : IUiState
    data class Add(val n: Int) : IUiIntent
    data class Reached(val count: Int) : IUiEffect

    class CountViewModel : BaseViewModelAboutEffect<CountState, Add, Reached>() {
        override fun initUiState() = CountState(0)
        override fun handleIntent(intent: IUiIntent) {
            intent as Add
            updateUiState { it.copy(count = it.count + intent.n) }
            // The effect reads uiState after the update, so it carries the new total: 2, then 5.
            sendEffect { Reached(uiState.value.count) }
        }
    }

    @Test
    fun intentsChangeStateInOrderAndSendEffects() = runBlocking {
        val vm = CountViewModel()
        val effects = mutableListOf<Reached>()
        // Collection starts on Main.immediate before any intent, so no effect is missed. The job
        // is cancelled at the end, or runBlocking would never return.
        val job = launch(kotlinx.coroutines.Dispatchers.Main.immediate) { vm.effectFlow.collect { effects += it } }
        vm.sendUiIntent(Add(2))
        vm.sendUiIntent(Add(3))
        // Lets the main looper run what the two intents queued before the asserts.
        ShadowLooper.idleMainLooper()
        assertEquals(5, vm.uiState.value.count)
        assertEquals(listOf(Reached(2), Reached(5)), effects)
        job.cancel()
    }
}
