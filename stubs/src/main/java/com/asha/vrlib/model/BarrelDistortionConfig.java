// Stand-in for MD360Player4Android (com.asha.vrlib, not served): called members only; keeps the projection/display settings, renders nothing.
package com.asha.vrlib.model;

public class BarrelDistortionConfig {
    private boolean defaultEnabled;
    private float scale = 1f;

    public BarrelDistortionConfig setDefaultEnabled(boolean defaultEnabled) { this.defaultEnabled = defaultEnabled; return this; }
    public BarrelDistortionConfig setScale(float scale) { this.scale = scale; return this; }
    public boolean isDefaultEnabled() { return defaultEnabled; }
}
