// Stand-in for the Alexa VSK agent client's com.amazon.alexa.router.common.BinderConverter (written from this project's callers).
package com.amazon.alexa.router.common;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a bound service's binder into its AIDL interface (usually Stub.asInterface). */
public interface BinderConverter<T extends IInterface> {
    T convertBinderToService(IBinder binder);
}
