/*
 * Builds a SettingsTrackingModel as a list of tracking items read from the settings XML. parse()
 * takes each node that ParserUtils.findIgnoreCaseAll returns for the names items and item and
 * hands it to the nested item parser. It then appends the result to the model created in the
 * constructor. The item parser reads that node's parameter children through
 * SettingsParameterParser and copies the known names onto a fresh ItemModel.
 */
package com.renrovo.divaandroidlib.parsers.settings;

import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel;
import com.renrovo.divaandroidlib.parsers.Parser;
import com.renrovo.divaandroidlib.parsers.ParserUtils;
import com.renrovo.divaandroidlib.services.StringResolverService;

import org.w3c.dom.Node;

public class SettingsTrackingParser implements Parser<SettingsTrackingModel> {
    /**
     * Items are appended to this instance on each parse() call, and the same object is returned.
     */
    private SettingsTrackingModel defaultSettingsTrackingModel;
    private StringResolverService stringResolverService;
    private Node trackingNode;

    public SettingsTrackingParser(StringResolverService resolver, Node trackingNode){
        this.stringResolverService = resolver;
        this.trackingNode = trackingNode;
        defaultSettingsTrackingModel = new SettingsTrackingModel();
    }

    @Override
    public SettingsTrackingModel parse() throws Exception {
        // A missing tracking node gives null; a node with no items gives a model with nothing
        // added.
        if (trackingNode == null)
            return null;

        for (Node node : ParserUtils.findIgnoreCaseAll(trackingNode, "items", "item")) {
            SettingsTrackingItemParser itemParser  = new SettingsTrackingItemParser(stringResolverService, node);
            defaultSettingsTrackingModel.addTrackingItem(itemParser.parse());
        }

        return defaultSettingsTrackingModel;
    }



    private static class SettingsTrackingItemParser implements Parser<SettingsTrackingModel.ItemModel> {
        SettingsTrackingModel.ItemModel defaultItemModel;
        Node trackingItemNode;
        StringResolverService stringResolverService;

        /**
         * Each item gets its own parser and therefore its own ItemModel, so items never share
         * state.
         */
        SettingsTrackingItemParser(StringResolverService resolver, Node trackingItemNode){
            this.stringResolverService = resolver;
            this.trackingItemNode = trackingItemNode;
            defaultItemModel = new SettingsTrackingModel.ItemModel();
        }

        @Override
        public SettingsTrackingModel.ItemModel parse() throws Exception {
            // Unlike the outer parser, a null node returns an empty ItemModel instead of null.
            if (trackingItemNode == null)
                return defaultItemModel;

            for (Node node : ParserUtils.findIgnoreCaseAll(trackingItemNode, "parameter")) {
                SettingsParameterModel param = new SettingsParameterParser(stringResolverService, node).parse();

                // Names are matched ignoring case; unknown names are ignored and a repeated name
                // overwrites the earlier value.
                if ("type".equalsIgnoreCase(param.name)){
                    defaultItemModel.setType(param.getValue());
                } else if ("setting1".equalsIgnoreCase(param.name)){
                    defaultItemModel.setSetting1(param.getValue());
                } else if ("setting2".equalsIgnoreCase(param.name)){
                    defaultItemModel.setSetting2(param.getValue());
                } else if ("setting3".equalsIgnoreCase(param.name)){
                    defaultItemModel.setSetting3(param.getValue());
                } else if ("setting4".equalsIgnoreCase(param.name)){
                    defaultItemModel.setSetting4(param.getValue());
                }
            }
            return defaultItemModel;
        }
    }


}
