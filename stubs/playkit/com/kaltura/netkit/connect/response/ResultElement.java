// Stand-in for Kaltura netkit com.kaltura.netkit.connect.response.ResultElement (written from this project's callers).
package com.kaltura.netkit.connect.response;

import com.kaltura.netkit.utils.ErrorElement;

public interface ResultElement<T> {

    T getResponse();

    boolean isSuccess();

    ErrorElement getError();
}
