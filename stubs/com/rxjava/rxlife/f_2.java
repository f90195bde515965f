package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

// Stand-in for RxLife's lifecycle-bound observable (not served): g binds it to a scope, so the
// result comes on the main thread and the request is disposed when the owner is destroyed; a
// subscribes the observer.
public class f_2<T> {
    private final Observable<T> source;
    private final LifecycleOwner owner;

    public f_2(Observable<T> source, LifecycleOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    public f_2<T> g(h_2 scope) {
        return new f_2<>(source.observeOn(AndroidSchedulers.mainThread()), scope.owner);
    }

    public void a(Observer<? super T> observer) {
        source.doOnSubscribe(d -> {
            if (owner != null) {
                owner.getLifecycle().addObserver((LifecycleEventObserver) (o, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        d.dispose();
                    }
                });
            }
        }).subscribe(observer);
    }
}
