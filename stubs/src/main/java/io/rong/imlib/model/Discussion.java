// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Discussion), which can't be had here: no registry serves
// it. A discussion (group chat) and its id; without the chat service none is ever fetched.
package io.rong.imlib.model;

public class Discussion {
    private String id;

    public String getId() {
        return id;
    }
}
