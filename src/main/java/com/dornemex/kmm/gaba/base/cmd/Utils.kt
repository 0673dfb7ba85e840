/*
 * Builds and adapts commands: lambda-backed commands, no-op commands, commands whose results are
 * mapped to another type, and helpers that turn strings or classes into keys. The cancel helpers
 * return a no-op command that carries only a key. The key can be built from a class name plus an
 * id.
 */
package com.dornemex.kmm.gaba.base.cmd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.reflect.KClass

fun <Input> none(): List<GabaCmd<Input>> = emptyList()

fun <Input> cmd(
    key: GabaKey = "".toGabaKey(),
    block : CoroutineScope.(ResultDispatcher<Input>) -> Job
): GabaCmd<Input> = object : GabaCmd<Input>(key) {
    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job? {
        return block.invoke(scope, dispatcher)
    }
}

fun <Input> emptyCmd(
    key: GabaKey = "".toGabaKey(),
): GabaCmd<Input> = object: GabaCmd<Input>(key) {
    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<Input>): Job? {
        // No work is launched, so null is returned instead of a Job.
        return null
    }
}

fun <A,B> map(cmd: GabaCmd<A>, f: (A) -> B): GabaCmd<B> {
    // Reuses the wrapped command's key, so the mapped command keeps the original's identity.
    return object : GabaCmd<B>(cmd.key) {
        override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<B>): Job? {
            // Forwards each result of the wrapped command to the outer dispatcher after mapping it
            return cmd.execute(scope, object : ResultDispatcher<A> {
                override suspend fun invoke(input: A) {
                    dispatcher(f(input))
                }
            })
        }
    }
}
fun <A,B> mapAll(cmdList: List<GabaCmd<A>>, f: (A) -> B): List<GabaCmd<B>> {
    return cmdList.map {
        map(it, f)
    }
}

fun String.toGabaKey(): GabaKey = GabaKey(this)

fun <Input> GabaKey.cancelCmd(): GabaCmd<Input> = emptyCmd(this)

fun <T: GabaCmd<*>> KClass<T>.gabaKey(id: String = ""): GabaKey {
    // A class with no qualified name, such as an anonymous or local class, fails here with a
    // NullPointerException.
    val className = qualifiedName ?: throw NullPointerException("Class name shouldn't be empty")
    // The id is appended with no separator. For example, class com.x.Foo with id "a" gives
    // GabaCmdcom.x.Fooa.
    return GabaKey("GabaCmd${className}$id")
}

fun <Input, T: GabaCmd<Input>> KClass<T>.cancel(id: String = ""): GabaCmd<Input> {
    // Yields the same key that the GabaCmd id constructor builds for this class and id.
    return emptyCmd(gabaKey(id))
}
