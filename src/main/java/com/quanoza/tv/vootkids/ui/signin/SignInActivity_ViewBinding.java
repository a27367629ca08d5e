/*
 * Wires SignInActivity's layout into its fields and routes sign-in button clicks to
 * onSignInButtonClick. The constructor looks up nine views by id and type-checks each against its
 * field. It keeps the button view separately, so unbind can detach the click listener after
 * nulling the activity's fields. A missing or mistyped view throws IllegalStateException during
 * construction, and a second unbind throws because target is cleared first.
 */
package com.quanoza.tv.vootkids.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View signInButtonView;

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'mImgQrCode'", ImageView.class);
    target.mTxtQrCodeInfo = Utils.findRequiredViewAsType(source, R.id.txt_qr_code_info, "field 'mTxtQrCodeInfo'", TextView.class);
    target.mTxtNavigationInfo = Utils.findRequiredViewAsType(source, R.id.tv_nav_guide_info, "field 'mTxtNavigationInfo'", TextView.class);
    target.mTxtQrCode = Utils.findRequiredViewAsType(source, R.id.txt_qr_code, "field 'mTxtQrCode'", TextView.class);
    target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", DroozerEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", DroozerEditText.class);
    // The button is fetched untyped so the same view can be cast into mSignIn and also receive the
    // listener.
    View view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mSignIn' and method 'onSignInButtonClick'");
    target.mSignIn = Utils.castView(view, R.id.sign_in_button, "field 'mSignIn'", DroozerButton.class);
    signInButtonView = view;
    // The debouncing listener drops a click that comes right after another, so a rapid double
    // press runs onSignInButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInButtonClick();
      }
    });
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorTextView'", DroozerTextView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes any later unbind call fail at the null
    // check above.
    this.target = null;

    target.mImgQrCode = null;
    target.mTxtQrCodeInfo = null;
    target.mTxtNavigationInfo = null;
    target.mTxtQrCode = null;
    target.mProgressImage = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mSignIn = null;
    target.mErrorTextView = null;

    // Detaching the listener stops the view from holding the activity through the anonymous class.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
