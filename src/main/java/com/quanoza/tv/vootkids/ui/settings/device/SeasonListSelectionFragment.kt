package com.quanoza.tv.vootkids.ui.settings.device

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.events.payload.SeasonSelection

/**
 * Season Selection Screen List.
 */
class SeasonListSelectionFragment : BaseFragment() {

    companion object {

        /**
         * Fragment instance of Option Selection
         * @param options - list of string objects for UI selection
         * @param header - the name of the Settings Option
         * @param subtitle: Title of the Setting Option
         * @param selected: Selected option in UI List
         */
        @JvmStatic
        fun newInstance(
                options: ArrayList<String>?,
                header: String,
                subtitle: String,
                selected: String) = SeasonListSelectionFragment().apply {
            // The options list is stored as Serializable and read back with an unchecked cast in
            // onCreate.
            arguments = Bundle().apply {
                putSerializable("extra_list_item", options)
                putString("header", header)
                putString("subtitle", subtitle)
                putString("option_selected", selected)
            }
        }

    }

    /**
     * Root Layout
     */
    @BindView(R.id.root_lyt_option)
    lateinit var mRootLayout: LinearLayout

    /**
     * Title View
     */
    @BindView(R.id.txt_setting_heading)
    lateinit var mTxtHeader: TextView

    /**
     * Subtitle view
     */
    @BindView(R.id.txt_sub_title)
    lateinit var mSubTitle: TextView

    /**
     * List of option items
     */
    @BindView(R.id.selector_list)
    lateinit var mRecylerListView: RecyclerView

    /**
     * List of all option items
     */
    private var items: ArrayList<String>? = null

    /**
     * Option Selection Listener
     */
    private var listener: OnOptionSelectedListener? = null

    /**
     * Option Title
     */
    private var header: String? = null

    /**
     * Option Subtitle
     */
    private var subtitle: String? = null

    /**
     * Selected Option
     */
    private var optionSelected: String? = null

    /**
     * View bindings of the current view
     */
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The element type is not checked, so a non-String element fails only when it is used.
            items = it.getSerializable("extra_list_item") as ArrayList<String>?
            header = it.getString("header")
            subtitle = it.getString("subtitle")
            optionSelected = it.getString("option_selected")
        }
    }

    /**
     * Handles UI events; goes back once a season is selected
     */
    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        // Any SeasonSelection event pops this screen, whichever season was chosen.
        when (event) {

            is SeasonSelection -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_option_select, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupList()
        updateHeader()
        // Case-sensitive substring match. A subtitle containing "Video" or "Audio" gets a
        // transparent background.
        if (subtitle != null && (subtitle!!.contains("Video") || subtitle!!.contains("Audio"))) {
            mRootLayout.setBackgroundColor(Color.TRANSPARENT)
        }
        return view
    }

    /**
     * Method to update headList Title
     */
    private fun updateHeader() {
        this.mTxtHeader.text = header
        this.mSubTitle.text = subtitle
    }

    /**
     * Setup option selection list using recycler view
     */
    private fun setupList() {
        mRecylerListView.layoutManager = LinearLayoutManager(context)
        // With no selected option the adapter is null and the list shows nothing.
        val adapter = optionSelected?.let { SeasonOptionAdapter(null, items, it) }
        mRecylerListView.adapter = adapter
        // Receives 0 when the selection is not found.
        mRecylerListView.scrollToPosition(findSelectedIndex(optionSelected))
        mRecylerListView.requestFocus()
    }

    /**
     * Method to find position of selected item
     * @param selectedItem {@link String}
     * @return index of Option Item Selected
     */
    private fun findSelectedIndex(selectedItem: String?): Int {
        // The first match wins when a value repeats. A null selection or no match returns 0, the
        // same as the first item.
        items?.forEachIndexed { index, option ->
            if (option != null && selectedItem != null) {
                if (selectedItem == option) return index
            }
        }
        return 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnOptionSelectedListener, or attaching fails with
        // ClassCastException.
        listener = context as OnOptionSelectedListener?
        if (listener == null) {
            throw ClassCastException("$context must implement OnOptionSelectedListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
    }

}
