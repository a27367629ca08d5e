/*
 * Collects a new profile's name and age group on the create-profile screen and checks them when
 * the next button is clicked. A valid entry becomes a Profile that is logged to analytics and
 * posted on mRxBus under "event_add_profile_buddy_fragment". A failed check shows an inline
 * message or a dialog instead. ButterKnife binds the views and the focus and click handlers in
 * onCreateView, so the editor listener is set up only after binding. Focus handlers recolour the
 * headings and the name field, clear the error text and hide the keyboard as focus moves.
 */
package com.quanoza.tv.vootkids.ui.profile.createprofile

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.analytics.events.AnalyticsFacade
import com.quanoza.tv.vootkids.data.model.request.createprofile.Profile
import com.quanoza.tv.vootkids.events.EventLogger
import com.quanoza.tv.vootkids.n.validation.markIfTooShort
import com.quanoza.tv.vootkids.util.DebugLog
import com.quanoza.tv.vootkids.ui.customView.DroozerAgeGroupCustomView
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText
import com.quanoza.tv.vootkids.ui.customView.DroozerTextView
import com.quanoza.tv.vootkids.ui.profile.ProfileAgeGroupHelperFragment

class ProfileNameFragmentProfile : ProfileAgeGroupHelperFragment(), View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.name_text)
    lateinit var mNameText: DroozerTextView

    @BindView(R.id.dob_text)
    lateinit var mDobText: DroozerTextView

    @BindView(R.id.name)
    lateinit var mName: DroozerEditText
    @BindView(R.id.error_text)
    lateinit var mErrorTextView: DroozerTextView

    @BindView(R.id.next_button)
    lateinit var mNextButton: View

    /**
     * function to create user profile object
     */
    private fun buildProfile(): Profile {
        val profile = Profile()
        // Surrounding spaces are trimmed, so "  Ria " is stored as "Ria".
        profile.name = mName.getText().toString().trim()
        profile.ageGroupId = selectedGroupId
        // The date is the chosen birth year joined by dashes to the same day-and-month resource
        // string twice, e.g. 2016 gives "2016-<value>-<value>".
        profile.dob = birthYear.toString() + "-" + resources.getString(R.string.default_birth_day_month) + "-" + resources.getString(R.string.default_birth_day_month)
        profile.ageGroupId = selectedGroupId
        // Marks the profile as one being created rather than edited.
        profile.mIsCreateProfile = true
        return profile
    }

    /**
     * to hide keyboard from input field
     */
    private fun hideKeyboard() {
        try {
            // With no attached context the safe call yields null and the cast to
            // InputMethodManager throws, which the catch below logs.
            val inputMethodManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(mName.getWindowToken(), 0)
        } catch (ex: Exception) {
            DebugLog.logException(ex)
        }
    }

    /**
     * Listen for keyboard actions on the name field
     */
    private fun setupEditorActions() {
        // The name field takes focus as soon as the view is created, so typing can start at once.
        mName.requestFocus()
        mName.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
    }


    /**
     * Handle keyboard actions of the name field
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {

            // The previous action only closes the keyboard and leaves focus where it is.
            EditorInfo.IME_ACTION_PREVIOUS -> hideKeyboard()


            // The focus request is posted so it runs after the current editor event is handled,
            // not inside it.
            EditorInfo.IME_ACTION_NEXT -> Handler().post(Runnable{ mAgeGroup2.requestFocus() })
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs after this.
        return false
    }

    /**
     * Validate input field
     */
    private fun validateInput(): Boolean {
        var isValid = false
        // The empty check always runs first, so the name field is marked even when the age check is
        // what fails.
        val isNameEmpty = mName.markIfTooShort()
        // An age group counts as missing only when none is selected.
        val isAgeEmpty = !isAnyAgeGroupSelected()
        // Checks run in a fixed order: both missing gives one combined message, then a missing
        // name, then a missing age. A name that passes the first check can still fail
        // markIfTooShort(2) and get the length message.
        if (isNameEmpty && isAgeEmpty) {
            showError(getString(R.string.profile_name_and_dob_empty))

        } else if (isNameEmpty) {
            showError(getString(R.string.profile_name_empty))

        } else if (isAgeEmpty) {
            // A missing age alone is reported in a dialog rather than in the inline error text.
            showErrorDialog(getString(R.string.error), getString(R.string.profile_dob_empty), true)
        } else if (mName.markIfTooShort(2)) {
            showError(getString(R.string.profile_name_limit))

        } else {
            isValid = true
        }
        return isValid
    }

    /**
     * check valid input available
     */
    private val isInputValid: Boolean
        get() = validateInput()

    /**
     * show error message below the name field
     */
    private fun showError(string: String) {
        // The error text stays visible until the name field's focus changes, which hides it again.
        mErrorTextView.setVisibility(View.VISIBLE)
        mErrorTextView.setText(string)
    }

    /**
     * zoom edittext on focus change
     */
    @OnFocusChange(R.id.next_button)
    fun ZoomEffect(view: View, hasFocus: Boolean) {
        // The next button grows by ten percent on focus and goes back to normal size over 100 ms
        // when focus leaves.
        val scale = if (hasFocus) 1.1f else 1.0f

        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(100).start()

    }

    /**
     * hide Soft keyboard
     */
    fun hideKeyboardFromActivity(activity: Activity?) {
        val imm = activity?.getSystemService(
                Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        // When nothing in the activity has focus, a new View stands in so a window token can still
        // be requested.
        imm.hideSoftInputFromWindow(
                (activity.getCurrentFocus() ?: View(activity)).getWindowToken(), 0)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_name, container, false)
        // Binding must come before setupEditorActions, because mName is lateinit and reading it
        // unbound throws.
        ButterKnife.bind(this, view)
        setupEditorActions()
        return view
    }

    @OnClick(R.id.next_button)
    fun onNextClick() {
        // The keyboard is hidden before validation, so an error dialog or message is not covered
        // by it.
        hideKeyboardFromActivity(activity)
        // Each read of isInputValid runs the full validation again, so error messages are shown
        // here as a side effect.
        if (isInputValid) {
            val profile = buildProfile()
            AnalyticsFacade.trackSectionNav("Entered New Profile Name")
            AnalyticsFacade.trackSectionNav("Selected New Profile Age Range")
            // The built profile travels with the event, so whoever handles that event receives the
            // name, age group and date.
            EventLogger.logEventWithValue(mRxBus, "event_add_profile_buddy_fragment",
                            profile)
        }
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen always closes the keyboard, even if the name field still has focus.
        hideKeyboardFromActivity(activity)
    }

    override fun onResume() {
        super.onResume()
        // Selection is refreshed on every resume, including a return from another screen.
        refreshSelection()
    }



    /**
     * @param v View on which focus was changed
     * @param hasFocus Change focus state
     */
    @OnFocusChange(R.id.name)
    fun setBackGroundColor(v: View, hasFocus: Boolean) {
        // The name field's text and hint use email_hint while focused and white otherwise.
        if (hasFocus) {
            (v as DroozerEditText).setTextColor(resources.getColor(R.color.email_hint))
            v.setHintTextColor(resources.getColor(R.color.email_hint))
        }
        else {
            (v as DroozerEditText).setTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
            v.setHintTextColor(resources.getColor(com.zendanor.readersdk.R.color.white))
        }


        // Any focus change on the name field, gained or lost, clears the inline error.
        mErrorTextView.setVisibility(View.GONE)

        v.setBackground(resources.getDrawable(R.drawable.signin_edit_text_background))
    }


    /**
     * Change Name text view color on focus change
     * @param v View on which focus was changed
     * @param hasFocus Change focus state
     */
    @OnFocusChange(R.id.name)
    fun setNameHeadingColor(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            mNameText.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.tiffany_blue))
        } else {
            // Losing focus on the name field also hides the keyboard.
            hideKeyboard()
            mNameText.setTextColor(resources.getColor(R.color.color_e3e4e2))
        }
    }

    /**
     * Change Dob text view color on focus change
     * @param v View on which focus was changed
     * @param hasFocus Change focus state
     */
    @OnFocusChange(R.id.age_group_2_4, R.id.age_group_8, R.id.age_group_5_7)
    fun setDobHeadingColor(v: View, hasFocus: Boolean) {
        // The age group view's own focus styling is forwarded first; only then is the shared age
        // heading recoloured.
        if (v is DroozerAgeGroupCustomView) {
            v.onFocusChange(v, hasFocus)
        }

        if (hasFocus) {
            mDobText.setTextColor(resources.getColor(com.zendanor.readersdk.R.color.tiffany_blue))
        } else {
            mDobText.setTextColor(resources.getColor(R.color.color_e3e4e2))
        }
    }

    override fun getScreenNameForAnalytics(): String {
        return "Create Profile Screen Loaded"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
