/*
 * Contract for running commands in a coroutine scope, sending results through a ResultDispatcher,
 * and checking job cancellation and parent jobs.
 */
package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface GabaCommandExecutor<Input: Any> {
    suspend fun execute(scope: CoroutineScope, cmd: GabaCmd<Input>, dispatcher: ResultDispatcher<Input>)
    suspend fun wasCancelled(job: Job): Boolean
    suspend fun findParentJob(job: Job?): Job?
}
