/*
 * Describes an audio track; its localized name is the display name, or the vocabulary translation
 * of value when the display name is empty.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.VocabularyService

data class AudioTrack (val id: String, val lang: String, val enabled: Boolean, val displayName: String, val value: String) {
    fun localizedName(vocabularyService: VocabularyService) : String {
        return displayName.ifEmpty {
            vocabularyService.getTranslation(value)
        }
    }
}
