/*
 * Keeps one job per command key: running a command cancels the job stored under its key and stores
 * the new one. A mutex guards the map; a job absent from it counts as cancelled, and parents are
 * found by searching stored jobs' descendants.
 */
package com.dornemex.kmm.gaba.base.store

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.GabaKey
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SimpleExecutor<Input : Any> : GabaCommandExecutor<Input> {

	private val jobMap = MutableStateFlow<Map<GabaKey, Job?>>(mutableMapOf())

	private val mutex = Mutex()

	override suspend fun execute(
		scope: CoroutineScope,
		cmd: GabaCmd<Input>,
		dispatcher: ResultDispatcher<Input>
	) {
		mutex.withLock {
			// Builds a new map rather than mutating the current one, then publishes it to the
			// state flow.
			val map = mutableMapOf<GabaKey, Job?>().apply {
				putAll(jobMap.value)
			}
			val job = map[cmd.key]
			job?.cancel()
			map[cmd.key] = cmd.execute(scope, dispatcher)
			jobMap.value = map
		}
	}

	override suspend fun wasCancelled(job: Job): Boolean {
		mutex.withLock {
			val job = jobMap.value.values.filterNotNull().firstOrNull { job2 ->
				job == job2
			}
			return job == null
		}
	}

	override suspend fun findParentJob(job: Job?): Job? {
		mutex.withLock {
			return jobMap.value.values.filterNotNull().firstOrNull { job2 ->
				isParentOf(job2, job)
			}
		}
	}

	/**
	 * Walks depth-first through the children; a null job never matches.
	 */
	private fun isParentOf(parent: Job, job: Job?): Boolean {
		return when {
			job == null -> false
			job == parent -> true
			else -> parent.children.any { child ->
				isParentOf(child, job)
			}
		}
	}
}
