/*
 * Declares an empty package-private interface that ActivityProvider also implements.
 */
package com.renrovo.divaandroidlib.services.providers;

interface ActivityService {
}
