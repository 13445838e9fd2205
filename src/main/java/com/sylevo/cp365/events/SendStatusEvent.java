package com.sylevo.cp365.events;

import java.util.ArrayList;

/**
 * Posted by the doctor search lists when the checked state of an entry changes; carries the whole
 * list with its isCheck flags.
 */
public class SendStatusEvent {

    private final ArrayList<?> doctors;

    public SendStatusEvent(ArrayList<?> doctors) {
        this.doctors = doctors;
    }

    public ArrayList<?> getDoctors() {
        return doctors;
    }
}
