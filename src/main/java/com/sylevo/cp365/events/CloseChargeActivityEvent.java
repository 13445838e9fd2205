package com.sylevo.cp365.events;

/**
 * Posted when a charge screen closes, with the outcome text shown to the user ("支付成功" on
 * success).
 */
public class CloseChargeActivityEvent {

    private final String message;

    public CloseChargeActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
