/*
 * Reads the translation section of the settings XML into a SettingsTranslationModel, looking only
 * for a vocabularySource parameter among the node's parameter children.
 */
package com.renrovo.divaandroidlib.parsers.settings;

import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTranslationModel;
import com.renrovo.divaandroidlib.parsers.Parser;
import com.renrovo.divaandroidlib.parsers.ParserUtils;
import com.renrovo.divaandroidlib.services.StringResolverService;

import org.w3c.dom.Node;

public class SettingsTranslationParser implements Parser<SettingsTranslationModel> {
    private SettingsTranslationModel defaultSettingsTranslationModel;
    private StringResolverService stringResolverService;
    private Node translationNode;

    public SettingsTranslationParser(StringResolverService resolver, Node translationNode){
        this.translationNode = translationNode;
        this.stringResolverService = resolver;
        defaultSettingsTranslationModel = new SettingsTranslationModel();
    }

    @Override
    public SettingsTranslationModel parse() throws Exception {
        // A missing node gives null; a node without a matching parameter gives the empty model
        // from the constructor.
        if (translationNode == null)
            return null;

        for (Node node : ParserUtils.findIgnoreCaseAll(translationNode, "parameter")) {
            SettingsParameterModel param = new SettingsParameterParser(stringResolverService, node).parse();

            if ("vocabularySource".equalsIgnoreCase(param.name)){
                // Stores the whole SettingsParameterModel rather than just its value; if the name
                // appears more than once, the last one wins.
                defaultSettingsTranslationModel.setVocabularySource(param);
            }
        }
        return defaultSettingsTranslationModel;
    }
}
