/*
 * Downloads vocabulary data from a URL, parses it into a model and signals completion or an error
 * through one event handler. Lookups return null words and braced keys until data has loaded.
 */
package com.renrovo.divaandroidlib.services.providers;

import androidx.annotation.NonNull;

import com.renrovo.divaandroidlib.events.EventHandler;
import com.renrovo.divaandroidlib.exceptions.DownloadException;
import com.renrovo.divaandroidlib.exceptions.ParsingException;
import com.renrovo.divaandroidlib.models.VocabularyModel;
import com.renrovo.divaandroidlib.parsers.VocabularyParser;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.web.Http;

public class VocabularyProvider implements VocabularyService {

    private EventHandler dataLoadedEvent;

    public VocabularyProvider() {
        dataLoadedEvent = new EventHandler();
    }

    @Override
    public EventHandler dataLoaded() {
        return dataLoadedEvent;
    }

    private VocabularyModel vocabularyData;

    @Override
    public VocabularyModel getVocabularyData() { return vocabularyData; }

    @Override
    public void loadFromUrl(String url) {

        // A transport failure becomes a DownloadException, while a rejected response or a parse
        // failure becomes a ParsingException. On any failure the previous vocabulary stays in
        // place.
        Http.get(url, (ex, response, body) -> {
            if (ex != null) {
                dataLoadedEvent.error(new DownloadException(ex));
                return;
            }
            if (!Http.responseValidate(response)) {
                dataLoadedEvent.error(new ParsingException(response.message()));
                return;
            }

            try {


            vocabularyData = new VocabularyParser(body).parse();
            dataLoadedEvent.complete();

            } catch (Exception ex2) {
                dataLoadedEvent.error(new ParsingException(ex2 ));
            }

        });

    }

    @Override
    public VocabularyModel.Word getWord(String key) {
        return vocabularyData == null ? null : vocabularyData.getWord(key);
    }

    @NonNull
    @Override
    public String getTranslation(String key) {
        // Before data loads, the key is returned in braces, so "title" gives "{title}".
        return vocabularyData == null ? "{" + key + "}" : vocabularyData.getTranslation(key);
    }

    /**
     * After dispose, getWord returns null and getTranslation returns the braced key.
     */
    @Override
    public void dispose() {
        dataLoadedEvent.dispose();
        vocabularyData = null;
    }

}
