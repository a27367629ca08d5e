/*
 * Callbacks through which the splash screen receives the results for config, partner config, the
 * feature list and the session token, in addition to the login view methods it inherits.
 * SplashActivity implements each of them and advances its start flow from them.
 */
package com.quanoza.tv.vootkids.ui.splashscreen;

import com.android.tvlogin.login.model.signInResponse.Features;
import com.quanoza.tv.vootkids.base.BaseLoginView;
import com.quanoza.tv.vootkids.data.responseModel.GenerateTokenResponse;
import com.quanoza.tv.vootkids.data.responseModel.config.ConfigModel;
import com.quanoza.tv.vootkids.data.responseModel.config.PartnerConfigModel;

import java.util.ArrayList;

/**
 * splash view actions to be performed
 */
public interface SplashView extends BaseLoginView {

  void onPartnerConfigLoaded(PartnerConfigModel partnerConfigModel);

  void onPartnerConfigError(PartnerConfigModel partnerConfigModel);

  void onFeaturesLoaded(ArrayList<Features> features);

  void onConfigLoaded(ConfigModel configModel);

  void onTokenGenerated(GenerateTokenResponse generateTokenResponse);

  /**
   * With minVersion 0 SplashActivity proceeds; any other value opens the update screen with that
   * version.
   */
  void onTokenError(int minVersion);

  void onConfigError(ConfigModel configModel);
}
