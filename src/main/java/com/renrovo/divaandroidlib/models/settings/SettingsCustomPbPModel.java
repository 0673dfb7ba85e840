/*
 * Stores parameters by lowercased name so lookups ignore case.
 */
package com.renrovo.divaandroidlib.models.settings;

import java.util.HashMap;

public class SettingsCustomPbPModel {
    private HashMap<String, SettingsParameterModel> params;

    public SettingsCustomPbPModel() {
        params = new HashMap<>();
    }

    public void addParam(SettingsParameterModel param) {
        // A null parameter or name is dropped silently. A second parameter whose name differs only
        // in case replaces the first.
        if (param != null && param.name != null)
            params.put(param.name.toLowerCase(), param);
    }

    public SettingsParameterModel getParam(String paramName) {
        // A null name returns null, the same as a name that isn't stored.
        if (paramName == null)
            return null;
        return params.get(paramName.toLowerCase());
    }

    public int getParamsSize() {
        return params.size();
    }
}
