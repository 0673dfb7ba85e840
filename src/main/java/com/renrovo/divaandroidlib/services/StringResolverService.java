/*
 * Resolver that the settings parsers share: resolve fills a template from a map, one variable, or
 * no explicit values, and the other calls change, load, export or restore its parameters.
 */
package com.renrovo.divaandroidlib.services;

import com.renrovo.divaandroidlib.models.VideoDataModel;

import java.util.HashMap;
import java.util.Map;

public interface StringResolverService extends DivaService {
    String resolve(String template, Map<String, String> values);

    String resolve(String template, String variable, String value);

    String resolve(String template);

    void addParam(String key, String value);

    void addCSParam(String key, String value);

    void loadParamsFromVideoData(VideoDataModel data);

    void removeParam(String key);

    HashMap<String, Object> toMap();

    void fromMap(HashMap<String, Object> in);
}
