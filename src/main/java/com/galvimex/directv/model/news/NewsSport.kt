/*
 * Lists the sports the news feed can name, each with the remote text label, the remote numeric id
 * and the local sport id that News.sport looks up.
 */
package com.galvimex.directv.model.news

enum class NewsSport(
    val remoteSportStringId: String,
    val remoteSportNumId: Int,
    val localSportId: String
) {
    FOOTBALL("Fútbol", 1, "football"),
    BASKETBALL("Basquetbol", 2, "basketball"),
    BASEBALL("Beisbol", 3, "baseball"),
    TENNIS("Tenis", 4, "tennis"),
    RUGBY("Rugby", 5, "rugby"),
    GOLF("Golf", 6, "golf"),
    BOX("Boxeo", 8, ""),
    NFL("NFL", 9, "american-football"),
    MOTORES("Motores", 10, "");
}
