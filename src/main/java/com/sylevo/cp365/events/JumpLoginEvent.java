package com.sylevo.cp365.events;

/**
 * Posted when the session is no longer valid and the user has to sign in again; message says why.
 */
public class JumpLoginEvent {

    private final String message;

    public JumpLoginEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
