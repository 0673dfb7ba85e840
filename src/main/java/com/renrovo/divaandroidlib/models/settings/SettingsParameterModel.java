/*
 * Pairs a parameter name with a raw value, and resolves that value on demand through the
 * StringResolverService it was given.
 */
package com.renrovo.divaandroidlib.models.settings;

import com.renrovo.divaandroidlib.services.StringResolverService;

public class SettingsParameterModel {
    private StringResolverService stringResolverService;

    public String name;
    private String value;

    public SettingsParameterModel(StringResolverService stringResolverService, String pn, String pv) {
        this.stringResolverService = stringResolverService;
        this.name = pn;
        this.value = pv;
    }

    public String getValue() {
        return this.value;
    }

    public String getResolvedValue() {
        // Resolution runs on every call and the result isn't cached. A null value returns null
        // without calling the resolver.
        return (this.value == null) ? null : stringResolverService.resolve(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SettingsParameterModel that = (SettingsParameterModel) o;

        // Equality uses the name and the raw value only. The resolver and the resolved text are
        // ignored, so two parameters built with different resolvers can still be equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }
}
