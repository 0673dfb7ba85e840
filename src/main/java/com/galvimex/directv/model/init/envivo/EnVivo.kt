/*
 * Live section settings bound by Gson: program, counter and 24/7 live entries, four diva config
 * strings and a configuration key. Every property is a var with a null default, so a missing key
 * stays null, and the defaults also give the class a no-argument constructor.
 */
package com.galvimex.directv.model.init.envivo

import com.google.gson.annotations.SerializedName

data class EnVivo(@SerializedName("en_vivo_tv_programs") var enVivoTvPrograms: String? = null,
                  @SerializedName("en_vivo_counter") var enVivoCounter: String? = null,
                  @SerializedName("en_vivo_tv_live_24_7") var enVivoTvLive247: String? = null,
                  @SerializedName("diva_config") var divaConfig: String? = null,
                  @SerializedName("diva_config_en_vivo") var divaConfigEnVivo: String? = null,
                  @SerializedName("diva_config_vod") var divaConfigVod: String? = null,
                  @SerializedName("diva_config_replay") var divaConfigReplay: String? = null,
                  @SerializedName("configuration_key") var configurationKey: String? = null)
