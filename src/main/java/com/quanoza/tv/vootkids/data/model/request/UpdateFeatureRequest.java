package com.quanoza.tv.vootkids.data.model.request;

import java.util.List;

/**
 * Has no Gson annotations, like FeatureListRequest: the field names are the JSON keys.
 */
public class UpdateFeatureRequest {

    public String uId;
    public List<RequestFeatures> features;

    public static class RequestFeatures {
        private String id;
        private boolean status;

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
