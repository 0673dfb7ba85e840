/*
 * Wraps a single vocabulary-source parameter. The no-arg constructor leaves it null until
 * setVocabularySource is called.
 */
package com.renrovo.divaandroidlib.models.settings;

public class SettingsTranslationModel {
    private SettingsParameterModel vocabularySource;

    public SettingsTranslationModel() {}

    public SettingsTranslationModel(SettingsParameterModel vocabularySource) {
        this.vocabularySource = vocabularySource;
    }

    public SettingsParameterModel getVocabularySource() {
        return vocabularySource;
    }

    public void setVocabularySource(SettingsParameterModel vocabularySource) {
        this.vocabularySource = vocabularySource;
    }
}
