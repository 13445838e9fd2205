/*
 * Adds a chat extension button that opens the user dossier screen for the conversation's health
 * record.
 */
package com.sylevo.cp365.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.DossierUserInfoActivity;

import io.rong.app.ui.activity.ConversationActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class MyUserInfoPlugin implements IPluginModule {

	Conversation.ConversationType conversationType;
	String targetId;

	@Override
	public Drawable obtainDrawable(Context context) {
		return context.getResources().getDrawable(R.drawable.chaticon_userinfo_bg);
	}

	@Override
	public String obtainTitle(Context context) {
		return "个人档案";
	}

	/**
	 * Works only inside ConversationActivity, because the health info id comes from that
	 * activity's data; it is passed on as the "healthInfoId" extra. The conversation type and
	 * target id are stored on every click, replacing the previous values.
	 */
	@Override
	public void onClick(Fragment currentFragment, RongExtension extension) {
		conversationType=extension.getConversationType();
		targetId = extension.getTargetId();
		String mHealthInfoId=((ConversationActivity)currentFragment.getActivity()).getmData().getHealthInfo();
		Intent intent=new Intent(extension.getContext(), DossierUserInfoActivity.class);
		intent.putExtra("healthInfoId",mHealthInfoId);
		extension.getContext().startActivity(intent);
	}

	/**
	 * Nothing is started for a result, so there is nothing to handle here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
