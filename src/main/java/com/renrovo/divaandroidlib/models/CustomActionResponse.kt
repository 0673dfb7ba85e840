/*
 * Carries an action id together with its event argument map and its path composer map.
 */
package com.renrovo.divaandroidlib.models

class CustomActionResponse(val actionId: String, val eventArguments: Map<String, Any?>, val pathComposer: Map<String, Any>) {
}
