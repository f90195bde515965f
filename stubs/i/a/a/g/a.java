package i.a.a.g;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

// Stand-in for the observer the app subscribes with (named a here): d receives each value;
// onError and onComplete are the observer's own.
public abstract class a<T> implements Observer<T> {
    public abstract void d(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        d(t);
    }
}
