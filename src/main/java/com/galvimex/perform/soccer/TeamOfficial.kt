package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

class TeamOfficial {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("lastName")
    var lastName: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set
}
