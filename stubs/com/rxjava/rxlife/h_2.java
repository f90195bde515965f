package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

// Stand-in for RxLife's scope (not served): c binds a request to the owner's lifecycle, with the
// result delivered on the main thread.
public final class h_2 {
    final LifecycleOwner owner;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static h_2 c(LifecycleOwner owner) {
        return new h_2(owner);
    }
}
