/*
 * Activity that shows CreateParentPinFragment in root_container of a frame layout.
 */
package com.quanoza.tv.vootkids.ui.createParentPin;

import android.os.Bundle;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.base.BaseActivity;

public class ParentPinCreatorActivity extends BaseActivity {

    private void addCreatorFragment() {
        addFragment(new CreateParentPinFragment(), R.id.root_container, CreateParentPinFragment.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_container);

        // On recreation the fragment manager restores the fragment itself. Adding it only when
        // there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            addCreatorFragment();
        }
    }
}
