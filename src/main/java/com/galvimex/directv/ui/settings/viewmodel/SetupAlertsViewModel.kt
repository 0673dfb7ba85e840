package com.galvimex.directv.ui.settings.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.AlertMatchEventRepository
import com.galvimex.directv.database.IAlertMatchEventRepository
import com.galvimex.directv.push.OneSignalUtils
import com.galvimex.directv.util.AppHelper
import com.galvimex.directv.util.FirebaseAnalyticsUtils
import com.galvimex.directv.util.findSportItem
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.SoccerMatch
import java.util.Date

/**
 * The application context is used, so the ViewModel holds no Activity. The repository lives as
 * long as this ViewModel.
 */
class SetupAlertsViewModel(application: Application) : AndroidViewModel(application) {
   val alertMatchEventRepository: IAlertMatchEventRepository = AlertMatchEventRepository(application)

   /**
    * The repository's LiveData is exposed as is, so observers see its updates directly.
    */
   val allAlertMatchesEvents: LiveData<List<AlertMatchEvent>> = alertMatchEventRepository.getAllAlertMatchesEvent()

        fun insertAlertMatchEvent(alertMatchEvent: AlertMatchEvent){
          alertMatchEventRepository.insertAlertMatchEvent(alertMatchEvent)
        }

   /**
    * Matches of the leagues shown on the favorites screen; team alerts act on the future ones.
    */
   var matchesList: List<SoccerMatch> = listOf()

   /**
    * Turns on every alert kind for the team's future matches: OneSignal tags plus Room rows, as
    * the team row's alert bell does.
    */
   fun addTeamToFavorites(team: MatchInfo.Team, title: String?) {
      Log.d(TAG, "addTeamToFavorites() called with: title = [$title]")
      getFutureMatchesForTeam(team).groupBy { it.optaSdapiSuffix() }.forEach { (opta, matches) ->
         OneSignalUtils.sendTagsForMatches(opta, matches.mapNotNull { it.matchInfo?.id })
         alertMatchEventRepository.insertAlertMatchEvents(matches.map { it.getAlertMatchEvent(opta) })
      }
   }

   /**
    * Drops the tags and Room rows of the team's future matches.
    */
   fun removeTeamFromFavorites(team: MatchInfo.Team, title: String?) {
      Log.d(TAG, "removeTeamFromFavorites() called with: title = [$title]")
      getFutureMatchesForTeam(team).groupBy { it.optaSdapiSuffix() }.forEach { (opta, matches) ->
         OneSignalUtils.deleteTagsForMatches(opta, matches.mapNotNull { it.matchInfo?.id })
         alertMatchEventRepository.deleteAlertMatchEvents(matches.map { it.getAlertMatchEvent(opta) })
      }
   }

   /**
    * Logs the alert of one match, with the menu category of the activity behind the context.
    */
   fun trackMatchAlert(match: SoccerMatch, context: Context) {
      FirebaseAnalyticsUtils.trackAlerts(ALERT_TYPE_TEAM, match.getAlertMatchEvent(match.optaSdapiSuffix()), AppHelper.lookupActivity(context))
   }

   /**
    * Same rule as the favorites screen: the team plays it, it is a fixture and it starts after now.
    */
   private fun getFutureMatchesForTeam(team: MatchInfo.Team): List<SoccerMatch> =
      matchesList.filter { match ->
         match.matchInfo?.contestant?.any { it.id == team.id } == true && match.isFutureMatch && match.matchInfo?.dateTime?.after(Date()) == true
      }

   // The suffix of the sport item listing the match's competition, or "" when none does
   private fun SoccerMatch.optaSdapiSuffix(): String = findSportItem()?.optaSdapiSuffix ?: ""

   companion object {
      private const val TAG = "SetupAlertsViewModel"
      // A team alert turns on every alert kind, as "select all" does in the alerts dialog
      private const val ALERT_TYPE_TEAM = "seleccionar todos"
   }
}
