// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation), which can't be had here: no registry
// serves it. Only the conversation type the app uses (private chats) is here.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The lower-case name used in conversation URIs, e.g. "private". */
        public String getName() {
            return name;
        }
    }
}
