package com.renrovo.divaandroidlib.ui.AdditionalInfo;

import android.view.View;

/**
 * A page of the additional-info pager that is told when it becomes (or stops being) the visible page.
 */
public interface Displayable {
    void display(boolean display);

    View getView();
}
