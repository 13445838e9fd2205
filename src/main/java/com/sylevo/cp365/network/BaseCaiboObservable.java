package com.sylevo.cp365.network;

import com.sylevo.cp365.network.exception.ConversionThrowable;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ServerErrorThrowable;

import java.lang.reflect.Type;

import retrofit.RetrofitError;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs one request and hands its subscriber the response parsed into type, by the status-code
 * rules of BaseCaiboObservable$1. Failures of the call itself arrive as NetErrorThrowable,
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
        response.subscribe(new BaseCaiboObservable$1(this, subscriber),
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
            String message = String.valueOf(error.getMessage());
            // An if chain, not a switch: a switch on the enum would make javac write a synthetic
            // BaseCaiboObservable$1, the name the response handler already has.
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
}
