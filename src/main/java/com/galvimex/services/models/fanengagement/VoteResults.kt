/*
 * Open base for vote results, holding the share read from the JSON key "percentage".
 */
package com.galvimex.services.models.fanengagement

import com.google.gson.annotations.SerializedName

open class VoteResults(@SerializedName("percentage") val percentage: Double)
