// Stand-in for Kaltura netkit com.kaltura.netkit.connect.response.PrimitiveResult (written from this project's callers).
package com.kaltura.netkit.connect.response;

public class PrimitiveResult {

    private final String result;

    public PrimitiveResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
