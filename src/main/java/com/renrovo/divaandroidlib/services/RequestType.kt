package com.renrovo.divaandroidlib.services

// value is the "Type" field of the entitlement request.
enum class RequestType(val value: Int) {
    entitlement(1),
    heartbeat(2)
}
