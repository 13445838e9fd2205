// Stand-in for the RongCloud IM kit (io.rong.imkit.DefaultExtensionModule), which can't be had here: no registry
// serves it. The kit's own extension module; the stand-in kit has no plugins of its own to offer.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
