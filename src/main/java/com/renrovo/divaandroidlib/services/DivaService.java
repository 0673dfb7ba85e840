/*
 * Every service interface shown extends this, so each can be released through dispose.
 */
package com.renrovo.divaandroidlib.services;

public interface DivaService {
    void dispose();
}
