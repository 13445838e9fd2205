package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

import io.reactivex.functions.Consumer;

/**
 * RxJava 2 form of ErrorAction: closes the screen's dialog and shows the same error toast.
 */
public class ErrorConsumer implements Consumer<Throwable> {

    private final ErrorAction errorAction;

    public ErrorConsumer(BaseActivity activity) {
        errorAction = new ErrorAction(activity);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        errorAction.call(throwable);
    }
}
