// Stand-in for the font package of the MaterialCalendarView fork (not served): the application provides the calendar's font.
package com.prolificinteractive.materialcalendarview.font;

public interface CalendarFontInterface {

    FontDecorator getFontDecorator();
}
