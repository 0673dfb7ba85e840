/*
 * Vocabulary contract: loadFromUrl fetches a vocabulary, dataLoaded exposes its event handler, and
 * getWord and getTranslation look entries up by key.
 */
package com.renrovo.divaandroidlib.services;

import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.models.VocabularyModel;

public interface VocabularyService extends DivaService {
    EventHandler dataLoaded();

    VocabularyModel getVocabularyData();

    void loadFromUrl(String url);

    VocabularyModel.Word getWord(String key);

    String getTranslation(String key);
}
