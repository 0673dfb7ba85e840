/*
 * Basketball, baseball and American football each get one match mapper and one standings mapper
 * here. Each is built by its no-argument constructor when its property is first read.
 */
package com.galvimex.directv.util.mapper

import com.galvimex.stats.mappers.amfoot.StatsAmFootMatchesMapper
import com.galvimex.stats.mappers.amfoot.StatsAmFootStandingsMapper
import com.galvimex.stats.mappers.baseball.StatsBaseballMatchMapper
import com.galvimex.stats.mappers.baseball.StatsBaseballStandingsMapper
import com.galvimex.stats.mappers.basket.StatsBasketMatchMapper
import com.galvimex.stats.mappers.basket.StatsBasketStandingsMapper

/**
 * One shared instance of each stats API mapper (they keep no state), created on first use.
 */
object MapperFactory {

    /**
     * Kotlin's default lazy mode is synchronized, so two threads reading a property for the first
     * time still share one instance, and every later read returns that same object.
     */
    val statsBasketMatchesMapper: StatsBasketMatchMapper by lazy { StatsBasketMatchMapper() }

    val statsBaseballMatchesMapper: StatsBaseballMatchMapper by lazy { StatsBaseballMatchMapper() }

    val statsAmFootMatchesMapper: StatsAmFootMatchesMapper by lazy { StatsAmFootMatchesMapper() }

    val statsBasketStandingsMapper: StatsBasketStandingsMapper by lazy { StatsBasketStandingsMapper() }

    val statsBaseballStandingsMapper: StatsBaseballStandingsMapper by lazy { StatsBaseballStandingsMapper() }

    val statsAmFootStandingsMapper: StatsAmFootStandingsMapper by lazy { StatsAmFootStandingsMapper() }
}
