// Stand-in for Kaltura PlayKit com.kaltura.playkit.providers.base.OnMediaLoadCompletion (written from this project's callers).
package com.kaltura.playkit.providers.base;

import com.kaltura.netkit.connect.response.ResultElement;
import com.kaltura.netkit.utils.OnCompletion;
import com.kaltura.playkit.PKMediaEntry;

public interface OnMediaLoadCompletion extends OnCompletion<ResultElement<PKMediaEntry>> {
}
