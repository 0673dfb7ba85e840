/*
 * Retrofit interface in which each call takes a @Url with a default relative path, so a call with
 * no arguments fetches a fixed feed resolved against the base URL.
 */
package com.galvimex.directv.api.perform

import com.galvimex.perform.amfoot.AmFootMatch
import com.galvimex.perform.baseball.BaseballMatchStats
import com.galvimex.perform.basketball.BasketballMatch
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Perform feeds with fixed default URLs
 */
interface FakePerformApiService {

    @GET
    fun getAmFootCommentary(@Url url: String = "footballdata/commentary/OUTLET_KEY_PLACEHOLDER/cjdqbxf7o0jvtodxvrqt7y6ll?_fmt=json"): Single<AmFootMatch?>

    @GET
    fun getAmFootMatchStats(@Url url: String = "footballdata/matchstats/OUTLET_KEY_PLACEHOLDER/cjdqbxf7o0jvtodxvrqt7y6ll?_fmt=json"): Single<AmFootMatch?>

    /**
     * This is the only call whose body type is non-nullable.
     */
    @GET
    fun getBaseballMatchStats(@Url url: String = "baseballdata/matchstats/OUTLET_KEY_PLACEHOLDER/5rf81ng764mxhc9juves3k06h?_rt=b&_fmt=json"): Single<BaseballMatchStats>

    @GET
    fun getBasketballCommentary(@Url url: String = "basketballdata/commentary/OUTLET_KEY_PLACEHOLDER/3gtdkojcb91wfzuvlos4k5c6h?_fmt=json"): Single<BasketballMatch?>

    @GET
    fun getBasketballMatchStats(@Url url: String = "basketballdata/matchstats/OUTLET_KEY_PLACEHOLDER/3gtdkojcb91wfzuvlos4k5c6h?_fmt=json"): Single<BasketballMatch?>
}
