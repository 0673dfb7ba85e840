package com.renrovo.divaandroidlib.events.subscribers;

/**
 * Base Event Subscriber Interface
 */
public interface EventSubscriberBase {}
