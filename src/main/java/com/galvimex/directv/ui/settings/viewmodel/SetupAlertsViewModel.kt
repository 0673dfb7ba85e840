package com.galvimex.directv.ui.settings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.galvimex.directv.database.AlertMatchEvent
import com.galvimex.directv.database.AlertMatchEventRepository
import com.galvimex.directv.database.IAlertMatchEventRepository

/**
 * The application context is used, so the ViewModel holds no Activity. The repository lives as
 * long as this ViewModel.
 */
class SetupAlertsViewModel(application: Application) : AndroidViewModel(application) {
   val alertMatchEventRepository: IAlertMatchEventRepository = AlertMatchEventRepository(application)

   /**
    * The repository's LiveData is exposed as is, so observers see its updates directly.
    */
   val allAlertMatchesEvents: LiveData<List<AlertMatchEvent>> = alertMatchEventRepository.allAlertMatchesEvent

        fun insertAlertMatchEvent(alertMatchEvent: AlertMatchEvent){
          alertMatchEventRepository.insertAlertMatchEvent(alertMatchEvent)
        }
}
