/*
 * Reads the stream section of the settings XML into a SettingsStreamModel. The constructor builds
 * a model full of defaults. parse() then turns each parameter child into a SettingsParameterModel
 * through SettingsParameterParser and overwrites the field whose name matches, ignoring case.
 * Unknown names are skipped, and a repeated name lets the last one win. A field the XML omits or
 * gives an unusable value keeps its default.
 */
package com.renrovo.divaandroidlib.parsers.settings;

import com.renrovo.divaandroidlib.Commons;
import com.renrovo.divaandroidlib.exceptions.ParsingException;
import com.renrovo.divaandroidlib.models.settings.SettingsParameterModel;
import com.renrovo.divaandroidlib.models.settings.SettingsStreamModel;
import com.renrovo.divaandroidlib.parsers.Parser;
import com.renrovo.divaandroidlib.parsers.ParserUtils;
import com.renrovo.divaandroidlib.services.StringResolverService;
import com.renrovo.divaandroidlib.utils.TimeSpan;

import org.w3c.dom.Node;

public class SettingsStreamParser implements Parser<SettingsStreamModel> {
    /**
     * Created once in the constructor and filled in place by parse(), which returns this same
     * instance.
     */
    private SettingsStreamModel defaultSettingsStreamModel;
    private StringResolverService stringResolverService;
    private Node streamNode;

    public SettingsStreamParser(StringResolverService resolver, Node streamNode){
        this.streamNode = streamNode;
        this.stringResolverService = resolver;
        // Defaults that stay in effect whenever a parameter is absent, empty where emptiness is
        // checked, or unparseable; the two URLs are the fallback service addresses.
        defaultSettingsStreamModel = new SettingsStreamModel(null, 45, "auth", "",
                false, true, "https://whatismyip.akamai.com/",
                "https://time.akamai.com/?xml&v={Run.Random}");
    }

    @Override
    public SettingsStreamModel parse() throws Exception {
        // A missing stream node yields null, not the defaults.
        if (streamNode == null)
            return null;

        for(Node node: ParserUtils.findIgnoreCaseAll(streamNode, "parameter")) {
            SettingsParameterModel param = new SettingsParameterParser(stringResolverService, node).parse();

            if("tokenisation".equalsIgnoreCase(param.name)) {
                defaultSettingsStreamModel.setTokenisation(param.getValue());
                continue;
            }

            if("window".equalsIgnoreCase(param.name)) {
                // Unlike the other branches this reads getResolvedValue rather than getValue, so
                // TimeSpan receives whatever the resolver produced.
                String time = param.getResolvedValue();

                // A value TimeSpan cannot parse throws ParsingException, which is swallowed so the
                // window keeps its previous value; a parsed span is stored in whole seconds, e.g.
                // 00:01:30 becomes 90.
                try {
                    TimeSpan span = TimeSpan.parse(time, false);
                    defaultSettingsStreamModel.setWindow(span.toSeconds());
                } catch (ParsingException ignored) {}

                continue;
            }

            if("querystringparameter".equalsIgnoreCase(param.name)) {
                // Empty values are skipped so the default stays in place.
                if(Commons.Strings.isNullOrEmpty(param.getValue()))
                    continue;
                defaultSettingsStreamModel.setQueryStringParameter(param.getValue());
                continue;
            }

            if("sharedsecret".equalsIgnoreCase(param.name)) {
                // No emptiness check here: whatever getValue returns replaces the default, an
                // empty string included.
                defaultSettingsStreamModel.setSharedSecret(param.getValue());
                continue;
            }

            // Values other than "true"/"false" leave the default untouched
            if("useipservice".equalsIgnoreCase(param.name)) {
                // Checked before trim() so a null value never reaches it; matching ignores case
                // and surrounding spaces, so " TRUE " enables the flag.
                if(Commons.Strings.isNullOrEmpty(param.getValue()))
                    continue;
                if(param.getValue().trim().toLowerCase().equals("true"))
                    defaultSettingsStreamModel.setUseIpService(true);
                if(param.getValue().trim().toLowerCase().equals("false"))
                    defaultSettingsStreamModel.setUseIpService(false);
                continue;
            }

            if("usetimeservice".equalsIgnoreCase(param.name)) {
                if(Commons.Strings.isNullOrEmpty(param.getValue()))
                    continue;
                if(param.getValue().trim().toLowerCase().equals("true"))
                    defaultSettingsStreamModel.setUseTimeService(true);
                if(param.getValue().trim().toLowerCase().equals("false"))
                    defaultSettingsStreamModel.setUseTimeService(false);
                continue;
            }

            if("ipserviceurl".equalsIgnoreCase(param.name)) {
                // Empty URLs are ignored; accepted ones are stored trimmed.
                if(Commons.Strings.isNullOrEmpty(param.getValue())) continue;
                defaultSettingsStreamModel.setIpServiceUrl(param.getValue().trim()) ;
                continue;
            }

            if("timeserviceurl".equalsIgnoreCase(param.name)) {
                // Last branch of the chain, so it needs no continue.
                if(Commons.Strings.isNullOrEmpty(param.getValue())) continue;
                defaultSettingsStreamModel.setTimeServiceUrl(param.getValue().trim());
            }
        }
        return defaultSettingsStreamModel;
    }
}
