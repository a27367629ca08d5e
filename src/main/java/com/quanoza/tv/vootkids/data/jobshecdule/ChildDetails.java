package com.quanoza.tv.vootkids.data.jobshecdule;

import java.util.List;

/**
 * The usage records of all children, stored as one JSON pref.
 */
public class ChildDetails {

    private List<Child> children;

    public List<Child> getChildren() {
        return children;
    }
}
