/*
 * Wraps a custom action response so it can be passed on as a payload.
 */
package com.renrovo.divaandroidlib.models

class CustomActionPayload(val response: CustomActionResponse) {
}
