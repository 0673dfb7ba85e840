/*
 * Declares the shared lookups for competitions, matches and rounds, plus register. Each delivers
 * one result or an error as an RxJava Single.
 */
package com.galvimex.services.api.common

import com.galvimex.services.models.Competition
import com.galvimex.services.models.Match
import com.galvimex.services.models.Round

import io.reactivex.Single

interface CommonApi {

    fun getCompetitions(): Single<List<Competition>>

    fun getMatches(): Single<List<Match>>

    fun getRounds(): Single<List<Round>>

    fun register(): Single<String>
}
