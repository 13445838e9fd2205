/*
 * Replaces the library's video call button. On click it checks camera and microphone permissions,
 * and it refuses when a call is already active or no network is up. For private chats only, it
 * then starts this app's outgoing video call screen. The order data from the host
 * ConversationActivity travels with the call as JSON.
 */
package com.sylevo.cp365.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyOrderListData;

import io.rong.app.ui.activity.ConversationActivity;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.VideoPlugin;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongExtension;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

public class MyVideoPlugin extends VideoPlugin{

    private Conversation.ConversationType conversationType;
    private String targetId;
    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.chaticon_video_bg);
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频聊天";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // When requestPermissions returns false, nothing else runs for this click.
        if(!PermissionCheckUtil.requestPermissions(currentFragment, permissions)) {
            return;
        }
        // The application context is used for the toasts and for starting the call screen, which
        // is why the intent needs FLAG_ACTIVITY_NEW_TASK.
        context = currentFragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // A session whose active time is above zero is a call in progress, so a second call is
        // refused.
        if (session != null && session.getActiveTime() > 0) {
            Toast.makeText(context, context.getString(R.string.rc_voip_call_start_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityMgr.getActiveNetworkInfo();
        // No active network, a network that is not connected, or one that is not available each
        // block the call.
        if(info == null || !info.isConnected() || !info.isAvailable()) {
            Toast.makeText(context, context.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // Group and other conversation types pass all checks but start nothing.
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            PsyOrderListData mVideoData=((ConversationActivity)currentFragment.getActivity()).getVideoData();
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
            intent.putExtra("conversationType", conversationType.getName().toLowerCase());
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            // A null video data object serializes to the text "null", so the extra is always set.
            String json = new Gson().toJson(mVideoData);
            intent.putExtra("extra", json);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limits resolution of the action to this app's own package.
            intent.setPackage(context.getPackageName());
            context.getApplicationContext().startActivity(intent);
        }
    }
}
