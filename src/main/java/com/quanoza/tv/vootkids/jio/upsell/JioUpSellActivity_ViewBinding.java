/*
 * Wires JioUpSellActivity's view fields and its back-button click. The constructor finds each view
 * by id in the source view and assigns it to the activity, and unbind reverses that so the
 * activity no longer holds the views. Bindings can be cleared once; a second unbind throws.
 */
package com.quanoza.tv.vootkids.jio.upsell;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.atv.vootkids.R;

public class JioUpSellActivity_ViewBinding implements Unbinder {
  private JioUpSellActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View clickView;

  public JioUpSellActivity_ViewBinding(final JioUpSellActivity target, View source) {
    this.target = target;

    View view;
    target.mQrCodeImageView = Utils.findRequiredViewAsType(source, R.id.jio_upsell_heading_qrcode, "field 'mQrCodeImageView'", ImageView.class);
    target.mQRCodeText = Utils.findRequiredViewAsType(source, R.id.jio_upsell_url_text, "field 'mQRCodeText'", TextView.class);
    // One lookup serves both the btn_back field and the click wiring, and the description string
    // names both in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'backButton'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    clickView = view;
    // Clicks pass through ButterKnife's debouncing listener before backButton is called on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backButton();
      }
    });
  }

  @Override
  public void unbind() {
    JioUpSellActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeImageView = null;
    target.mQRCodeText = null;
    target.btn_back = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
