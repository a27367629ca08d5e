/*
 * Gives the FAQ page the shared BaseView callbacks.
 */
package com.quanoza.tv.vootkids.ui.settings.faq;

import com.quanoza.tv.vootkids.base.BaseView;

public interface FaqView extends BaseView {
}
