/*
 * Adapts a Retrofit stream of raw response text into a stream of typed results. call subscribes to
 * the raw stream with a ResponseHandler, which reads the body's code through BaseData and then
 * either parses the whole body into type or turns the code into an error or a login event.
 * Transport failures pass through toThrowable, and completion is passed straight on.
 */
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
import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ParseThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.RetrofitError;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Runs one request and hands its subscriber the response parsed into type, by the status-code
 * rules of ResponseHandler. Failures of the call itself arrive as NetErrorThrowable,
 * ServerErrorThrowable or ConversionThrowable.
 */
public class BaseCaiboObservable<T> implements Observable.OnSubscribe<T> {

    final Observable<TypedString> response;
    final Type type;

    public BaseCaiboObservable(Observable<TypedString> response, Type type) {
        this.response = response;
        this.type = type;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // For code "0001" the handler calls neither onNext nor onError, so that subscriber only
        // sees the completion forwarded here.
        response.subscribe(new ResponseHandler(this, subscriber),
                throwable -> subscriber.onError(toThrowable(throwable)),
                subscriber::onCompleted);
    }

    /**
     * Turns a Retrofit failure into the Throwable ErrorAction tells apart; anything else passes
     * unchanged.
     */
    static Throwable toThrowable(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) throwable;
            // String.valueOf turns a null message into the text "null", so the wrapped throwables
            // never carry a null message.
            String message = String.valueOf(error.getMessage());
            // Kinds not matched here, such as UNEXPECTED, fall through and the RetrofitError is
            // returned unchanged.
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                return new NetErrorThrowable(message);
            } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                return new ServerErrorThrowable(message);
            } else if (error.getKind() == RetrofitError.Kind.CONVERSION) {
                return new ConversionThrowable(message);
            }
        }
        return throwable;
    }

    static class ResponseHandler implements Action1 {

        final BaseCaiboObservable observable;
        final Subscriber subscriber;

        ResponseHandler(BaseCaiboObservable basecaiboobservable, Subscriber subscriber)
        {
            observable = basecaiboobservable;
            this.subscriber = subscriber;
        }

        public void call(Object obj)
        {
            TypedString typedString = (TypedString) obj;
            // Starts as "" so that a failure while reading the bytes still gives ParseThrowable a
            // message; afterwards it holds the rewritten text, which is what the success branch
            // parses.
            String jsoncontent = "";
            String text;
            BaseData basedata;
            try
            {
                text = new String(typedString.getBytes());
                jsoncontent = text;
                // empty strings are turned into nulls before parsing
                text = text.replace(":\"\",", ":null,");
                text = text.replace(":\"\"]", ":null]");
                text = text.replace(":\"\"}", ":null}");
                jsoncontent = text;
                basedata = new Gson().fromJson(text, BaseData.class);
                // A body without a code field leaves code null, and the resulting
                // NullPointerException ends in the catch as a ParseThrowable.
                if(basedata.code.equals("0000")){
                    // The adapter reads every JSON null String back as "", so in the example above
                    // field a of the result is "" again; serializeNulls only affects writing.
                    Gson gson = new GsonBuilder().serializeNulls().registerTypeAdapter(String.class, new TypeAdapter<String>() {
                        public String read(JsonReader in)
                                throws IOException
                        {
                            String value = "";
                            if(in.peek() == JsonToken.NULL)
                            {
                                in.nextNull();
                                value = "";
                            } else
                            {
                                value = in.nextString();
                            }
                            return value;
                        }

                        public void write(JsonWriter out, String value)
                                throws IOException
                        {
                            if(value == null)
                            {
                                out.nullValue();
                            } else
                            {
                                out.value(value);
                            }
                        }

                    }).create();
                    // The text is parsed into the Type given to the constructor.
                    subscriber.onNext(gson.fromJson(jsoncontent, observable.type));
                }else if(basedata.code.equals("0001")){
                    EventBus.getDefault().post(new JumpLoginEvent(basedata.getMessage()));
                }
                else if(basedata.code.equals("0100") || basedata.getCode().equals("0101"))
                {
                    subscriber.onError(new SecurityThrowable(basedata.message));
                }else{
                    if(basedata.getCode().equals("0098"))
                    {
                        // This only logs; "0098" still raises the ServiceErrorThrowable below like
                        // any other unlisted code.
                        Log.w("AppClient", (new StringBuilder("timstamp:")).append(AppClient.getInstance().timeStampUnit).append("-").append(AppClient.getInstance().debugCode).toString());
                    }
                    subscriber.onError(new ServiceErrorThrowable(basedata.message, basedata.getCode()));
                }
            }
            catch(Exception e)
            {
                // Any exception from reading, parsing or the branches above, including one thrown
                // by the subscriber's onNext, is reported as a ParseThrowable carrying the text
                // read so far.
                e.printStackTrace();
                subscriber.onError(new ParseThrowable(jsoncontent));
            }
        }
    }
}
