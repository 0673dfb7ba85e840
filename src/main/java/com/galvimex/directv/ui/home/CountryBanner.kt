package com.galvimex.directv.ui.home

/**
 * Banner row of the home news list for users logged in within the country; holds the image url
 * from the init config, and a tap opens the country's league page.
 */
class CountryBanner(val imageUrl: String)
