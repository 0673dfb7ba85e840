/*
 * Makes ParseException another name for ParsingException, so throwing or catching either means the
 * same class.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.exceptions.ParsingException

typealias ParseException = ParsingException
