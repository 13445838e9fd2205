/*
 * Turns an error from an Rx subscription into feedback for the user. It first closes the host
 * activity's progress dialog, then chooses a reaction by the throwable's type. Parse errors and
 * errors of unknown type may carry a JSON server reply, whose message is shown. Security errors
 * log the user out and close the screen. Network, server and conversion errors show fixed text.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.service.apn.LogUtil;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.fragment.BaseFragment;

import rx.functions.Action1;

public class ErrorAction implements Action1<Throwable> {
    public static final String TAG;

    /**
     * Stays null when the Object constructor gets neither a BaseActivity nor a BaseFragment. The
     * fragment constructors also yield null if the fragment is not attached at that moment.
     */
    Context context;

    static 
    {
        TAG = LogUtil.makeLogTag(ErrorAction.class);
    }

    public ErrorAction(Context context)
    {
        this.context = context;
    }

    public ErrorAction(BaseActivity activity)
    {
        context=activity;
    }

    public ErrorAction(BaseFragment fragment)
    {
        context = fragment.getActivity();
    }
    
    public ErrorAction(Object owner)
    {
        if(owner instanceof BaseActivity)
        {
            context = (BaseActivity)owner;
        } else
        if(owner instanceof BaseFragment)
        {
            context = ((BaseFragment)owner).getActivity();
        }
    }

    /**
     * Only activities derived from BaseActivity own a dialog to close; other contexts are left
     * alone.
     */
    private void closeDialog()
    {
        if(context != null && (context instanceof BaseActivity))
            ((BaseActivity)context).closeDialog();
    }

    public void call(Throwable throwable)
    {
        closeDialog();
		if(throwable instanceof ParseThrowable)
		{
			context.getString(R.string.parseerror);
			try
			{
				BaseData reply;
				// The message is expected to be the server's JSON reply. A blank message or the
				// success code "0000" shows nothing, and any parse failure is only printed.
				reply = (new Gson()).fromJson(throwable.getMessage(), com.sylevo.cp365.caibodata.BaseData.class);
				if(reply.getMessage().length() > 0 && !reply.getCode().equals("0000"))
				{
					Toast.makeText(context, reply.getMessage(), Toast.LENGTH_LONG).show();//显示服务器出错信息
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		} else
		if(throwable instanceof SecurityThrowable)
		{
			CaiboApp.getInstance().logoutDemo();
			// The main and login screens stay open after logout; any other screen is finished.
			if(!(context instanceof MainActivity) && !(context instanceof MGNewLoginActivity))
			{
				((BaseActivity)context).finish();
			}
			if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
			{
				Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
			}
		} else
		if(throwable instanceof NetErrorThrowable)
		{
			Toast.makeText(context, context.getString(R.string.neterror), Toast.LENGTH_LONG).show();
		} else
		if(throwable instanceof ServerErrorThrowable)
		{
			Toast.makeText(context, R.string.servererror, Toast.LENGTH_LONG).show();
		} else
		if(throwable instanceof ConversionThrowable)
		{
			Toast.makeText(context, context.getString(R.string.conversionerror), Toast.LENGTH_LONG).show();
		} else
		if(throwable.getMessage() != null && throwable.getMessage().length() > 0)
		{
			BaseData reply = null;
			try
			{
				reply = (new Gson()).fromJson(throwable.getMessage(), com.sylevo.cp365.caibodata.BaseData.class);
			}
			catch(Exception exception)
			{
			}
			if(reply != null && reply.getMessage().length() > 0 && !reply.getCode().equals("0000"))
			{
				Toast.makeText(context, reply.getMessage(), Toast.LENGTH_LONG).show();
			} else
			{
				Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
    }
}
