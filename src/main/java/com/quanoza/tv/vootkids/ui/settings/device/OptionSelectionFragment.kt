/*
 * Shows a heading, a subtitle and a scrollable list of LanguageList options passed in through
 * arguments, and forwards the chosen option to the host activity. The list, header and subtitle
 * travel in the argument Bundle built by newInstance. They are read back in onCreate, before
 * onCreateView uses them. A selection reaches handleEvents as a LanguageList and is passed on as
 * its type and code through the EventListener captured in onAttach.
 */
package com.quanoza.tv.vootkids.ui.settings.device

import android.content.Context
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
import com.quanoza.atv.vootkids.R
import com.quanoza.tv.vootkids.base.BaseFragment
import com.quanoza.tv.vootkids.data.responseModel.config.LanguageList

class OptionSelectionFragment : BaseFragment() {

    @BindView(R.id.selector_list)
    lateinit var mRecylerListView: RecyclerView

    @BindView(R.id.txt_setting_heading)
    lateinit var mTxtHeader: TextView

    @BindView(R.id.txt_sub_title)
    lateinit var mSubTitle: TextView

    @BindView(R.id.root_lyt_option)
    lateinit var mRootLayout: LinearLayout

    private var header: String? = null
    private var subtitle: String? = null

    private var items: ArrayList<LanguageList>? = null
    private var listener: EventListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement EventListener; otherwise this cast throws ClassCastException.
        listener = context as EventListener
        if (listener == null)
            throw ClassCastException(context.toString() + " must implement OnOptionSelectedListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The list must have been stored with putSerializable under the same key as in
            // newInstance; missing arguments leave all three fields null.
            items = it.getSerializable("extra_list_item") as ArrayList<LanguageList>?
            header = it.getString("header")
            subtitle = it.getString("subtitle")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_option_select, container, false)
        ButterKnife.bind(this, view)
        setupList()
        updateHeader()
        // Video and audio option lists get a transparent background
        if (subtitle?.contains("Video") == true || subtitle?.contains("Audio") == true)
            mRootLayout.setBackgroundColor(0)
        return view
    }


    private fun updateHeader() {
        mTxtHeader.text = header
        mSubTitle.text = subtitle
    }

    private fun setupList() {
        // The default orientation of LinearLayoutManager is vertical; the adapter gets null as its
        // first argument, plus the item list, which may be null.
        mRecylerListView.layoutManager = LinearLayoutManager(context)
        val listAdapter = LanguageOptionAdapter(null, items)
        mRecylerListView.adapter = listAdapter
        mRecylerListView.requestFocus()
    }

    override fun handleEvents(event: Any?) {
        super.handleEvents(event)
        // Events of other types are handled only by the base class.
        if (event is LanguageList && listener != null) {
            listener?.onEvent(event.type, event.code)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(
            list: ArrayList<LanguageList>?, header: String, subtitle: String
        ): OptionSelectionFragment {
            val fragment = OptionSelectionFragment()
            val bundle = Bundle()
            // Keys here must match those read back in onCreate.
            bundle.putSerializable("extra_list_item", list)
            bundle.putString("header", header)
            bundle.putString("subtitle", subtitle)
            fragment.arguments = bundle
            return fragment
        }
    }

}
