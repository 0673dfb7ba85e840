/*
 * Binding adapters for the golf ranking row. One formats a player's prize money in the ranking's
 * currency, and the other loads a flag image for a country name through the configured flag URL.
 */
@file:JvmName("GolfRankingFragmentKt")

package com.galvimex.directv.ui.matchcenter.league.performer.golf.ranking

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galvimex.directv.R
import com.galvimex.directv.api.DirectvApi
import com.galvimex.directv.util.CountryUtils
import com.galvimex.directv.util.DrawableUtils
import com.galvimex.perform.golf.Ranking
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@BindingAdapter("bind:setCurrencyAmount")
fun setCurrencyAmount(textView: TextView, ranking: Ranking) {
    // US grouping and symbol rules apply, with the currency swapped per ranking and no fraction
    // digits. For example, moneyEarned 1500000 with currency "USD" shows "$1,500,000".
    // Currency.getInstance throws IllegalArgumentException for an unknown code.
    val formatter = NumberFormat.getCurrencyInstance(Locale.US)
    formatter.maximumFractionDigits = 0
    formatter.currency = Currency.getInstance(ranking.currency)
    textView.text = formatter.format(ranking.moneyEarned)
}

@BindingAdapter("bind:loadCountryLogoByName")
fun loadCountryLogoByName(imageView: ImageView, countryName: String) {
    val iso3CountryCode = CountryUtils.getIso3CountryCodeByName(countryName)
    // A country name that cannot be resolved falls back to an empty code. The placeholder drawable
    // is passed for the image load.
    val logoUrl = DirectvApi.config.getCountryFlagRectUrlByIso3(iso3CountryCode ?: "")
    DrawableUtils.loadImage(imageView, logoUrl, R.drawable.ic_team_placeholder)
}
