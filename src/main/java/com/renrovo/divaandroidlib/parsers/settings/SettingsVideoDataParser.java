/*
 * Reads the video data section of the settings XML into a SettingsVideoDataModel holding a polling
 * interval and a video data path parameter. The constructor prepares a model whose interval is
 * thirty seconds. parse() overwrites that model from the parameter children, matched ignoring
 * case.
 */
package com.renrovo.divaandroidlib.parsers.settings;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.exceptions.ParsingException;
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.models.settings.SettingsVideoDataModel;
import com.renrovo.divaandroidlib.parsers.Parser;
import com.renrovo.divaandroidlib.parsers.ParserUtils;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.utils.TimeSpan;

import org.w3c.dom.Node;

public class SettingsVideoDataParser implements Parser<SettingsVideoDataModel> {
    private static final String DEFAULT_POLLING_INTERVAL_PARAM = "00:00:30";
    private SettingsVideoDataModel defaultSettingsVideoDataModel;
    private StringResolverService stringResolverService;
    private Node videoDataNode;

    public SettingsVideoDataParser(StringResolverService resolver, Node videoDataNode){
        this.videoDataNode = videoDataNode;
        this.stringResolverService = resolver;
        try {
            // The default goes through the same TimeSpan.parse call as configured values, so both
            // are read alike.
            TimeSpan span = TimeSpan.parse(DEFAULT_POLLING_INTERVAL_PARAM, false);
            defaultSettingsVideoDataModel = new SettingsVideoDataModel(null, span);
        } catch (ParsingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public SettingsVideoDataModel parse() throws Exception {
        if (videoDataNode == null)
            return null;

        for (Node node : ParserUtils.findIgnoreCaseAll(videoDataNode, "parameter")) {
            SettingsParameterModel param = new SettingsParameterParser(stringResolverService, node).parse();
            if ("pollingInterval".equalsIgnoreCase(param.name)){

                String value = param.getValue();
                // Null, empty or whitespace-only values are skipped, keeping the thirty-second
                // default.
                if(Commons.Strings.isNullOrWhiteSpace(value))
                    continue;

                // An unparseable interval throws ParsingException, which is swallowed so the
                // previous interval stays; "00:02:00" would replace it with two minutes.
                try {
                    TimeSpan span = TimeSpan.parse(value, false);
                    defaultSettingsVideoDataModel.setPollingInterval(span);
                } catch (ParsingException ignored) {}

            } else if ("videoDataPath".equalsIgnoreCase(param.name)){
                // Keeps the whole parameter model, not just its value.
                defaultSettingsVideoDataModel.setVideoDataPath(param);
            }
        }
        return defaultSettingsVideoDataModel;
    }
}
