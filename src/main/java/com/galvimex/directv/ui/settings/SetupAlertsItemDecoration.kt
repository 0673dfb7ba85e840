package com.galvimex.directv.ui.settings

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Separates the rows of the alerted matches list with the theme's list divider.
 */
class SetupAlertsItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
