// Stand-in for MD360Player4Android (com.asha.vrlib, not served): called members only; keeps the projection/display settings, renders nothing.
package com.asha.vrlib;

public abstract class MD360DirectorFactory {
    public abstract MD360Director createDirector(int index);
}
