/*
 * Holds one language's translated words and looks them up by code, returning the matching Word, a
 * placeholder showing the code in braces, or null when there is nothing to search.
 */
package com.renrovo.divaandroidlib.models;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.streams.Stream;

import java.util.ArrayList;
import java.util.List;

public class VocabularyModel {

    public static class Word {
        public String code;
        public String abbreviation;
        public String value;

        public Word(String code, String abbreviation, String value) {
            this.code = code;
            this.abbreviation = abbreviation;
            this.value = value;
        }
    }

    public String language;
    public String alphabet;
    public List<Word> words;

    public VocabularyModel(String language, String alphabet) {
        this.language = language;
        this.alphabet = alphabet;
        this.words = new ArrayList<>();
    }

    public void addWord(Word word) {
        words.add(word);
    }

    public Word getWord(String code) {
        return getWordInternal(code);
    }
    public String getTranslation(String code) {
        Word word = getWordInternal(code);
        // A null or empty code, or an empty or null word list, gives "{}"; an unknown code such as
        // "play" gives "{play}".
        return word == null ? "{}" : word.value;
    }

    private Word getWordInternal(String code) {
        if (Commons.Strings.isNullOrEmpty(code))
            return null;

        if (this.words == null || this.words.size() == 0)
            return null;

        // Unknown codes fall back to a placeholder word showing the code in braces
        Word word = new Word(code,null,"{".concat(code).concat("}"));
        // Codes are compared case-insensitively, so "PLAY" finds a word stored as "play"; every
        // stored word needs a non-null code because equalsIgnoreCase is called on it.
        return Stream.create(this.words).firstOrDefault((w) -> w.code.equalsIgnoreCase(code), word);
    }
}
