package com.galvimex.directv;

/**
 * Binding-resource ids of this module's data binding layouts. The values are the ones the
 * generated binding classes hard-code and DataBinderMapperImpl.InnerBrLookup names; away, home and
 * total are the short names the standings adapter uses for the same three ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int away = 1;

  public static final int awayStandings = 1;

  public static final int bindedArticle = 2;

  public static final int feed = 3;

  public static final int home = 4;

  public static final int homeStandings = 4;

  public static final int item = 5;

  public static final int match = 6;

  public static final int matchEvent = 7;

  public static final int message = 8;

  public static final int name = 9;

  public static final int player = 10;

  public static final int total = 11;

  public static final int totalStandings = 11;
}
