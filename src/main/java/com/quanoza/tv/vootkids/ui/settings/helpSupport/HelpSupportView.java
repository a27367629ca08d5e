/*
 * Gives the help and support menu the shared BaseView callbacks.
 */
package com.quanoza.tv.vootkids.ui.settings.helpSupport;

import com.quanoza.tv.vootkids.base.BaseView;

public interface HelpSupportView extends BaseView {
}
