/*
 * Shows the signed-in account's email and mobile number, with rows that lead to further account
 * screens. onCreateView binds the views and chooses which rows are visible and which one gets the
 * first focus, based on the device check, the partner check and the feature bucket. onResume
 * reloads the email and phone text from SessionPrefs each time the screen returns. Each row click
 * plays a sound and posts a ContentType code on mRxBus, which AccountSettingsActivity turns into
 * the matching screen.
 */
package com.quanoza.tv.vootkids.ui.settings.account

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.android.tvlogin.jio.model.PartnerUtils
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.DroozerApplication
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.events.payload.ContentType
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.util.AppUtils
import com.quanoza.tv.vootkids.util.SoundPlayer
import com.quanoza.tv.vootkids.util.SessionPrefs

class AccountSettingsFragment : BaseFragment() {

    @BindView(R.id.txt_email)
    lateinit var mTxtEmail: TextView

    @BindView(R.id.txt_phone_number)
    lateinit var mTxtPhone: TextView

    @BindView(R.id.row_reset_parent_pin)
    lateinit var mResetPinButton: ViewGroup

    @BindView(R.id.row_subscription_info)
    lateinit var mLytRowSubscriptionInfo: ViewGroup

    @BindView(R.id.row_email)
    lateinit var mLytRowEmail: ViewGroup

    @BindView(R.id.row_phone_number)
    lateinit var mLytMobile: ViewGroup

    @BindView(R.id.txt__phone_number_label)
    lateinit var mPhoneNumberLabel: DroozerTextView

    @BindView(R.id.mobile_link_arrow)
    lateinit var mPhoneLinkArrow: ImageView

    private fun showEmail() {
        // A null email leaves the text view with whatever text the layout already gave it.
        val email = SessionPrefs.getEmail(context!!)
        email?.let {
            mTxtEmail.text = email
        }
    }

    private fun showPhoneNumber() {
        // The row changes only when a mobile number is stored. The arrow is then hidden, the
        // number is shown and the label switches to the update_mobile string.
        if (!TextUtils.isEmpty(SessionPrefs.getMobile(DroozerApplication.getContext()))) {
            val phoneNumber = SessionPrefs.getMobile(DroozerApplication.getContext())
            phoneNumber?.let {
                mPhoneLinkArrow.visibility = View.GONE
                mTxtPhone.text = phoneNumber
                mPhoneNumberLabel?.text = activity?.resources?.getString(R.string.update_mobile)
            }
        }
    }

    private fun updateMobileLinkVisibility()
    {
        // Example: with no stored bucket, the mobile row is GONE. With enableMobileLink true it is
        // VISIBLE, and its label switches to update_mobile when a number is stored. With false it
        // is GONE again.
        val featureBucket = SessionPrefs.getFeatureBucket(DroozerApplication.getContext())
        featureBucket?.let {
            if (featureBucket.enableMobileLink!!) {
                mLytMobile.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(SessionPrefs.getMobile(DroozerApplication.getContext()))) {
                    mPhoneNumberLabel.text = activity?.resources?.getString(R.string.update_mobile)
                }
            } else
                mLytMobile.visibility = View.GONE
        }?:run {
            // The let block's if/else evaluates to Unit, which is non-null, so this fallback runs
            // only when the feature bucket itself is null.
            mLytMobile.visibility = View.GONE
        }
    }

    /**
     * Override on create view method of fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_account_settings, container, false)
        ButterKnife.bind(this, rootView)

        // Example: on a supported JioTV device the email row is shown and focused. On any other
        // supported device, focus goes to subscription info. In both cases reset-pin is hidden.
        // Otherwise the email row takes focus and the other rows keep their layout visibility.
        if (AppUtils.isOnSupportedDevice()) {
            // Subscription info is shown and parent PIN reset is hidden here
            mLytRowSubscriptionInfo.visibility = View.VISIBLE
            mResetPinButton.visibility = View.GONE

            if (PartnerUtils.isJioTV("androidTv")) {
                mLytRowEmail.visibility = View.VISIBLE
                mLytRowEmail.requestFocus()
            } else {
                // INVISIBLE rather than GONE keeps the email row's space in the layout.
                mLytRowEmail.visibility = View.INVISIBLE
                mLytRowSubscriptionInfo.requestFocus()
            }
        } else {
            mLytRowEmail.requestFocus()
        }
        // Runs after ButterKnife.bind, because it writes to the bound mobile row and label.
        updateMobileLinkVisibility()
        return rootView
    }

    /**
     * This method invoke while email id row is clicked
     *
     * @param view View
     */
    @OnClick(R.id.row_email)
    protected fun onEmailClick(view: View?) {
        SoundPlayer.playSound(2)
        // Code typeOne is mapped by the activity to the update-email fragment.
        mRxBus.send(ContentType(ContentType.typeOne))
    }

    /**
     * This method invoke while reset pin row is clicked
     *
     * @param view View
     */
    @OnClick(R.id.row_reset_parent_pin)
    protected fun onResetParentPinClick(view: View?) {
        SoundPlayer.playSound(2)
        // Code typeThree is mapped by the activity to the reset-pin fragment.
        mRxBus.send(ContentType(ContentType.typeThree))
    }

    /**
     * Override on resume method of fragment
     */
    override fun onResume() {
        super.onResume()
        // Reloading here means an email or number changed on a screen opened from this one is
        // shown when the user comes back.
        showEmail()
        showPhoneNumber()
    }

    /**
     * This method invoke while renew subscription row is clicked to take users to Subscription history screen
     *
     * @param view View
     */
    @OnClick(R.id.row_subscription_info)
    protected fun onRowSubscriptionClick(view: View?) {
        SoundPlayer.playSound(2)
        // Code typeFour is mapped by the activity to the subscription history fragment.
        mRxBus.send(ContentType(ContentType.typeFour))
    }

    /**
     * This method invoke while update mobile row is clicked to take users to mobile verification screen
     *
     * @param view View
     */
    @OnClick(R.id.row_phone_number)
    protected fun onUpdateMobileClick(view: View?) {
        SoundPlayer.playSound(2)
        // Code typeFive makes the activity start the mobile verification activity instead of
        // swapping fragments.
        mRxBus.send(ContentType(ContentType.typeFive))
    }

    /**
     * Override on destroy view method of fragment
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
