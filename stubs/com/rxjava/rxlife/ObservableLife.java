package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

// Stand-in for RxLife's lifecycle-bound observable (not served): subscribe subscribes the observer,
// and the request is disposed when the owner is destroyed.
public class ObservableLife<T> {
    private final Observable<T> source;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> source, LifecycleOwner owner) {
        this.source = source;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        source.doOnSubscribe(d -> {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (o, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    d.dispose();
                }
            });
        }).subscribe(observer);
    }
}
