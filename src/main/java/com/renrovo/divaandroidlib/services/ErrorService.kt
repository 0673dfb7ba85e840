/*
 * Keeps the current error to display and announces each change through onError. Every assignment
 * to error, from either error overload, clear or dispose, completes onError with the new value,
 * null included.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.EventHandlerResult
import com.renrovo.divaandroidlib.exceptions.ErrorData
import kotlin.properties.Delegates

class ErrorService(private val vocabularyService: VocabularyService): DivaService {

    class Error(val message: String?, val ok:String?, val callback: (()->Unit)?)

    val onError = EventHandlerResult<Error?>()

    /**
     * The observable delegate fires on every assignment, even when the new value equals the old
     * one.
     */
    var error:Error? by Delegates.observable<Error?>(null)  { property, oldValue, newValue -> onError.complete(newValue) }

    fun error(errorData: ErrorData) {
        // When needsTranslation is set, the message and button texts are treated as vocabulary
        // keys and looked up.
        val message = if (errorData.needsTranslation) vocabularyService.getTranslation(errorData.message) else errorData.message
        val ok= if (errorData.needsTranslation) vocabularyService.getTranslation(errorData.buttonOk) else errorData.buttonOk

        // Errors built from ErrorData never carry a callback.
        this.error = Error(message, ok, null)
    }

    fun error(message: String?, ok:String?, callback: (()->Unit)?) {
        this.error = Error(message, ok, callback)
    }

    fun clear() {
        this.error = null
    }

    override fun dispose() {
        this.onError.dispose()
        this.error = null
    }
}
