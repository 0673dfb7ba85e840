package com.jalrelix.valorainteractivewidgets;

public final class R {
    private R() {
    }
}
