/*
 * Parent zone view contract; adds nothing to BaseView.
 */
package com.quanoza.tv.vootkids.ui.parentZone;

import com.quanoza.tv.vootkids.base.BaseView;

public interface ParentZoneView extends BaseView {

}
