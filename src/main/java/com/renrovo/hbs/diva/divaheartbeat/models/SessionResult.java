package com.renrovo.hbs.diva.divaheartbeat.models;

/**
 * Answer of the heartbeat service: Response is "OK" while the session is valid; Message explains
 * a refusal.
 */
public class SessionResult {
    private String Response;
    private String Message;

    public String getResponse() {
        return Response;
    }

    public String getMessage() {
        return Message;
    }

    @Override
    public String toString() {
        return "SessionResult{Response='" + Response + "', Message='" + Message + "'}";
    }
}
