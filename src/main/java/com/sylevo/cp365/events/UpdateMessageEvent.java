/*
 * Holds one integer type, which callers can read but this class never sets.
 */
package com.sylevo.cp365.events;

public class UpdateMessageEvent {

    int type;

    public final int getType() {
        return type;
    }
}
