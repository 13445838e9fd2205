package com.sylevo.cp365.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.events.JumpLoginEvent;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import retrofit.mime.TypedString;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Handles the raw response text: parses the status code first, then either parses the full body
 * into the caller's type or turns the code into a Throwable for the subscriber.
 */
class BaseCaiboObservable$1 implements Action1 {

    final  BaseCaiboObservable observable;
    final  Subscriber subscriber;

    BaseCaiboObservable$1(BaseCaiboObservable basecaiboobservable, Subscriber subscriber)
    {
        observable = basecaiboobservable;
        this.subscriber = subscriber;
    }

    /**
     * Every failure path, including a body with no code field, ends in the catch as a
     * ParseThrowable.
     */
    public void call(Object obj)
    {
        TypedString typedString = (TypedString) obj;
        String jsoncontent = "";
        String s;
        BaseData basedata;
        try
        {
            // Decoded with the platform default charset.
            s = new String(typedString.getBytes());
            jsoncontent = s;
            // empty strings are turned into nulls before parsing
            s = s.replace(":\"\",", ":null,");
            s =  s.replace(":\"\"]", ":null]");
            s =  s.replace(":\"\"}", ":null}");
            // The full parse below and the ParseThrowable both see the rewritten text, not the raw
            // body.
            jsoncontent = s;
            basedata = (BaseData) (new Gson()).fromJson(s, com.sylevo.cp365.caibodata.BaseData.class);
            if(basedata.code.equals("0000")){
                // Reads JSON null back as "", so empty strings nulled above arrive as "" again
                // instead of null.
                Object intent = new GsonBuilder().serializeNulls().registerTypeAdapter(String.class, new TypeAdapter<String>() {
                    public String read(JsonReader arg0)
                            throws IOException
                    {
                        String s1 = "";
                        if(arg0.peek() == JsonToken.NULL)
                        {
                            arg0.nextNull();
                            s1 = "";
                        } else
                        {
                            s1 = arg0.nextString();
                        }
                        return s1;
                    }

                    public void write(JsonWriter arg0, String s1)
                            throws IOException
                    {
                        if(s1 == null)
                        {
                            arg0.nullValue();
                        } else
                        {
                            arg0.value(s1);
                        }
                    }

                }).create();
                // Parses into the type held by the observable, so each request decides its own
                // result class.
                Object intent2=((Gson) intent).fromJson(jsoncontent, observable.type);
                subscriber.onNext(intent2);
            }else if(basedata.code.equals("0001")){
                // A "0001" code only posts a login event; the subscriber gets neither a result nor
                // an error.
                EventBus.getDefault().post(new JumpLoginEvent(basedata.getMessage()));
            }
            else if(basedata.code.equals("0100") || basedata.getCode().equals("0101"))
            {
                subscriber.onError(new SecurityThrowable(basedata.message));
            }else{
                if(basedata.getCode().equals("0098"))
                {
                    // "0098" also logs the client timestamp and debug code before the error is
                    // passed on.
                    Log.w("AppClient", (new StringBuilder("timstamp:")).append(AppClient.getInstance().timeStampUnit).append("-").append(AppClient.getInstance().debugCode).toString());
                }
                subscriber.onError(new ServiceErrorThrowable(basedata.message, basedata.getCode()));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Carries whatever text jsoncontent held when the exception hit, which is "" if
            // reading the bytes failed.
            subscriber.onError(new ParseThrowable(jsoncontent));
        }
    }
}
