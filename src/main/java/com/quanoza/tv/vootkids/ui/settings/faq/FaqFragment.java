/*
 * Shows one settings text page, a title and a URL string, chosen by the page type number that
 * newInstance stores in the fragment arguments. ButterKnife binds the two text views during
 * inflation, and onViewCreated then fills them and sends analytics, so binding has to happen
 * first. For each page type, the remote setting URLs from ConfigManager are used when the matching
 * entry has a non-empty URL; otherwise bundled string resources are shown.
 */
package com.quanoza.tv.vootkids.ui.settings.faq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.data.responseModel.config.SettingUrls;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class FaqFragment extends BaseFragment implements FaqView {
    @BindView(R.id.faq_title)
    protected DroozerTextView mTitle;
    @BindView(R.id.faq_url_lyt)
    protected DroozerTextView mUrlText;
    private FaqPresenter presenter;


    /**
     * Stores the page type under the same key that getPageType reads; for example, newInstance(4)
     * makes the page show the content complaints entry and send its analytics event.
     */
    public static FaqFragment newInstance(int pageType) {
        FaqFragment faqFragment = new FaqFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type_event", pageType);
        faqFragment.setArguments(bundle);
        return faqFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        // Binding here fills mTitle and mUrlText before onViewCreated writes to them; a missing id
        // in the layout makes binding throw.
        ButterKnife.bind(this, view);

        // The presenter receives this fragment as its view together with the network manager
        // inherited from BaseFragment.
        presenter = new FaqPresenter(this, mNetworkManager);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls read the page type and the config afresh, so neither depends on the other
        // having run.
        showPageContent();
        sendPageAnalytics();
    }

    // 1 = FAQ, 2 = terms and conditions, 3 = privacy policy, 4 = content complaints
    private int getPageType() {
        // Falls back to 1, the FAQ page, both when there are no arguments and when the key is
        // absent.
        int pageType = 1;
        if (getArguments() != null)
            pageType = getArguments().getInt("page_type_event", 1);
        return pageType;
    }

    private void showPageContent() {
        // This may be null when no config is loaded, and each case checks for that before reading
        // its entry.
        SettingUrls urlObject = ConfigManager.getSettingUrls();

        // Each case uses the config entry only when it exists and its URL is non-empty, showing
        // that entry's text as the title. For example, type 3 with a privacy entry whose URL is
        // empty shows privacy_policy_header and privacy_policy_url.
        switch (getPageType()) {
            case 1:
                if (urlObject != null && urlObject.getFAQ() != null
                        && !TextUtils.isEmpty(urlObject.getFAQ().getUrl())) {
                    showContent(urlObject.getFAQ().getText(), urlObject.getFAQ().getUrl());
                } else {
                    showDefaultContent(R.string.faq_header, R.string.faq_url);
                }
                break;

            case 2:
                if (urlObject != null && urlObject.getTC() != null
                        && !TextUtils.isEmpty(urlObject.getTC().getUrl())) {
                    showContent(urlObject.getTC().getText(), urlObject.getTC().getUrl());
                } else {
                    showDefaultContent(R.string.terms_condition_header, R.string.tearms_condition_url);
                }
                break;

            case 3:
                if (urlObject != null && urlObject.getPP() != null
                        && !TextUtils.isEmpty(urlObject.getPP().getUrl())) {
                    showContent(urlObject.getPP().getText(), urlObject.getPP().getUrl());
                } else {
                    showDefaultContent(R.string.privacy_policy_header, R.string.privacy_policy_url);
                }
                break;

            case 4:
                if (urlObject != null && urlObject.getCC() != null
                        && !TextUtils.isEmpty(urlObject.getCC().getUrl())) {
                    showContent(urlObject.getCC().getText(), urlObject.getCC().getUrl());
                } else {
                    showDefaultContent(R.string.cc_header, R.string.cc_url);
                }
                break;

            // Any number outside 1 to 4, such as 0, shows the FAQ defaults.
            default:
                showDefaultContent(R.string.faq_header, R.string.faq_url);
                break;
        }
    }

    private void sendPageAnalytics() {
        SettingUrls urlObject = ConfigManager.getSettingUrls();

        // Only type 4 reports an event; it needs the entry to exist but does not check the URL, so
        // the event is sent even when the page shows the bundled defaults.
        switch (getPageType()) {
            case 4:
                if (urlObject != null && urlObject.getCC() != null) {
                    AnalyticsFacade.trackContentComplaint(urlObject.getCC().getUrl(), urlObject.getCC().getText());
                }
                break;
        }
    }

    /**
     * Empty: nothing on this page shows a progress or no-internet dialog.
     */
    @Override
    public void showProgressDialog(boolean isVisible) {

    }

    @Override
    public void showNoInternetDialog() {

    }

    /**
     * Takes string resource ids, which setText resolves to text through the view's resources
     * instead of displaying the numbers.
     */
    private void showDefaultContent(int title, int url) {
        mTitle.setText(title);
        mUrlText.setText(url);
    }


    /**
     * Used only with config values, and of these only the URL was checked for emptiness before the
     * call.
     */
    private void showContent(String title, String url) {
        mTitle.setText(title);
        mUrlText.setText(url);
    }

}
