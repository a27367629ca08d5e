/*
 * Binds the edit-profile fragment's views from a root view into its fields and wires click and
 * focus handlers onto the interactive ones. unbind reverses all of it. The constructor first lets
 * the superclass bind its own views. It then looks up each required view by id, stores it on the
 * fragment, and keeps its own reference to every view that gets a listener so that unbind can
 * detach it. Each listener holds the fragment and forwards to one fragment method: clicks go to
 * action handlers and focus changes go to visual handlers. unbind may run only once per binding
 * and calls super.unbind() last.
 */
package com.quanoza.tv.vootkids.ui.profile.editprofile;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.ui.customView.DroozerButton;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView;
import com.quanoza.tv.vootkids.ui.profile.ProfileAgeGroupHelperFragment_ViewBinding;

/**
 * Extends the age-group helper binding, so the inherited bindings are created before and cleared
 * after the ones declared here.
 */
public final class EditProfileFragmentProfile_ViewBinding extends ProfileAgeGroupHelperFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private EditProfileFragmentProfile target;
    /**
     * These view fields are kept only so unbind can remove the listeners installed on the same
     * view objects.
     */
    private View viewDoneButton;
    private View viewDeleteButton;
    private View viewName;
    private View viewEditYourBuddyContainer;
    private View viewEditYourFavContainer;
    private View viewAgeGroup2To4;
    private View viewAgeGroup8;
    private View viewAgeGroup5To7;

    /**
     * The click listeners extend the library's debouncing listener, which drops a click that
     * arrives before the previous debounced click has been re-enabled. This stops a fast double
     * press from running onDoneClick or onDeleteClick twice.
     */
    class DoneClickListener extends DebouncingOnClickListener {
        final EditProfileFragmentProfile target;

        DoneClickListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void doClick(View view) {
            this.target.onDoneClick();
        }
    }

    class DeleteClickListener extends DebouncingOnClickListener {
        final EditProfileFragmentProfile target;

        DeleteClickListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void doClick(View view) {
            this.target.onDeleteClick();
        }
    }

    class BuddyClickListener extends DebouncingOnClickListener {
        final EditProfileFragmentProfile target;

        BuddyClickListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void doClick(View view) {
            this.target.onEditYourBuddyClick();
        }
    }

    class FavouritesClickListener extends DebouncingOnClickListener {
        final EditProfileFragmentProfile target;

        FavouritesClickListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void doClick(View view) {
            this.target.onEditYourFavourites();
        }
    }

    /**
     * Done and delete both route focus changes to ZoomEffect. The view argument is passed through
     * so the fragment can tell which button changed, and the boolean is true on gaining focus and
     * false on losing it.
     */
    class DoneFocusListener implements View.OnFocusChangeListener {
        final EditProfileFragmentProfile target;

        DoneFocusListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void onFocusChange(View view, boolean z) {
            this.target.ZoomEffect(view, z);
        }
    }

    class DeleteFocusListener implements View.OnFocusChangeListener {
        final EditProfileFragmentProfile target;

        DeleteFocusListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void onFocusChange(View view, boolean z) {
            this.target.ZoomEffect(view, z);
        }
    }

    /**
     * The name field only gets a focus listener; it has no click handler in this binding.
     */
    class NameFocusListener implements View.OnFocusChangeListener {
        final EditProfileFragmentProfile target;

        NameFocusListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void onFocusChange(View view, boolean z) {
            this.target.setBackGroundColor(view, z);
        }
    }

    class BuddyFocusListener implements View.OnFocusChangeListener {
        final EditProfileFragmentProfile target;

        BuddyFocusListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void onFocusChange(View view, boolean z) {
            this.target.setBuddyBackground(view, z);
        }
    }

    class FavouritesFocusListener implements View.OnFocusChangeListener {
        final EditProfileFragmentProfile target;

        FavouritesFocusListener(EditProfileFragmentProfile editProfileFragmentProfile) {
            this.target = editProfileFragmentProfile;
        }

        public void onFocusChange(View view, boolean z) {
            this.target.setFavouriteBackground(view, z);
        }
    }

    /**
     * Every lookup here is a required one, so a layout missing any of these ids, or holding a view
     * of the wrong class, makes the constructor throw. Nothing is left half-bound and silently
     * null.
     */
    public EditProfileFragmentProfile_ViewBinding(EditProfileFragmentProfile editProfileFragmentProfile, View view) {
        // Must come before the subclass lookups so the base bindings exist when this class starts
        // wiring its own views.
        super(editProfileFragmentProfile, view);
        this.target = editProfileFragmentProfile;
        editProfileFragmentProfile.editProfileName = Utils.findRequiredViewAsType(view, R.id.editProfileName, "field 'editProfileName'", DroozerTextView.class);
        editProfileFragmentProfile.mBuddyArrow = Utils.findRequiredViewAsType(view, R.id.buddy_arrow, "field 'mBuddyArrow'", ImageView.class);
        editProfileFragmentProfile.mFavouriteArrow = Utils.findRequiredViewAsType(view, R.id.favourite_arrow, "field 'mFavouriteArrow'", ImageView.class);
        editProfileFragmentProfile.mFavouriteText = Utils.findRequiredViewAsType(view, R.id.edit_your_favourites_text, "field 'mFavouriteText'", DroozerTextView.class);
        editProfileFragmentProfile.mBuddyText = Utils.findRequiredViewAsType(view, R.id.edit_your_buddy_text, "field 'mBuddyText'", DroozerTextView.class);
        editProfileFragmentProfile.mProgressImage = Utils.findRequiredViewAsType(view, R.id.progress_image, "field 'mProgressImage'", LottieAnimationView.class);
        editProfileFragmentProfile.mErrorTextView = Utils.findRequiredViewAsType(view, R.id.error_text, "field 'mErrorTextView'", DroozerTextView.class);
        // The description names the field and every handler bound to this view, so a lookup
        // failure message shows everything that depends on the id.
        View boundView = Utils.findRequiredView(view, R.id.done_button, "field 'mDoneButton', method 'onDoneClick', and method 'ZoomEffect'");
        // The view is found once and cast separately, because the typed value goes to the fragment
        // while the untyped value is kept here for listener removal.
        editProfileFragmentProfile.mDoneButton = Utils.castView(boundView, R.id.done_button, "field 'mDoneButton'", DroozerButton.class);
        this.viewDoneButton = boundView;
        boundView.setOnClickListener(new DoneClickListener(editProfileFragmentProfile));
        boundView.setOnFocusChangeListener(new DoneFocusListener(editProfileFragmentProfile));
        boundView = Utils.findRequiredView(view, R.id.delete_button, "field 'mDeleteButton', method 'onDeleteClick', and method 'ZoomEffect'");
        editProfileFragmentProfile.mDeleteButton = Utils.castView(boundView, R.id.delete_button, "field 'mDeleteButton'", DroozerButton.class);
        this.viewDeleteButton = boundView;
        boundView.setOnClickListener(new DeleteClickListener(editProfileFragmentProfile));
        boundView.setOnFocusChangeListener(new DeleteFocusListener(editProfileFragmentProfile));
        // Plain display views are only assigned to fields; they get no listeners and need no
        // reference kept here.
        editProfileFragmentProfile.mNameHeader = Utils.findRequiredViewAsType(view, R.id.name_text, "field 'mNameHeader'", DroozerTextView.class);
        editProfileFragmentProfile.mDobText = Utils.findRequiredViewAsType(view, R.id.dob_text, "field 'mDobText'", DroozerTextView.class);
        boundView = Utils.findRequiredView(view, R.id.name, "field 'mName' and method 'setBackGroundColor'");
        editProfileFragmentProfile.mName = Utils.castView(boundView, R.id.name, "field 'mName'", DroozerEditText.class);
        this.viewName = boundView;
        boundView.setOnFocusChangeListener(new NameFocusListener(editProfileFragmentProfile));
        // These three are bound as plain View with no cast, so any view class in the layout
        // satisfies them.
        editProfileFragmentProfile.mView1 = Utils.findRequiredView(view, R.id.view1, "field 'mView1'");
        editProfileFragmentProfile.mView2 = Utils.findRequiredView(view, R.id.view2, "field 'mView2'");
        editProfileFragmentProfile.mView3 = Utils.findRequiredView(view, R.id.view3, "field 'mView3'");
        // The buddy and favourites containers are stored untyped on the fragment as well, and each
        // gets both a click and a focus handler.
        boundView = Utils.findRequiredView(view, R.id.edit_your_buddy_container, "field 'mEditYourBuddyContainer', method 'onEditYourBuddyClick', and method 'setBuddyBackground'");
        editProfileFragmentProfile.mEditYourBuddyContainer = boundView;
        this.viewEditYourBuddyContainer = boundView;
        boundView.setOnClickListener(new BuddyClickListener(editProfileFragmentProfile));
        boundView.setOnFocusChangeListener(new BuddyFocusListener(editProfileFragmentProfile));
        boundView = Utils.findRequiredView(view, R.id.edit_your_favourites_container, "field 'mEditYourFavContainer', method 'onEditYourFavourites', and method 'setFavouriteBackground'");
        editProfileFragmentProfile.mEditYourFavContainer = boundView;
        this.viewEditYourFavContainer = boundView;
        boundView.setOnClickListener(new FavouritesClickListener(editProfileFragmentProfile));
        boundView.setOnFocusChangeListener(new FavouritesFocusListener(editProfileFragmentProfile));
        // The three age-group views are not assigned to any fragment field. They only forward
        // focus to the same onAgeGroupContainerFocused method, which must tell them apart by the
        // view argument.
        boundView = Utils.findRequiredView(view, R.id.age_group_2_4, "method 'onAgeGroupContainerFocused'");
        this.viewAgeGroup2To4 = boundView;
        // The anonymous listener captures the constructor parameter, not the target field, so it
        // keeps calling the fragment even after unbind nulls target. Removing the listener in
        // unbind is what cuts that link.
        boundView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                editProfileFragmentProfile.onAgeGroupContainerFocused(view, z);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.age_group_8, "method 'onAgeGroupContainerFocused'");
        this.viewAgeGroup8 = boundView;
        boundView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                editProfileFragmentProfile.onAgeGroupContainerFocused(view, z);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.age_group_5_7, "method 'onAgeGroupContainerFocused'");
        this.viewAgeGroup5To7 = boundView;
        boundView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                editProfileFragmentProfile.onAgeGroupContainerFocused(view, z);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields can still be cleared after target is nulled.
        EditProfileFragmentProfile editProfileFragmentProfile = this.target;
        // A second unbind, or an unbind after a failed clear, throws instead of running against
        // views whose references are already gone.
        if (editProfileFragmentProfile == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the binding counts as spent from this point on.
        this.target = null;
        // Nulling the fragment's view fields drops its references to the destroyed view hierarchy.
        editProfileFragmentProfile.editProfileName = null;
        editProfileFragmentProfile.mBuddyArrow = null;
        editProfileFragmentProfile.mFavouriteArrow = null;
        editProfileFragmentProfile.mFavouriteText = null;
        editProfileFragmentProfile.mBuddyText = null;
        editProfileFragmentProfile.mProgressImage = null;
        editProfileFragmentProfile.mErrorTextView = null;
        editProfileFragmentProfile.mDoneButton = null;
        editProfileFragmentProfile.mDeleteButton = null;
        editProfileFragmentProfile.mNameHeader = null;
        editProfileFragmentProfile.mDobText = null;
        editProfileFragmentProfile.mName = null;
        editProfileFragmentProfile.mView1 = null;
        editProfileFragmentProfile.mView2 = null;
        editProfileFragmentProfile.mView3 = null;
        editProfileFragmentProfile.mEditYourBuddyContainer = null;
        editProfileFragmentProfile.mEditYourFavContainer = null;
        // Listeners are set to null before the reference is dropped, because each listener holds
        // the fragment and would otherwise keep it reachable from the view.
        this.viewDoneButton.setOnClickListener(null);
        this.viewDoneButton.setOnFocusChangeListener(null);
        this.viewDoneButton = null;
        this.viewDeleteButton.setOnClickListener(null);
        this.viewDeleteButton.setOnFocusChangeListener(null);
        this.viewDeleteButton = null;
        this.viewName.setOnFocusChangeListener(null);
        this.viewName = null;
        this.viewEditYourBuddyContainer.setOnClickListener(null);
        this.viewEditYourBuddyContainer.setOnFocusChangeListener(null);
        this.viewEditYourBuddyContainer = null;
        this.viewEditYourFavContainer.setOnClickListener(null);
        this.viewEditYourFavContainer.setOnFocusChangeListener(null);
        this.viewEditYourFavContainer = null;
        this.viewAgeGroup2To4.setOnFocusChangeListener(null);
        this.viewAgeGroup2To4 = null;
        this.viewAgeGroup8.setOnFocusChangeListener(null);
        this.viewAgeGroup8 = null;
        this.viewAgeGroup5To7.setOnFocusChangeListener(null);
        this.viewAgeGroup5To7 = null;
        // Called last, so the base bindings are cleared only after this class has released its
        // own.
        super.unbind();
    }
}
