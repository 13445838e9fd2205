// Stand-in for the RongCloud IM kit (io.rong.imkit.IExtensionModule), which can't be had here: no registry serves
// it. A module of the chat input bar: it supplies the plugins shown in a conversation's extension panel.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
