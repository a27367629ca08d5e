/*
 * Wraps a list of Features and finds one entry by id with a linear scan.
 */
package com.android.tvlogin.login.model.signInResponse;

import java.io.Serializable;
import java.util.List;

public class FeatureList implements Serializable {

    public List<Features> features;

    /**
     * Returns the first entry whose id equals the argument, or null when the list is null or empty
     * or when nothing matches.
     */
    public Features getFeatureById(String id) {
        if (features != null && features.size() > 0) {
            for (Features f : features) {
                if (id.equals(f.getId())) {
                    return f;
                }
            }
        }
        return null;
    }

    public List<Features> getFeatures() {
        return features;
    }
}
