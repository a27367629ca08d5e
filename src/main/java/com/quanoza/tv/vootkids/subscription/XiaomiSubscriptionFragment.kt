/*
 * Shows a subscription upsell page with a QR code and its URL taken from the app config, and logs
 * an event when the done button is pressed. onActivityCreated builds the QR bitmap from the
 * partner subscription URL when every link of the config chain is present. It then focuses the
 * done button and replaces the texts with remote-config values.
 */
package com.quanoza.tv.vootkids.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.databinding.PatchwallSubscriptionBinding
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.firebaseremote.FirebaseRemoteConfigManager
import com.quanoza.tv.vootkids.util.AppHelper
import com.quanoza.tv.vootkids.util.ConfigManager

class XiaomiSubscriptionFragment : BaseFragment(), View.OnClickListener {
    private var binding: PatchwallSubscriptionBinding? = null

    companion object {
        fun create(): XiaomiSubscriptionFragment {
            return XiaomiSubscriptionFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PatchwallSubscriptionBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (binding != null) {
            val config = ConfigManager.getConfigModel()
            if (config != null) {
                // A null anywhere in this chain skips both the QR image and the URL text, so the
                // layout defaults stay visible.
                config.assets?.partnerDetails?.xiaomi?.subscriptionUrl?.let { qrCodeUrl ->
                    val qRCode = AppHelper.generateQrCode(activity, qrCodeUrl)
                    binding!!.imgQrCode.setImageBitmap(qRCode)
                    binding!!.tvSubscUrl.text = qrCodeUrl
                }
            }
            binding!!.btnDone.requestFocus()
            binding!!.btnDone.setOnClickListener(this)
            bindConfig()
        }
    }

    /**
     * Texts change only when the remote-config object exists. Each field is assigned as it is, so
     * a null field clears that view's text.
     */
    private fun bindConfig() {
        val upshellConfig = FirebaseRemoteConfigManager.getInstance().pactchwallUpshellConfig
        if (upshellConfig != null) {
            binding!!.tvSubscribe.text = upshellConfig.heading
            binding!!.tvInfoOne.text = upshellConfig.linkInfo
            binding!!.tvOr.text = upshellConfig.separator
            binding!!.tvDirMsg.text = upshellConfig.scanInfo
            binding!!.tvInfoTwo.text = upshellConfig.ctaInfo
            binding!!.btnDone.text = upshellConfig.buttonLabel
        }
    }

    /**
     * Every click logs the same event, since btnDone is the only view registered with this
     * listener.
     */
    override fun onClick(view: View?) {
        EventLogger.logEventWithValue(mRxBus, "done_btn_click", false)
    }
}
