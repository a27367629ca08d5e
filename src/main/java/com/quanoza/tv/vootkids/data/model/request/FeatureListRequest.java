/*
 * Public mutable payload pairing one id string with a list of feature strings.
 */
package com.quanoza.tv.vootkids.data.model.request;

import java.util.List;

public class FeatureListRequest {

    public String uId;
    public List<String> features;
}
