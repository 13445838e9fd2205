// Stand-in for the RongCloud call kit (io.rong.callkit.RongCallAction), which can't be had here: no registry
// serves it. The action a call screen is started for; its name goes into the call Intent.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL("ACTION_OUTGOING_CALL");

    private final String name;

    RongCallAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
