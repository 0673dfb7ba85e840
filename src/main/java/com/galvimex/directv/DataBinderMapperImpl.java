/*
 * Turns an Android data-binding request for one of this app's layouts into the right binding
 * class. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local id from
 * 1 to 77. getDataBinder then switches on that local id and compares the root view's tag string to
 * choose the class, so a layout-sw600dp tag picks the tablet variant where one exists. getLayoutId
 * works the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. Static
 * initializers fill the tables, and this class only reads them after that.
 */
package com.galvimex.directv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvimex.directv.databinding.FabItemSportBindingImpl;
import com.galvimex.directv.databinding.FavoriteTeamListItemBindingImpl;
import com.galvimex.directv.databinding.FragmentMatchStatsAmfootBindingImpl;
import com.galvimex.directv.databinding.FragmentMatchStatsBaseballBindingImpl;
import com.galvimex.directv.databinding.FragmentMatchStatsBasketballBindingImpl;
import com.galvimex.directv.databinding.FragmentMatchStatsBindingImpl;
import com.galvimex.directv.databinding.FragmentNewsDetailsBindingImpl;
import com.galvimex.directv.databinding.FragmentNewsDetailsBindingSw600dpImpl;
import com.galvimex.directv.databinding.GolfLeaderboardHeaderBindingImpl;
import com.galvimex.directv.databinding.ItemListLineupBaseballBindingImpl;
import com.galvimex.directv.databinding.ItemListLineupBaseballPlayerTypeBindingImpl;
import com.galvimex.directv.databinding.ItemListLineupBasketballBindingImpl;
import com.galvimex.directv.databinding.ItemListLineupBasketballPlayerTypeBindingImpl;
import com.galvimex.directv.databinding.ItemListLineupSoccerBindingImpl;
import com.galvimex.directv.databinding.ItemListLiveVideoMatchesEventsBindingImpl;
import com.galvimex.directv.databinding.ItemSocialPostBindingImpl;
import com.galvimex.directv.databinding.ListItemAdBindingImpl;
import com.galvimex.directv.databinding.ListItemAdBindingSw600dpImpl;
import com.galvimex.directv.databinding.ListItemAmfootTimelineDriveOutcomeBindingImpl;
import com.galvimex.directv.databinding.ListItemAmfootTimelineMessageBindingImpl;
import com.galvimex.directv.databinding.ListItemAmfootTimelineQuaterBindingImpl;
import com.galvimex.directv.databinding.ListItemBannerBindingImpl;
import com.galvimex.directv.databinding.ListItemCarouselCountdownBindingImpl;
import com.galvimex.directv.databinding.ListItemCarouselMatchBindingImpl;
import com.galvimex.directv.databinding.ListItemCarouselMatchBindingSw600dpImpl;
import com.galvimex.directv.databinding.ListItemMatchCenterCompetionBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchCenterCompetionBindingSw600dpImpl;
import com.galvimex.directv.databinding.ListItemMatchHeaderEventAwayBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchHeaderEventHomeBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchPreviewHeaderBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchPreviewLastMatchesInfoBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchPreviewLastMatchesResultsBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchPreviewStatCompareBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchTimelineBasketballBindingImpl;
import com.galvimex.directv.databinding.ListItemMatchTimelineSoccerBindingImpl;
import com.galvimex.directv.databinding.ListItemMenuBottomBindingImpl;
import com.galvimex.directv.databinding.ListItemMenuGenericBindingImpl;
import com.galvimex.directv.databinding.ListItemMenuHeaderBindingImpl;
import com.galvimex.directv.databinding.ListItemMenuSecondHeaderBindingImpl;
import com.galvimex.directv.databinding.ListItemMenuSecondLeagueBindingImpl;
import com.galvimex.directv.databinding.ListItemMenuThirdHeaderBindingImpl;
import com.galvimex.directv.databinding.ListItemNewsBindingImpl;
import com.galvimex.directv.databinding.ListItemNewsBindingSw600dpImpl;
import com.galvimex.directv.databinding.ListItemNewsFirstBindingImpl;
import com.galvimex.directv.databinding.ListItemNewsFirstBindingSw600dpImpl;
import com.galvimex.directv.databinding.ListItemPlayerHeaderAmfootBindingImpl;
import com.galvimex.directv.databinding.ListItemPlayerStatAmfootBindingImpl;
import com.galvimex.directv.databinding.ListItemRankingConferenceBindingImpl;
import com.galvimex.directv.databinding.ListItemRankingDivisionBindingImpl;
import com.galvimex.directv.databinding.ListItemRankingGolfBindingImpl;
import com.galvimex.directv.databinding.ListItemRankingHeaderGolfBindingImpl;
import com.galvimex.directv.databinding.ListItemRankingTitleBindingImpl;
import com.galvimex.directv.databinding.ListItemSetupAlertsBindingImpl;
import com.galvimex.directv.databinding.ListItemStandingsAmfootBindingImpl;
import com.galvimex.directv.databinding.ListItemStandingsBaseballBindingImpl;
import com.galvimex.directv.databinding.ListItemStandingsBasketballBindingImpl;
import com.galvimex.directv.databinding.ListItemStandingsBindingImpl;
import com.galvimex.directv.databinding.ListItemStandingsTabletBindingImpl;
import com.galvimex.directv.databinding.ListItemStandingsTitleBindingImpl;
import com.galvimex.directv.databinding.ListItemStatItemBindingImpl;
import com.galvimex.directv.databinding.ListItemVideoBindingImpl;
import com.galvimex.directv.databinding.ListItemVideoBindingSw600dpImpl;
import com.galvimex.directv.databinding.MatchHeaderAmfootBindingImpl;
import com.galvimex.directv.databinding.MatchHeaderAmfootScoreBindingImpl;
import com.galvimex.directv.databinding.MatchHeaderBaseballBindingImpl;
import com.galvimex.directv.databinding.MatchHeaderBaseballScoreBindingImpl;
import com.galvimex.directv.databinding.MatchHeaderBaskeballBindingImpl;
import com.galvimex.directv.databinding.MatchHeaderBaskeballScoreBindingImpl;
import com.galvimex.directv.databinding.MatchHeaderSoccerBindingImpl;
import com.galvimex.directv.databinding.PerformersHeaderStandingsAmfootBindingImpl;
import com.galvimex.directv.databinding.PerformersHeaderStandingsBasketballBindingImpl;
import com.galvimex.directv.databinding.RankingGolfItemBindingImpl;
import com.galvimex.directv.databinding.StatsItemCardsBindingImpl;
import com.galvimex.directv.databinding.StatsItemDoubleChartBindingImpl;
import com.galvimex.directv.databinding.StatsItemDoubleValuesBindingImpl;
import com.galvimex.directv.databinding.StatsItemGroupHeaderBindingImpl;
import com.galvimex.directv.databinding.StatsItemLineProgressBindingImpl;
import com.galvimex.directv.databinding.StatsItemSingleChartBindingImpl;
import com.galvimex.directv.databinding.TabItemVideoBindingImpl;
import com.galvimex.directv.databinding.TabMatchDetailsBindingImpl;
import com.galvimex.directv.databinding.TabNewsRightBarBindingImpl;
import com.galvimex.directv.databinding.ViewDirectvTabIndicatorBindingImpl;
import com.galvimex.directv.databinding.ViewItemMatchBindingImpl;
import com.galvimex.directv.databinding.ViewItemRoundGolfBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every method reads only static tables or builds new objects.
 * Any number of instances therefore give identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 75 in alphabetical order of layout name, then 76 and 77 for the two
   * carousel layouts, one per layout and not one per screen-size variant. They must stay positive and unique, because 0 is the value
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a layout it does not know.
   */
  private static final int LAYOUT_FABITEMSPORT = 1;
  /**
   * Each constant is paired with one put in the static block below and one case in getDataBinder's
   * switch. A layout also needs its tag strings in InnerLayoutIdLookup. Without a put, its views
   * get null from getDataBinder. With a put but no case, they also get null, because the switch
   * has no match. With a case but no tag entry, getLayoutId returns 0 for its tag.
   */
  private static final int LAYOUT_FAVORITETEAMLISTITEM = 2;
  private static final int LAYOUT_FRAGMENTMATCHSTATS = 3;
  private static final int LAYOUT_FRAGMENTMATCHSTATSAMFOOT = 4;
  private static final int LAYOUT_FRAGMENTMATCHSTATSBASEBALL = 5;
  private static final int LAYOUT_FRAGMENTMATCHSTATSBASKETBALL = 6;
  private static final int LAYOUT_FRAGMENTNEWSDETAILS = 7;
  private static final int LAYOUT_GOLFLEADERBOARDHEADER = 8;
  private static final int LAYOUT_ITEMLISTLINEUPBASEBALL = 9;
  private static final int LAYOUT_ITEMLISTLINEUPBASEBALLPLAYERTYPE = 10;
  private static final int LAYOUT_ITEMLISTLINEUPBASKETBALL = 11;
  private static final int LAYOUT_ITEMLISTLINEUPBASKETBALLPLAYERTYPE = 12;
  private static final int LAYOUT_ITEMLISTLINEUPSOCCER = 13;
  private static final int LAYOUT_ITEMLISTLIVEVIDEOMATCHESEVENTS = 14;
  private static final int LAYOUT_ITEMSOCIALPOST = 15;
  private static final int LAYOUT_LISTITEMAD = 16;
  private static final int LAYOUT_LISTITEMAMFOOTTIMELINEDRIVEOUTCOME = 17;
  private static final int LAYOUT_LISTITEMAMFOOTTIMELINEMESSAGE = 18;
  private static final int LAYOUT_LISTITEMAMFOOTTIMELINEQUATER = 19;
  private static final int LAYOUT_LISTITEMBANNER = 20;
  private static final int LAYOUT_LISTITEMMATCHCENTERCOMPETION = 21;
  private static final int LAYOUT_LISTITEMMATCHHEADEREVENTAWAY = 22;
  private static final int LAYOUT_LISTITEMMATCHHEADEREVENTHOME = 23;
  private static final int LAYOUT_LISTITEMMATCHPREVIEWHEADER = 24;
  private static final int LAYOUT_LISTITEMMATCHPREVIEWLASTMATCHESINFO = 25;
  private static final int LAYOUT_LISTITEMMATCHPREVIEWLASTMATCHESRESULTS = 26;
  private static final int LAYOUT_LISTITEMMATCHPREVIEWSTATCOMPARE = 27;
  private static final int LAYOUT_LISTITEMMATCHTIMELINEBASKETBALL = 28;
  private static final int LAYOUT_LISTITEMMATCHTIMELINESOCCER = 29;
  private static final int LAYOUT_LISTITEMMENUBOTTOM = 30;
  private static final int LAYOUT_LISTITEMMENUGENERIC = 31;
  private static final int LAYOUT_LISTITEMMENUHEADER = 32;
  private static final int LAYOUT_LISTITEMMENUSECONDHEADER = 33;
  private static final int LAYOUT_LISTITEMMENUSECONDLEAGUE = 34;
  private static final int LAYOUT_LISTITEMMENUTHIRDHEADER = 35;
  private static final int LAYOUT_LISTITEMNEWS = 36;
  private static final int LAYOUT_LISTITEMNEWSFIRST = 37;
  private static final int LAYOUT_LISTITEMPLAYERHEADERAMFOOT = 38;
  private static final int LAYOUT_LISTITEMPLAYERSTATAMFOOT = 39;
  private static final int LAYOUT_LISTITEMRANKINGCONFERENCE = 40;
  private static final int LAYOUT_LISTITEMRANKINGDIVISION = 41;
  private static final int LAYOUT_LISTITEMRANKINGGOLF = 42;
  private static final int LAYOUT_LISTITEMRANKINGHEADERGOLF = 43;
  private static final int LAYOUT_LISTITEMRANKINGTITLE = 44;
  private static final int LAYOUT_LISTITEMSETUPALERTS = 45;
  private static final int LAYOUT_LISTITEMSTANDINGS = 46;
  private static final int LAYOUT_LISTITEMSTANDINGSAMFOOT = 47;
  private static final int LAYOUT_LISTITEMSTANDINGSBASEBALL = 48;
  private static final int LAYOUT_LISTITEMSTANDINGSBASKETBALL = 49;
  /**
   * list_item_standings_tablet is a layout of its own with a plain layout/ tag, not a tablet
   * variant of list_item_standings, so it gets its own id, 50.
   */
  private static final int LAYOUT_LISTITEMSTANDINGSTABLET = 50;
  private static final int LAYOUT_LISTITEMSTANDINGSTITLE = 51;
  private static final int LAYOUT_LISTITEMSTATITEM = 52;
  private static final int LAYOUT_LISTITEMVIDEO = 53;
  private static final int LAYOUT_MATCHHEADERAMFOOT = 54;
  private static final int LAYOUT_MATCHHEADERAMFOOTSCORE = 55;
  private static final int LAYOUT_MATCHHEADERBASEBALL = 56;
  private static final int LAYOUT_MATCHHEADERBASEBALLSCORE = 57;
  private static final int LAYOUT_MATCHHEADERBASKEBALL = 58;
  private static final int LAYOUT_MATCHHEADERBASKEBALLSCORE = 59;
  private static final int LAYOUT_MATCHHEADERSOCCER = 60;
  private static final int LAYOUT_PERFORMERSHEADERSTANDINGSAMFOOT = 61;
  private static final int LAYOUT_PERFORMERSHEADERSTANDINGSBASKETBALL = 62;
  private static final int LAYOUT_RANKINGGOLFITEM = 63;
  private static final int LAYOUT_STATSITEMCARDS = 64;
  private static final int LAYOUT_STATSITEMDOUBLECHART = 65;
  private static final int LAYOUT_STATSITEMDOUBLEVALUES = 66;
  private static final int LAYOUT_STATSITEMGROUPHEADER = 67;
  private static final int LAYOUT_STATSITEMLINEPROGRESS = 68;
  private static final int LAYOUT_STATSITEMSINGLECHART = 69;
  private static final int LAYOUT_TABITEMVIDEO = 70;
  private static final int LAYOUT_TABMATCHDETAILS = 71;
  private static final int LAYOUT_TABNEWSRIGHTBAR = 72;
  private static final int LAYOUT_VIEWDIRECTVTABINDICATOR = 73;
  private static final int LAYOUT_VIEWITEMMATCH = 74;
  private static final int LAYOUT_VIEWITEMROUNDGOLF = 75;

  /**
   * The switch matches cases by constant value, not by position. Putting the carousel ids at the
   * end instead of in their alphabetical place therefore changes no lookup.
   */
  private static final int LAYOUT_LISTITEMCAROUSELCOUNTDOWN = 76;

  /**
   * This is the only layout numbered past 75 that has a tablet variant. Both of its tags share
   * this single id, and the tag check in its case tells them apart.
   */
  private static final int LAYOUT_LISTITEMCAROUSELMATCH = 77;
  /**
   * Maps an R.layout id to the small local id the switch in getDataBinder uses. The capacity of 77
   * is one slot per LAYOUT_ constant, so filling the table never grows it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);
  static {
    // The static block runs once, when the class is first initialized. After it, a get for any of
    // these 77 resource ids returns a local id from 1 to 77, and a get for any other id returns
    // SparseIntArray's default of 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.fab_item_sport, LAYOUT_FABITEMSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.favorite_team_list_item, LAYOUT_FAVORITETEAMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.fragment_match_stats, LAYOUT_FRAGMENTMATCHSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.fragment_match_stats_amfoot, LAYOUT_FRAGMENTMATCHSTATSAMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.fragment_match_stats_baseball, LAYOUT_FRAGMENTMATCHSTATSBASEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.fragment_match_stats_basketball, LAYOUT_FRAGMENTMATCHSTATSBASKETBALL);
    // fragment_news_details gets one entry even though it has two tag forms, because both forms
    // are inflated under the same R.layout id. The tag check in getDataBinder tells them apart
    // later.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.fragment_news_details, LAYOUT_FRAGMENTNEWSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.golf_leaderboard_header, LAYOUT_GOLFLEADERBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_list_lineup_baseball, LAYOUT_ITEMLISTLINEUPBASEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_list_lineup_baseball_player_type, LAYOUT_ITEMLISTLINEUPBASEBALLPLAYERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_list_lineup_basketball, LAYOUT_ITEMLISTLINEUPBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_list_lineup_basketball_player_type, LAYOUT_ITEMLISTLINEUPBASKETBALLPLAYERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_list_lineup_soccer, LAYOUT_ITEMLISTLINEUPSOCCER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_list_live_video_matches_events, LAYOUT_ITEMLISTLIVEVIDEOMATCHESEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.item_social_post, LAYOUT_ITEMSOCIALPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_ad, LAYOUT_LISTITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_amfoot_timeline_drive_outcome, LAYOUT_LISTITEMAMFOOTTIMELINEDRIVEOUTCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_amfoot_timeline_message, LAYOUT_LISTITEMAMFOOTTIMELINEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_amfoot_timeline_quater, LAYOUT_LISTITEMAMFOOTTIMELINEQUATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_banner, LAYOUT_LISTITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_center_competion, LAYOUT_LISTITEMMATCHCENTERCOMPETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_header_event_away, LAYOUT_LISTITEMMATCHHEADEREVENTAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_header_event_home, LAYOUT_LISTITEMMATCHHEADEREVENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_preview_header, LAYOUT_LISTITEMMATCHPREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_preview_last_matches_info, LAYOUT_LISTITEMMATCHPREVIEWLASTMATCHESINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_preview_last_matches_results, LAYOUT_LISTITEMMATCHPREVIEWLASTMATCHESRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_preview_stat_compare, LAYOUT_LISTITEMMATCHPREVIEWSTATCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_timeline_basketball, LAYOUT_LISTITEMMATCHTIMELINEBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_match_timeline_soccer, LAYOUT_LISTITEMMATCHTIMELINESOCCER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_menu_bottom, LAYOUT_LISTITEMMENUBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_menu_generic, LAYOUT_LISTITEMMENUGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_menu_header, LAYOUT_LISTITEMMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_menu_second_header, LAYOUT_LISTITEMMENUSECONDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_menu_second_league, LAYOUT_LISTITEMMENUSECONDLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_menu_third_header, LAYOUT_LISTITEMMENUTHIRDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_news, LAYOUT_LISTITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_news_first, LAYOUT_LISTITEMNEWSFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_player_header_amfoot, LAYOUT_LISTITEMPLAYERHEADERAMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_player_stat_amfoot, LAYOUT_LISTITEMPLAYERSTATAMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_ranking_conference, LAYOUT_LISTITEMRANKINGCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_ranking_division, LAYOUT_LISTITEMRANKINGDIVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_ranking_golf, LAYOUT_LISTITEMRANKINGGOLF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_ranking_header_golf, LAYOUT_LISTITEMRANKINGHEADERGOLF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_ranking_title, LAYOUT_LISTITEMRANKINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_setup_alerts, LAYOUT_LISTITEMSETUPALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_standings, LAYOUT_LISTITEMSTANDINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_standings_amfoot, LAYOUT_LISTITEMSTANDINGSAMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_standings_baseball, LAYOUT_LISTITEMSTANDINGSBASEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_standings_basketball, LAYOUT_LISTITEMSTANDINGSBASKETBALL);
    // This is an entry of its own, not a second key for list_item_standings, so the two layouts
    // resolve to different cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_standings_tablet, LAYOUT_LISTITEMSTANDINGSTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_standings_title, LAYOUT_LISTITEMSTANDINGSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_stat_item, LAYOUT_LISTITEMSTATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_amfoot, LAYOUT_MATCHHEADERAMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_amfoot_score, LAYOUT_MATCHHEADERAMFOOTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_baseball, LAYOUT_MATCHHEADERBASEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_baseball_score, LAYOUT_MATCHHEADERBASEBALLSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_baskeball, LAYOUT_MATCHHEADERBASKEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_baskeball_score, LAYOUT_MATCHHEADERBASKEBALLSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.match_header_soccer, LAYOUT_MATCHHEADERSOCCER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.performers_header_standings_amfoot, LAYOUT_PERFORMERSHEADERSTANDINGSAMFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.performers_header_standings_basketball, LAYOUT_PERFORMERSHEADERSTANDINGSBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.ranking_golf_item, LAYOUT_RANKINGGOLFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.stats_item_cards, LAYOUT_STATSITEMCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.stats_item_double_chart, LAYOUT_STATSITEMDOUBLECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.stats_item_double_values, LAYOUT_STATSITEMDOUBLEVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.stats_item_group_header, LAYOUT_STATSITEMGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.stats_item_line_progress, LAYOUT_STATSITEMLINEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.stats_item_single_chart, LAYOUT_STATSITEMSINGLECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.tab_item_video, LAYOUT_TABITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.tab_match_details, LAYOUT_TABMATCHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.tab_news_right_bar, LAYOUT_TABNEWSRIGHTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.view_directv_tab_indicator, LAYOUT_VIEWDIRECTVTABINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.view_item_match, LAYOUT_VIEWITEMMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.view_item_round_golf, LAYOUT_VIEWITEMROUNDGOLF);
    // The two carousel layouts are added last, matching their ids 76 and 77. SparseIntArray keeps
    // its keys sorted, so the order of the puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_carousel_countdown, LAYOUT_LISTITEMCAROUSELCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvimex.directv.R.layout.list_item_carousel_match, LAYOUT_LISTITEMCAROUSELMATCH);
  }

  /**
   * Builds the binding for a single inflated root view. Example: a view inflated from the sw600dp
   * form of list_item_news carries the tag layout-sw600dp/list_item_news_0. The lookup gives 36,
   * case LAYOUT_LISTITEMNEWS fails the plain-tag test, matches the second test, and returns
   * ListItemNewsBindingSw600dpImpl. A resource id missing from the table gives null without the
   * view ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id maps to 0 and skips straight to the final return null. The view is not
    // dereferenced in that case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. It is an Object, so a tag that is not a String is
      // not rejected here; it fails every equals test below and reaches the
      // IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. This is raised
      // before the switch, so all 77 cases share the same failure for a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag strings of its own layout. A tag that belongs to another
      // known layout still throws, so a view must be passed with the layout id it was inflated
      // from.
      switch(localizedLayoutId) {
        // Local id 1. Only the plain layout/ tag is accepted, and InnerLayoutIdLookup has no
        // sw600dp key for fab_item_sport either, so the two tables agree on a single form.
        case LAYOUT_FABITEMSPORT: {
          if ("layout/fab_item_sport_0".equals(tag)) {
            return new FabItemSportBindingImpl(component, view);
          }
          // Concatenation runs String.valueOf on the tag, so the message shows the tag object's
          // toString. For a tag from another layout, that string names the other layout, which
          // helps trace a mismatched id.
          throw new IllegalArgumentException("The tag for fab_item_sport is invalid. Received: " + tag);
        }
        // Local id 2. It accepts the same tag string that getLayoutId maps back to
        // R.layout.favorite_team_list_item, so a tag read from this view round-trips through both
        // methods.
        case LAYOUT_FAVORITETEAMLISTITEM: {
          if ("layout/favorite_team_list_item_0".equals(tag)) {
            return new FavoriteTeamListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_team_list_item is invalid. Received: " + tag);
        }
        // Local id 3. The three sport-specific stats layouts that follow have their own ids and
        // tags, so a sport tag passed with this layout id throws instead of falling back.
        case LAYOUT_FRAGMENTMATCHSTATS: {
          if ("layout/fragment_match_stats_0".equals(tag)) {
            return new FragmentMatchStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_stats is invalid. Received: " + tag);
        }
        // Local id 4, the first of ids 4 to 6. These are stats layouts with one plain tag each and
        // no tablet form.
        case LAYOUT_FRAGMENTMATCHSTATSAMFOOT: {
          if ("layout/fragment_match_stats_amfoot_0".equals(tag)) {
            return new FragmentMatchStatsAmfootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_stats_amfoot is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMATCHSTATSBASEBALL: {
          if ("layout/fragment_match_stats_baseball_0".equals(tag)) {
            return new FragmentMatchStatsBaseballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_stats_baseball is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMATCHSTATSBASKETBALL: {
          if ("layout/fragment_match_stats_basketball_0".equals(tag)) {
            return new FragmentMatchStatsBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_stats_basketball is invalid. Received: " + tag);
        }
        // Local id 7, the first case with two accepted tags. The sw600dp tag is tested first here,
        // while list_item_ad tests it second. The strings differ, so the test order never changes
        // which class is returned.
        case LAYOUT_FRAGMENTNEWSDETAILS: {
          if ("layout-sw600dp/fragment_news_details_0".equals(tag)) {
            return new FragmentNewsDetailsBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_news_details_0".equals(tag)) {
            return new FragmentNewsDetailsBindingImpl(component, view);
          }
          // Reached when the tag is neither form of fragment_news_details, for example a tag left
          // on a view from another layout.
          throw new IllegalArgumentException("The tag for fragment_news_details is invalid. Received: " + tag);
        }
        // Local id 8, a single plain tag.
        case LAYOUT_GOLFLEADERBOARDHEADER: {
          if ("layout/golf_leaderboard_header_0".equals(tag)) {
            return new GolfLeaderboardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for golf_leaderboard_header is invalid. Received: " + tag);
        }
        // Ids 9 to 13 are the lineup layouts, one plain tag each. The player-type layouts at 10
        // and 12 are separate layouts with their own tags, not variants of the lineup rows beside
        // them.
        case LAYOUT_ITEMLISTLINEUPBASEBALL: {
          if ("layout/item_list_lineup_baseball_0".equals(tag)) {
            return new ItemListLineupBaseballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_lineup_baseball is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTLINEUPBASEBALLPLAYERTYPE: {
          if ("layout/item_list_lineup_baseball_player_type_0".equals(tag)) {
            return new ItemListLineupBaseballPlayerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_lineup_baseball_player_type is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTLINEUPBASKETBALL: {
          if ("layout/item_list_lineup_basketball_0".equals(tag)) {
            return new ItemListLineupBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_lineup_basketball is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTLINEUPBASKETBALLPLAYERTYPE: {
          if ("layout/item_list_lineup_basketball_player_type_0".equals(tag)) {
            return new ItemListLineupBasketballPlayerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_lineup_basketball_player_type is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLISTLINEUPSOCCER: {
          if ("layout/item_list_lineup_soccer_0".equals(tag)) {
            return new ItemListLineupSoccerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_lineup_soccer is invalid. Received: " + tag);
        }
        // Local id 14, a single plain tag.
        case LAYOUT_ITEMLISTLIVEVIDEOMATCHESEVENTS: {
          if ("layout/item_list_live_video_matches_events_0".equals(tag)) {
            return new ItemListLiveVideoMatchesEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_live_video_matches_events is invalid. Received: " + tag);
        }
        // Local id 15, a single plain tag.
        case LAYOUT_ITEMSOCIALPOST: {
          if ("layout/item_social_post_0".equals(tag)) {
            return new ItemSocialPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social_post is invalid. Received: " + tag);
        }
        // Local id 16, with two tags and the plain one tested first. Example: the tag
        // layout-sw600dp/list_item_ad_0 fails the first equals and returns
        // ListItemAdBindingSw600dpImpl from the second.
        case LAYOUT_LISTITEMAD: {
          if ("layout/list_item_ad_0".equals(tag)) {
            return new ListItemAdBindingImpl(component, view);
          }
          if ("layout-sw600dp/list_item_ad_0".equals(tag)) {
            return new ListItemAdBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad is invalid. Received: " + tag);
        }
        // Ids 17 to 19 cover the three amfoot timeline layouts, each accepting only its plain
        // layout/ tag.
        case LAYOUT_LISTITEMAMFOOTTIMELINEDRIVEOUTCOME: {
          if ("layout/list_item_amfoot_timeline_drive_outcome_0".equals(tag)) {
            return new ListItemAmfootTimelineDriveOutcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_amfoot_timeline_drive_outcome is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMAMFOOTTIMELINEMESSAGE: {
          if ("layout/list_item_amfoot_timeline_message_0".equals(tag)) {
            return new ListItemAmfootTimelineMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_amfoot_timeline_message is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMAMFOOTTIMELINEQUATER: {
          if ("layout/list_item_amfoot_timeline_quater_0".equals(tag)) {
            return new ListItemAmfootTimelineQuaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_amfoot_timeline_quater is invalid. Received: " + tag);
        }
        // Local id 20, a single plain tag.
        case LAYOUT_LISTITEMBANNER: {
          if ("layout/list_item_banner_0".equals(tag)) {
            return new ListItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_banner is invalid. Received: " + tag);
        }
        // Local id 21, with two tags and the sw600dp one tested first. equals is exact and
        // case-sensitive, so the tag must match the string character for character, spelling
        // included.
        case LAYOUT_LISTITEMMATCHCENTERCOMPETION: {
          if ("layout-sw600dp/list_item_match_center_competion_0".equals(tag)) {
            return new ListItemMatchCenterCompetionBindingSw600dpImpl(component, view);
          }
          if ("layout/list_item_match_center_competion_0".equals(tag)) {
            return new ListItemMatchCenterCompetionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_center_competion is invalid. Received: " + tag);
        }
        // Ids 22 and 23 are the away and home event rows. A home tag passed with the away layout
        // id throws rather than returning the home binding.
        case LAYOUT_LISTITEMMATCHHEADEREVENTAWAY: {
          if ("layout/list_item_match_header_event_away_0".equals(tag)) {
            return new ListItemMatchHeaderEventAwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_header_event_away is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMATCHHEADEREVENTHOME: {
          if ("layout/list_item_match_header_event_home_0".equals(tag)) {
            return new ListItemMatchHeaderEventHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_header_event_home is invalid. Received: " + tag);
        }
        // Ids 24 to 27 are the four match preview layouts, each with one plain tag.
        case LAYOUT_LISTITEMMATCHPREVIEWHEADER: {
          if ("layout/list_item_match_preview_header_0".equals(tag)) {
            return new ListItemMatchPreviewHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_preview_header is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMATCHPREVIEWLASTMATCHESINFO: {
          if ("layout/list_item_match_preview_last_matches_info_0".equals(tag)) {
            return new ListItemMatchPreviewLastMatchesInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_preview_last_matches_info is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMATCHPREVIEWLASTMATCHESRESULTS: {
          if ("layout/list_item_match_preview_last_matches_results_0".equals(tag)) {
            return new ListItemMatchPreviewLastMatchesResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_preview_last_matches_results is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMATCHPREVIEWSTATCOMPARE: {
          if ("layout/list_item_match_preview_stat_compare_0".equals(tag)) {
            return new ListItemMatchPreviewStatCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_preview_stat_compare is invalid. Received: " + tag);
        }
        // Ids 28 and 29, timeline rows with one plain tag each.
        case LAYOUT_LISTITEMMATCHTIMELINEBASKETBALL: {
          if ("layout/list_item_match_timeline_basketball_0".equals(tag)) {
            return new ListItemMatchTimelineBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_timeline_basketball is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMATCHTIMELINESOCCER: {
          if ("layout/list_item_match_timeline_soccer_0".equals(tag)) {
            return new ListItemMatchTimelineSoccerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_match_timeline_soccer is invalid. Received: " + tag);
        }
        // Ids 30 to 35 are the six menu row layouts, each with a single plain tag.
        case LAYOUT_LISTITEMMENUBOTTOM: {
          if ("layout/list_item_menu_bottom_0".equals(tag)) {
            return new ListItemMenuBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_bottom is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMENUGENERIC: {
          if ("layout/list_item_menu_generic_0".equals(tag)) {
            return new ListItemMenuGenericBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_generic is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMENUHEADER: {
          if ("layout/list_item_menu_header_0".equals(tag)) {
            return new ListItemMenuHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_header is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMENUSECONDHEADER: {
          if ("layout/list_item_menu_second_header_0".equals(tag)) {
            return new ListItemMenuSecondHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_second_header is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMENUSECONDLEAGUE: {
          if ("layout/list_item_menu_second_league_0".equals(tag)) {
            return new ListItemMenuSecondLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_second_league is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMMENUTHIRDHEADER: {
          if ("layout/list_item_menu_third_header_0".equals(tag)) {
            return new ListItemMenuThirdHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_third_header is invalid. Received: " + tag);
        }
        // Local id 36, the case traced in the method comment above. The plain tag is tested first,
        // then the sw600dp tag.
        case LAYOUT_LISTITEMNEWS: {
          if ("layout/list_item_news_0".equals(tag)) {
            return new ListItemNewsBindingImpl(component, view);
          }
          if ("layout-sw600dp/list_item_news_0".equals(tag)) {
            return new ListItemNewsBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_news is invalid. Received: " + tag);
        }
        // Local id 37, a layout separate from list_item_news with its own two tags. The sw600dp
        // tag is tested first, the reverse of case 36, with no effect on the result.
        case LAYOUT_LISTITEMNEWSFIRST: {
          if ("layout-sw600dp/list_item_news_first_0".equals(tag)) {
            return new ListItemNewsFirstBindingSw600dpImpl(component, view);
          }
          if ("layout/list_item_news_first_0".equals(tag)) {
            return new ListItemNewsFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_news_first is invalid. Received: " + tag);
        }
        // Ids 38 and 39, two amfoot player layouts with one plain tag each.
        case LAYOUT_LISTITEMPLAYERHEADERAMFOOT: {
          if ("layout/list_item_player_header_amfoot_0".equals(tag)) {
            return new ListItemPlayerHeaderAmfootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_player_header_amfoot is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMPLAYERSTATAMFOOT: {
          if ("layout/list_item_player_stat_amfoot_0".equals(tag)) {
            return new ListItemPlayerStatAmfootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_player_stat_amfoot is invalid. Received: " + tag);
        }
        // Ids 40 to 44 are the ranking rows. list_item_ranking_golf at 42 is a different layout
        // from ranking_golf_item at 63, with a different tag and binding class.
        case LAYOUT_LISTITEMRANKINGCONFERENCE: {
          if ("layout/list_item_ranking_conference_0".equals(tag)) {
            return new ListItemRankingConferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking_conference is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMRANKINGDIVISION: {
          if ("layout/list_item_ranking_division_0".equals(tag)) {
            return new ListItemRankingDivisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking_division is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMRANKINGGOLF: {
          if ("layout/list_item_ranking_golf_0".equals(tag)) {
            return new ListItemRankingGolfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking_golf is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMRANKINGHEADERGOLF: {
          if ("layout/list_item_ranking_header_golf_0".equals(tag)) {
            return new ListItemRankingHeaderGolfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking_header_golf is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMRANKINGTITLE: {
          if ("layout/list_item_ranking_title_0".equals(tag)) {
            return new ListItemRankingTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ranking_title is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMSETUPALERTS: {
          if ("layout/list_item_setup_alerts_0".equals(tag)) {
            return new ListItemSetupAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setup_alerts is invalid. Received: " + tag);
        }
        // Local id 46, with only a plain tag. A tag of the form
        // layout-sw600dp/list_item_standings_0 would throw here, because the tablet standings row
        // is a separate layout at id 50.
        case LAYOUT_LISTITEMSTANDINGS: {
          if ("layout/list_item_standings_0".equals(tag)) {
            return new ListItemStandingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_standings is invalid. Received: " + tag);
        }
        // Ids 47 to 49, sport standings rows with one plain tag each.
        case LAYOUT_LISTITEMSTANDINGSAMFOOT: {
          if ("layout/list_item_standings_amfoot_0".equals(tag)) {
            return new ListItemStandingsAmfootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_standings_amfoot is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMSTANDINGSBASEBALL: {
          if ("layout/list_item_standings_baseball_0".equals(tag)) {
            return new ListItemStandingsBaseballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_standings_baseball is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMSTANDINGSBASKETBALL: {
          if ("layout/list_item_standings_basketball_0".equals(tag)) {
            return new ListItemStandingsBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_standings_basketball is invalid. Received: " + tag);
        }
        // Id 50. Whatever its name suggests, this layout is matched only by a plain layout/ tag,
        // like any other single-form layout.
        case LAYOUT_LISTITEMSTANDINGSTABLET: {
          if ("layout/list_item_standings_tablet_0".equals(tag)) {
            return new ListItemStandingsTabletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_standings_tablet is invalid. Received: " + tag);
        }
        // Local id 51, a single plain tag.
        case LAYOUT_LISTITEMSTANDINGSTITLE: {
          if ("layout/list_item_standings_title_0".equals(tag)) {
            return new ListItemStandingsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_standings_title is invalid. Received: " + tag);
        }
        // Local id 52, a single plain tag.
        case LAYOUT_LISTITEMSTATITEM: {
          if ("layout/list_item_stat_item_0".equals(tag)) {
            return new ListItemStatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_stat_item is invalid. Received: " + tag);
        }
        // Local id 53, with two tags and the plain one tested first. getLayoutId resolves both of
        // these tags to the same R.layout.list_item_video.
        case LAYOUT_LISTITEMVIDEO: {
          if ("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingImpl(component, view);
          }
          if ("layout-sw600dp/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        }
        // Ids 54 to 60 are the match header layouts. Each sport has a header and a score layout,
        // except soccer, which has only the header at 60.
        case LAYOUT_MATCHHEADERAMFOOT: {
          if ("layout/match_header_amfoot_0".equals(tag)) {
            return new MatchHeaderAmfootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_amfoot is invalid. Received: " + tag);
        }
        case LAYOUT_MATCHHEADERAMFOOTSCORE: {
          if ("layout/match_header_amfoot_score_0".equals(tag)) {
            return new MatchHeaderAmfootScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_amfoot_score is invalid. Received: " + tag);
        }
        case LAYOUT_MATCHHEADERBASEBALL: {
          if ("layout/match_header_baseball_0".equals(tag)) {
            return new MatchHeaderBaseballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_baseball is invalid. Received: " + tag);
        }
        case LAYOUT_MATCHHEADERBASEBALLSCORE: {
          if ("layout/match_header_baseball_score_0".equals(tag)) {
            return new MatchHeaderBaseballScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_baseball_score is invalid. Received: " + tag);
        }
        case LAYOUT_MATCHHEADERBASKEBALL: {
          if ("layout/match_header_baskeball_0".equals(tag)) {
            return new MatchHeaderBaskeballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_baskeball is invalid. Received: " + tag);
        }
        case LAYOUT_MATCHHEADERBASKEBALLSCORE: {
          if ("layout/match_header_baskeball_score_0".equals(tag)) {
            return new MatchHeaderBaskeballScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_baskeball_score is invalid. Received: " + tag);
        }
        case LAYOUT_MATCHHEADERSOCCER: {
          if ("layout/match_header_soccer_0".equals(tag)) {
            return new MatchHeaderSoccerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for match_header_soccer is invalid. Received: " + tag);
        }
        // Ids 61 and 62, performer header layouts with one plain tag each.
        case LAYOUT_PERFORMERSHEADERSTANDINGSAMFOOT: {
          if ("layout/performers_header_standings_amfoot_0".equals(tag)) {
            return new PerformersHeaderStandingsAmfootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for performers_header_standings_amfoot is invalid. Received: " + tag);
        }
        case LAYOUT_PERFORMERSHEADERSTANDINGSBASKETBALL: {
          if ("layout/performers_header_standings_basketball_0".equals(tag)) {
            return new PerformersHeaderStandingsBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for performers_header_standings_basketball is invalid. Received: " + tag);
        }
        // Local id 63, a single plain tag.
        case LAYOUT_RANKINGGOLFITEM: {
          if ("layout/ranking_golf_item_0".equals(tag)) {
            return new RankingGolfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ranking_golf_item is invalid. Received: " + tag);
        }
        // Ids 64 to 69 are the six stats item layouts, each with one plain tag.
        case LAYOUT_STATSITEMCARDS: {
          if ("layout/stats_item_cards_0".equals(tag)) {
            return new StatsItemCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stats_item_cards is invalid. Received: " + tag);
        }
        case LAYOUT_STATSITEMDOUBLECHART: {
          if ("layout/stats_item_double_chart_0".equals(tag)) {
            return new StatsItemDoubleChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stats_item_double_chart is invalid. Received: " + tag);
        }
        case LAYOUT_STATSITEMDOUBLEVALUES: {
          if ("layout/stats_item_double_values_0".equals(tag)) {
            return new StatsItemDoubleValuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stats_item_double_values is invalid. Received: " + tag);
        }
        case LAYOUT_STATSITEMGROUPHEADER: {
          if ("layout/stats_item_group_header_0".equals(tag)) {
            return new StatsItemGroupHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stats_item_group_header is invalid. Received: " + tag);
        }
        case LAYOUT_STATSITEMLINEPROGRESS: {
          if ("layout/stats_item_line_progress_0".equals(tag)) {
            return new StatsItemLineProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stats_item_line_progress is invalid. Received: " + tag);
        }
        case LAYOUT_STATSITEMSINGLECHART: {
          if ("layout/stats_item_single_chart_0".equals(tag)) {
            return new StatsItemSingleChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stats_item_single_chart is invalid. Received: " + tag);
        }
        // Ids 70 to 72, tab layouts with one plain tag each.
        case LAYOUT_TABITEMVIDEO: {
          if ("layout/tab_item_video_0".equals(tag)) {
            return new TabItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item_video is invalid. Received: " + tag);
        }
        case LAYOUT_TABMATCHDETAILS: {
          if ("layout/tab_match_details_0".equals(tag)) {
            return new TabMatchDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_match_details is invalid. Received: " + tag);
        }
        case LAYOUT_TABNEWSRIGHTBAR: {
          if ("layout/tab_news_right_bar_0".equals(tag)) {
            return new TabNewsRightBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_news_right_bar is invalid. Received: " + tag);
        }
        // Local id 73, a single plain tag.
        case LAYOUT_VIEWDIRECTVTABINDICATOR: {
          if ("layout/view_directv_tab_indicator_0".equals(tag)) {
            return new ViewDirectvTabIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_directv_tab_indicator is invalid. Received: " + tag);
        }
        // Local id 74, a single plain tag.
        case LAYOUT_VIEWITEMMATCH: {
          if ("layout/view_item_match_0".equals(tag)) {
            return new ViewItemMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_match is invalid. Received: " + tag);
        }
        // Local id 75, the last id in alphabetical order.
        case LAYOUT_VIEWITEMROUNDGOLF: {
          if ("layout/view_item_round_golf_0".equals(tag)) {
            return new ViewItemRoundGolfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_round_golf is invalid. Received: " + tag);
        }
        // Id 76, a single plain tag. The carousel cases sit at the end of the switch to follow
        // their ids, although a switch does not depend on case order.
        case LAYOUT_LISTITEMCAROUSELCOUNTDOWN: {
          if ("layout/list_item_carousel_countdown_0".equals(tag)) {
            return new ListItemCarouselCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_carousel_countdown is invalid. Received: " + tag);
        }
        // Id 77, the highest local id and the last case with two tags, tested plain first.
        case LAYOUT_LISTITEMCAROUSELMATCH: {
          if ("layout/list_item_carousel_match_0".equals(tag)) {
            return new ListItemCarouselMatchBindingImpl(component, view);
          }
          if ("layout-sw600dp/list_item_carousel_match_0".equals(tag)) {
            return new ListItemCarouselMatchBindingSw600dpImpl(component, view);
          }
          // The last throw in the switch. Every known layout has now either returned or thrown.
          throw new IllegalArgumentException("The tag for list_item_carousel_match is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, because each of the 77 cases either returns or
    // throws.
    return null;
  }

  /**
   * Handles a root made of several views. Only the tag of views[0] is examined, and only to throw
   * when that tag is null. Whatever the tag, the method then returns null, so no binding object
   * comes out of this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before the lookup, so the views[0] read below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view form. An unknown id again skips the tag read
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Reverses the tag checks in getDataBinder. A layout/ tag and its layout-sw600dp/ tag map to the
   * same R.layout id; for example, layout-sw600dp/list_item_video_0 and layout/list_item_video_0
   * both give R.layout.list_item_video.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer values, so a missing tag comes back as null, not 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null test comes before the
    // value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. Ids outside 0 to 11 are not in
   * the array, and SparseArray.get returns null for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first touch of InnerBrLookup.sKeys is what initializes that nested class and fills its
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding two newly created mapper instances. Changing the
   * returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the mapper from the data binding library's base adapters package, a separate class
    // that shares this class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper for the com.galvimex.components.adapter module, whose layouts are not in this
    // class's tables.
    result.add(new com.galvimex.components.adapter.DataBinderMapperImpl());
    // The list order is the order of the adds: the library mapper first, then the components
    // adapter mapper.
    return result;
  }

  /**
   * Holds binding variable names keyed by their ids. As a nested class, it is initialized only
   * when convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 equals the number of puts below, ids 0 through 11, so the array does not grow
     * while it is filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 holds _all, and ids 1 to 11 follow the variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "awayStandings");
      sKeys.put(2, "bindedArticle");
      sKeys.put(3, "feed");
      sKeys.put(4, "homeStandings");
      sKeys.put(5, "item");
      sKeys.put(6, "match");
      sKeys.put(7, "matchEvent");
      sKeys.put(8, "message");
      sKeys.put(9, "name");
      sKeys.put(10, "player");
      // This is the highest id in the table; convertBrIdToString returns null for 12 and above.
      sKeys.put(11, "totalStandings");
    }
  }

  /**
   * Initialized lazily like InnerBrLookup, on the first getLayoutId call with a non-null tag,
   * because a null tag returns before sKeys is read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 84 counts tags, not layouts: 77 layouts plus 7 extra sw600dp tags
     * (fragment_news_details, list_item_ad, list_item_carousel_match,
     * list_item_match_center_competion, list_item_news, list_item_news_first, list_item_video) gives
     * 84. HashMap rounds this up to a table of 128,
     * which holds up to 96 entries at the default 0.75 load factor, so filling it never triggers a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Every key here is one of the tag strings tested in getDataBinder. A key added without a
      // matching test there would give a layout id whose binding then throws
      // IllegalArgumentException.
      sKeys.put("layout/fab_item_sport_0", com.galvimex.directv.R.layout.fab_item_sport);
      sKeys.put("layout/favorite_team_list_item_0", com.galvimex.directv.R.layout.favorite_team_list_item);
      sKeys.put("layout/fragment_match_stats_0", com.galvimex.directv.R.layout.fragment_match_stats);
      sKeys.put("layout/fragment_match_stats_amfoot_0", com.galvimex.directv.R.layout.fragment_match_stats_amfoot);
      sKeys.put("layout/fragment_match_stats_baseball_0", com.galvimex.directv.R.layout.fragment_match_stats_baseball);
      sKeys.put("layout/fragment_match_stats_basketball_0", com.galvimex.directv.R.layout.fragment_match_stats_basketball);
      // Two keys share one value here. Both tags of fragment_news_details give the same resource
      // id, and getDataBinder, called with that one id, reads the tag again to choose between the
      // two binding classes.
      sKeys.put("layout-sw600dp/fragment_news_details_0", com.galvimex.directv.R.layout.fragment_news_details);
      sKeys.put("layout/fragment_news_details_0", com.galvimex.directv.R.layout.fragment_news_details);
      sKeys.put("layout/golf_leaderboard_header_0", com.galvimex.directv.R.layout.golf_leaderboard_header);
      sKeys.put("layout/item_list_lineup_baseball_0", com.galvimex.directv.R.layout.item_list_lineup_baseball);
      sKeys.put("layout/item_list_lineup_baseball_player_type_0", com.galvimex.directv.R.layout.item_list_lineup_baseball_player_type);
      sKeys.put("layout/item_list_lineup_basketball_0", com.galvimex.directv.R.layout.item_list_lineup_basketball);
      sKeys.put("layout/item_list_lineup_basketball_player_type_0", com.galvimex.directv.R.layout.item_list_lineup_basketball_player_type);
      sKeys.put("layout/item_list_lineup_soccer_0", com.galvimex.directv.R.layout.item_list_lineup_soccer);
      sKeys.put("layout/item_list_live_video_matches_events_0", com.galvimex.directv.R.layout.item_list_live_video_matches_events);
      sKeys.put("layout/item_social_post_0", com.galvimex.directv.R.layout.item_social_post);
      // This key and the sw600dp one after it both resolve to R.layout.list_item_ad, the id that
      // maps to local id 16.
      sKeys.put("layout/list_item_ad_0", com.galvimex.directv.R.layout.list_item_ad);
      sKeys.put("layout-sw600dp/list_item_ad_0", com.galvimex.directv.R.layout.list_item_ad);
      sKeys.put("layout/list_item_amfoot_timeline_drive_outcome_0", com.galvimex.directv.R.layout.list_item_amfoot_timeline_drive_outcome);
      sKeys.put("layout/list_item_amfoot_timeline_message_0", com.galvimex.directv.R.layout.list_item_amfoot_timeline_message);
      sKeys.put("layout/list_item_amfoot_timeline_quater_0", com.galvimex.directv.R.layout.list_item_amfoot_timeline_quater);
      sKeys.put("layout/list_item_banner_0", com.galvimex.directv.R.layout.list_item_banner);
      // The sw600dp tag of list_item_match_center_competion, sharing its resource id with the
      // plain tag on the next line.
      sKeys.put("layout-sw600dp/list_item_match_center_competion_0", com.galvimex.directv.R.layout.list_item_match_center_competion);
      sKeys.put("layout/list_item_match_center_competion_0", com.galvimex.directv.R.layout.list_item_match_center_competion);
      sKeys.put("layout/list_item_match_header_event_away_0", com.galvimex.directv.R.layout.list_item_match_header_event_away);
      sKeys.put("layout/list_item_match_header_event_home_0", com.galvimex.directv.R.layout.list_item_match_header_event_home);
      sKeys.put("layout/list_item_match_preview_header_0", com.galvimex.directv.R.layout.list_item_match_preview_header);
      sKeys.put("layout/list_item_match_preview_last_matches_info_0", com.galvimex.directv.R.layout.list_item_match_preview_last_matches_info);
      sKeys.put("layout/list_item_match_preview_last_matches_results_0", com.galvimex.directv.R.layout.list_item_match_preview_last_matches_results);
      sKeys.put("layout/list_item_match_preview_stat_compare_0", com.galvimex.directv.R.layout.list_item_match_preview_stat_compare);
      sKeys.put("layout/list_item_match_timeline_basketball_0", com.galvimex.directv.R.layout.list_item_match_timeline_basketball);
      sKeys.put("layout/list_item_match_timeline_soccer_0", com.galvimex.directv.R.layout.list_item_match_timeline_soccer);
      sKeys.put("layout/list_item_menu_bottom_0", com.galvimex.directv.R.layout.list_item_menu_bottom);
      sKeys.put("layout/list_item_menu_generic_0", com.galvimex.directv.R.layout.list_item_menu_generic);
      sKeys.put("layout/list_item_menu_header_0", com.galvimex.directv.R.layout.list_item_menu_header);
      sKeys.put("layout/list_item_menu_second_header_0", com.galvimex.directv.R.layout.list_item_menu_second_header);
      sKeys.put("layout/list_item_menu_second_league_0", com.galvimex.directv.R.layout.list_item_menu_second_league);
      sKeys.put("layout/list_item_menu_third_header_0", com.galvimex.directv.R.layout.list_item_menu_third_header);
      // This key and the next one are the two tag forms of list_item_news and give the same
      // resource id.
      sKeys.put("layout/list_item_news_0", com.galvimex.directv.R.layout.list_item_news);
      sKeys.put("layout-sw600dp/list_item_news_0", com.galvimex.directv.R.layout.list_item_news);
      // list_item_news_first has its own pair of tags, separate from list_item_news, and its own
      // resource id.
      sKeys.put("layout-sw600dp/list_item_news_first_0", com.galvimex.directv.R.layout.list_item_news_first);
      sKeys.put("layout/list_item_news_first_0", com.galvimex.directv.R.layout.list_item_news_first);
      sKeys.put("layout/list_item_player_header_amfoot_0", com.galvimex.directv.R.layout.list_item_player_header_amfoot);
      sKeys.put("layout/list_item_player_stat_amfoot_0", com.galvimex.directv.R.layout.list_item_player_stat_amfoot);
      sKeys.put("layout/list_item_ranking_conference_0", com.galvimex.directv.R.layout.list_item_ranking_conference);
      sKeys.put("layout/list_item_ranking_division_0", com.galvimex.directv.R.layout.list_item_ranking_division);
      sKeys.put("layout/list_item_ranking_golf_0", com.galvimex.directv.R.layout.list_item_ranking_golf);
      sKeys.put("layout/list_item_ranking_header_golf_0", com.galvimex.directv.R.layout.list_item_ranking_header_golf);
      sKeys.put("layout/list_item_ranking_title_0", com.galvimex.directv.R.layout.list_item_ranking_title);
      sKeys.put("layout/list_item_setup_alerts_0", com.galvimex.directv.R.layout.list_item_setup_alerts);
      sKeys.put("layout/list_item_standings_0", com.galvimex.directv.R.layout.list_item_standings);
      sKeys.put("layout/list_item_standings_amfoot_0", com.galvimex.directv.R.layout.list_item_standings_amfoot);
      sKeys.put("layout/list_item_standings_baseball_0", com.galvimex.directv.R.layout.list_item_standings_baseball);
      sKeys.put("layout/list_item_standings_basketball_0", com.galvimex.directv.R.layout.list_item_standings_basketball);
      // This is a plain-tag entry for a layout of its own, not a second form of
      // list_item_standings.
      sKeys.put("layout/list_item_standings_tablet_0", com.galvimex.directv.R.layout.list_item_standings_tablet);
      sKeys.put("layout/list_item_standings_title_0", com.galvimex.directv.R.layout.list_item_standings_title);
      sKeys.put("layout/list_item_stat_item_0", com.galvimex.directv.R.layout.list_item_stat_item);
      // This key and the next one are the two tag forms of list_item_video and resolve to one
      // resource id.
      sKeys.put("layout/list_item_video_0", com.galvimex.directv.R.layout.list_item_video);
      sKeys.put("layout-sw600dp/list_item_video_0", com.galvimex.directv.R.layout.list_item_video);
      sKeys.put("layout/match_header_amfoot_0", com.galvimex.directv.R.layout.match_header_amfoot);
      sKeys.put("layout/match_header_amfoot_score_0", com.galvimex.directv.R.layout.match_header_amfoot_score);
      sKeys.put("layout/match_header_baseball_0", com.galvimex.directv.R.layout.match_header_baseball);
      sKeys.put("layout/match_header_baseball_score_0", com.galvimex.directv.R.layout.match_header_baseball_score);
      sKeys.put("layout/match_header_baskeball_0", com.galvimex.directv.R.layout.match_header_baskeball);
      sKeys.put("layout/match_header_baskeball_score_0", com.galvimex.directv.R.layout.match_header_baskeball_score);
      sKeys.put("layout/match_header_soccer_0", com.galvimex.directv.R.layout.match_header_soccer);
      sKeys.put("layout/performers_header_standings_amfoot_0", com.galvimex.directv.R.layout.performers_header_standings_amfoot);
      sKeys.put("layout/performers_header_standings_basketball_0", com.galvimex.directv.R.layout.performers_header_standings_basketball);
      sKeys.put("layout/ranking_golf_item_0", com.galvimex.directv.R.layout.ranking_golf_item);
      sKeys.put("layout/stats_item_cards_0", com.galvimex.directv.R.layout.stats_item_cards);
      sKeys.put("layout/stats_item_double_chart_0", com.galvimex.directv.R.layout.stats_item_double_chart);
      sKeys.put("layout/stats_item_double_values_0", com.galvimex.directv.R.layout.stats_item_double_values);
      sKeys.put("layout/stats_item_group_header_0", com.galvimex.directv.R.layout.stats_item_group_header);
      sKeys.put("layout/stats_item_line_progress_0", com.galvimex.directv.R.layout.stats_item_line_progress);
      sKeys.put("layout/stats_item_single_chart_0", com.galvimex.directv.R.layout.stats_item_single_chart);
      sKeys.put("layout/tab_item_video_0", com.galvimex.directv.R.layout.tab_item_video);
      sKeys.put("layout/tab_match_details_0", com.galvimex.directv.R.layout.tab_match_details);
      sKeys.put("layout/tab_news_right_bar_0", com.galvimex.directv.R.layout.tab_news_right_bar);
      sKeys.put("layout/view_directv_tab_indicator_0", com.galvimex.directv.R.layout.view_directv_tab_indicator);
      sKeys.put("layout/view_item_match_0", com.galvimex.directv.R.layout.view_item_match);
      sKeys.put("layout/view_item_round_golf_0", com.galvimex.directv.R.layout.view_item_round_golf);
      // This is a single-form carousel layout with only the plain tag.
      sKeys.put("layout/list_item_carousel_countdown_0", com.galvimex.directv.R.layout.list_item_carousel_countdown);
      // This key and the next are the last of the seven sw600dp pairs that bring the key count to
      // 84.
      sKeys.put("layout/list_item_carousel_match_0", com.galvimex.directv.R.layout.list_item_carousel_match);
      sKeys.put("layout-sw600dp/list_item_carousel_match_0", com.galvimex.directv.R.layout.list_item_carousel_match);
    }
  }
}
