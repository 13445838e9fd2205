// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Discussion), which can't be had here: no registry serves
// it. A discussion (group chat): its id and name.
package io.rong.imlib.model;

public class Discussion {
    private final String id;
    private final String name;

    public Discussion(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
