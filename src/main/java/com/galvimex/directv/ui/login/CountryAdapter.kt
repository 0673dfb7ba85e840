/*
 * Shows Country items in a spinner by writing each country's name into a TextView inflated from
 * one of two layouts held in Config: one for the closed view and one for the dropdown. getView and
 * getDropDownView both go through getViewHolder, which inflates a new row or reuses a recycled
 * one. getPositionByCountryCode maps a country code back to its position.
 */
package com.galvimex.directv.ui.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galvimex.directv.model.init.login.Country

class CountryAdapter constructor(context: Context, private var config: Config) : ArrayAdapter<Country>(context, android.R.layout.simple_spinner_dropdown_item) {

    private class ViewHolder(val text: TextView)

    /**
     * The layout's root must itself be a TextView, because the inflated view is cast to one. A
     * recycled convertView must carry the ViewHolder tag set when it was first inflated.
     */
    private fun getViewHolder(position: Int, convertView: View?, parent: ViewGroup, layoutRes: Int): ViewHolder {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
            viewHolder = ViewHolder(
                text = view as TextView
            )
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        val item = getItem(position)
        viewHolder.text.text = item?.name

        return viewHolder
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        getViewHolder(position, convertView, parent, config.layoutMain).text as View

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        getViewHolder(position, convertView, parent, config.layoutDropDown).text as View

    /**
     * Scans positions 1 through count-1 and returns the first whose code equals the argument, or
     * -1 if none matches.
     */
    fun getPositionByCountryCode(code: String): Int {
        (1 until count).forEach { index ->
            val item = getItem(index)
            if (code == item?.code) {
                return index
            }
        }
        return -1
    }

    class Config(var layoutMain: Int, var layoutDropDown: Int)
}
