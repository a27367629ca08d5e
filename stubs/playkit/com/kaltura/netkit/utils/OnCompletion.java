// Stand-in for Kaltura netkit com.kaltura.netkit.utils.OnCompletion (written from this project's callers).
package com.kaltura.netkit.utils;

public interface OnCompletion<T> {
    void onComplete(T response);
}
