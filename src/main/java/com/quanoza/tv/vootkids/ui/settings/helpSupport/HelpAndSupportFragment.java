/*
 * Shows the help and support menu with four entries, FAQ, terms and conditions, privacy policy and
 * content complaints, along with the app version. Each click records the entry in selectedTab and
 * posts an IntEvent carrying the same number, 1 to 4, that FaqFragment uses as its page type. A
 * back stack listener registered in onViewCreated gives focus back to the recorded entry once the
 * stack is empty again. Entry titles come from the remote setting URLs when present, and otherwise
 * from the layout.
 */
package com.quanoza.tv.vootkids.ui.settings.helpSupport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseFragment;
import com.quanoza.tv.vootkids.data.responseModel.config.SettingUrls;
import com.quanoza.tv.vootkids.util.ConfigManager;
import com.quanoza.tv.vootkids.util.SoundPlayer;
import com.quanoza.tv.vootkids.util.AppHelper;
import com.quanoza.tv.vootkids.events.payload.IntEvent;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class HelpAndSupportFragment extends BaseFragment implements HelpSupportView {
    private HelpSupportPresenter presenter;

    @BindView(R.id.app_version_tv)
    protected DroozerTextView mAppVersion;
    /**
     * Holds the last clicked entry, 1 to 4; it stays 0 until a click, and getSelectedTabView
     * treats 0 like 1.
     */
    private int selectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_support, container, false);
        ButterKnife.bind(this, view);

        presenter = new HelpSupportPresenter(this, mNetworkManager);
        // The version text is set only while the fragment is attached to a context.
        if (getContext() != null) {
            mAppVersion.setText(AppHelper.getAppVersion());
        }
        return view;
    }

    private View getSelectedTabView() {
        // Returns null before the view exists or after it is destroyed, which is why
        // focusSelectedTab checks the result.
        if (getView() != null) {
            switch (selectedTab) {
                case 2:
                    return getView().findViewById(R.id.terms_condition_lyt);
                case 3:
                    return getView().findViewById(R.id.privacy_policy_lty);
                case 4:
                    return getView().findViewById(R.id.content_complaints_lyt);
                case 1:
                default:
                    return getView().findViewById(R.id.faq_lyt);
            }
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addBackStackListener();
        // Titles are set here and not in onCreateView because setTabTitles looks views up through
        // getView(), which stays null until onCreateView has returned.
        setTabTitles();
    }

    private void restoreFocusIfStackEmpty() {
        // A count of 0 means every page stacked on top has been popped; while one is still
        // stacked, focus is left alone.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            focusSelectedTab();
        }
    }

    private void focusSelectedTab() {
        // This local View shadows the int field of the same name; getSelectedTabView reads the
        // field.
        View selectedTab = getSelectedTabView();
        if (selectedTab != null) {
            selectedTab.requestFocus();
        }
    }

    // Gives focus back to the last opened entry once the detail page is popped off the back stack.
    private void addBackStackListener() {
        if (getActivity() != null) {
            // The listener is registered on the activity's fragment manager, so any back stack
            // change in the activity triggers the check, not only changes from this screen.
            getActivity().getSupportFragmentManager().addOnBackStackChangedListener(() -> restoreFocusIfStackEmpty());
        }
    }

    @Override
    public void showProgressDialog(boolean isVisible) {

    }

    @Override
    public void showNoInternetDialog() {

    }

    /**
     * No ids are given here; the binding class wires this handler to faq_lyt.
     */
    @OnClick
    protected void onClickFav() {
        selectedTab = 1;
        // Only the FAQ entry plays sound 2 on click; the other entries post their event silently.
        SoundPlayer.playSound(2);
        // selectedTab is set before the event is posted, so a later back stack change restores
        // focus to this entry.
        mRxBus.send(new IntEvent(1));
    }

    @OnClick
    protected void onClickPribacyPolicy() {
        selectedTab = 3;
        mRxBus.send(new IntEvent(3));
    }

    @OnClick
    protected void onClickTermsConditon() {
        selectedTab = 2;
        mRxBus.send(new IntEvent(2));
    }

    @OnClick
    protected void onContentComplaintsClick() {
        selectedTab = 4;
        mRxBus.send(new IntEvent(4));
    }

    private void setTabTitles() {
        SettingUrls urlObject = ConfigManager.getSettingUrls();

        // Each title replaces the layout text only when its config entry exists and its title is
        // non-empty; otherwise the layout's own text stays. These use getTitle, while FaqFragment
        // shows getText as its page header.
        if (urlObject != null) {
            if (urlObject.getCC() != null && !TextUtils.isEmpty(urlObject.getCC().getTitle())) {
                ((DroozerTextView) getView().findViewById(R.id.tv_cc)).setText(urlObject.getCC().getTitle());
            }

            if (urlObject.getFAQ() != null && !TextUtils.isEmpty(urlObject.getFAQ().getTitle())) {
                ((DroozerTextView) getView().findViewById(R.id.tv_faq)).setText(urlObject.getFAQ().getTitle());
            }

            if (urlObject.getTC() != null && !TextUtils.isEmpty(urlObject.getTC().getTitle())) {
                ((DroozerTextView) getView().findViewById(R.id.tv_tc)).setText(urlObject.getTC().getTitle());
            }

            if (urlObject.getPP() != null && !TextUtils.isEmpty(urlObject.getPP().getTitle())) {
                ((DroozerTextView) getView().findViewById(R.id.tv_pp)).setText(urlObject.getPP().getTitle());
            }
        }
    }
}
