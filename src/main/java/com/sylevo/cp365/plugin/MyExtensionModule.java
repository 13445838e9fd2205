package com.sylevo.cp365.plugin;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The chat extension panel of this app: location, the patient's dossier and video call, in place
 * of RongCloud's default plugins.
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<IPluginModule>();
        pluginModules.add(new MyLocationPlugin());
        pluginModules.add(new MyUserInfoPlugin());
        pluginModules.add(new MyVideoPlugin());
        return pluginModules;
    }
}
