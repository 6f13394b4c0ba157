package com.ixvora.ixvora.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.GetDataItem
import com.ixvora.ixvora.dao.get_user_profile.User
import com.ixvora.ixvora.databinding.DialogFragmentIxvoraPlusSettingBinding
import com.ixvora.ixvora.databinding.FragmentIxvoraPlusSettingBinding
import com.ixvora.ixvora.manager.HttpManager
import com.ixvora.ixvora.manager.MyCallBack
import com.ixvora.ixvora.manager.singleton.UserProfileManager
import com.ixvora.ixvora.manager.singleton.VipManager
import com.kyleduo.switchbutton.SwitchButton

/**
 * The VIP ("Ixvora Plus") settings: hide my profile, show my VIP badge. Each switch saves its
 * setting on the server at once (updateSetting) and stores the returned profile; a refused or
 * failed save puts the switch back. Only VIP members can change them. The rows are laid out four
 * to a page in a ViewPager2. Confirm hands over to the host (the VIP shop), and every dismissal
 * tells the host so it can re-enable its button and redraw the hide-profile banner.
 */
class IxvoraPlusSettingDialogFragment : DialogFragment() {

    companion object {
        private const val ITEMS_PER_PAGE = 4
        private const val KEY_HIDE_PROFILE = "hide_profile"
        private const val KEY_HIDE_VIP = "hide_vip"

        fun newInstance(): IxvoraPlusSettingDialogFragment = IxvoraPlusSettingDialogFragment()
    }

    interface IxvoraPlusSettingListener {
        fun onConfirmButtonClick()
        fun onDismissDialog()
    }

    /**
     * One setting row. checkedMeansOne tells whether a checked switch sends 1 (hide profile) or 0
     * (the VIP badge row shows "show", while the server keeps "hide_vip").
     */
    private class SettingItem(
        val imageRes: Int,
        val titleRes: Int,
        val descriptionRes: Int,
        val key: String,
        val checkedMeansOne: Boolean
    )

    private var _binding: DialogFragmentIxvoraPlusSettingBinding? = null
    private val binding get() = _binding

    private val settingItems = listOf(
        SettingItem(
            R.drawable.vip_feature_hide_profile,
            R.string.show_vip_feature_title_hide_profile,
            R.string.show_vip_feature_detail_hide_profile,
            KEY_HIDE_PROFILE,
            true
        ),
        SettingItem(
            R.drawable.vip_feature_show_vip,
            R.string.shop_vip_feature_title_show_vip,
            R.string.shop_vip_feature_detail_show_vip,
            KEY_HIDE_VIP,
            false
        )
    )

    private val listener: IxvoraPlusSettingListener?
        get() {
            val parentFragment = parentFragment
            var listener: IxvoraPlusSettingListener? = null
            try {
                listener = (parentFragment ?: activity) as IxvoraPlusSettingListener?
            } catch (ignore: ClassCastException) {
            }
            return listener
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentIxvoraPlusSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val pages = settingItems.chunked(ITEMS_PER_PAGE)
            viewPager2.adapter = SettingPageAdapter(pages)
            pageIndicatorView.count = pages.size
            pageIndicatorView.selection = 0
            pageIndicatorView.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding?.pageIndicatorView?.selection = position
                }
            })

            confirmButton.setOnClickListener {
                listener?.onConfirmButtonClick()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Runs for every way the dialog goes away: confirm, back, an outside touch.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun isChecked(item: SettingItem): Boolean {
        val user = UserProfileManager.getInstance().profileDao ?: return false
        return when (item.key) {
            KEY_HIDE_PROFILE -> user.hideProfile == true
            else -> user.hideVip != true
        }
    }

    /**
     * Sends the new value of one setting. On success the returned profile replaces the cached one
     * (the host redraws from it on dismissal); otherwise the switch goes back to what the profile
     * says.
     */
    private fun saveSetting(item: SettingItem, checked: Boolean, switch: SwitchButton) {
        val value = if (checked == item.checkedMeansOne) 1 else 0
        val body = HashMap<String, Any>()
        body["access_token"] = UserProfileManager.getInstance().userAccessToken
        body[item.key] = value
        switch.isEnabled = false
        HttpManager.getInstance().service.updateSetting(body).enqueue(object : MyCallBack<GetDataItem<User>?>() {
            override fun onSuccess(data: GetDataItem<User>?) {
                val user = data?.data
                if (user != null) {
                    UserProfileManager.getInstance().dao = user
                } else {
                    // The server accepted without echoing the profile, so the cached one is updated.
                    val cached = UserProfileManager.getInstance().profileDao
                    if (cached != null) {
                        if (item.key == KEY_HIDE_PROFILE) cached.setHideProfile(value) else cached.setHideVip(value)
                        UserProfileManager.getInstance().dao = cached
                    }
                }
                switch.isEnabled = true
            }

            override fun onUpdateLogin() {
                super.onUpdateLogin()
                saveSetting(item, checked, switch)
            }

            override fun onResponseUnSuccess(message: String) {
                restore(item, switch)
            }

            override fun onFailed(message: String) {
                restore(item, switch)
            }
        })
    }

    private fun restore(item: SettingItem, switch: SwitchButton) {
        switch.isEnabled = true
        // Without an event, so the restored value is not sent again.
        switch.setCheckedImmediatelyNoEvent(isChecked(item))
    }

    private inner class SettingPageHolder(val pageBinding: FragmentIxvoraPlusSettingBinding) :
        RecyclerView.ViewHolder(pageBinding.root)

    private inner class SettingPageAdapter(private val pages: List<List<SettingItem>>) :
        RecyclerView.Adapter<SettingPageHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingPageHolder {
            val pageBinding = FragmentIxvoraPlusSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 pages must fill the pager.
            pageBinding.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return SettingPageHolder(pageBinding)
        }

        override fun getItemCount(): Int = pages.size

        override fun onBindViewHolder(holder: SettingPageHolder, position: Int) {
            val page = pages[position]
            holder.pageBinding.run {
                val layouts = listOf(benefitLayout1, benefitLayout2, benefitLayout3, benefitLayout4)
                val images = listOf(benefitImageView1, benefitImageView2, benefitImageView3, benefitImageView4)
                val titles = listOf(benefitTitleTextView1, benefitTitleTextView2, benefitTitleTextView3, benefitTitleTextView4)
                val descriptions = listOf(benefitDescriptionTextView1, benefitDescriptionTextView2, benefitDescriptionTextView3, benefitDescriptionTextView4)
                val switches = listOf(switch1, switch2, switch3, switch4)
                for (i in 0 until ITEMS_PER_PAGE) {
                    if (i < page.size) {
                        bindRow(page[i], layouts[i], images[i], titles[i], descriptions[i], switches[i])
                    } else {
                        layouts[i].visibility = View.GONE
                    }
                }
            }
        }

        private fun bindRow(
            item: SettingItem,
            layout: ConstraintLayout,
            image: ImageView,
            title: TextView,
            description: TextView,
            switch: SwitchButton
        ) {
            layout.visibility = View.VISIBLE
            image.setImageResource(item.imageRes)
            title.setText(item.titleRes)
            description.setText(item.descriptionRes)

            switch.setCheckedImmediatelyNoEvent(isChecked(item))
            // The settings are VIP features.
            switch.isEnabled = VipManager.getInstance().isVip()
            switch.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                saveSetting(item, checked, switch)
            }
        }
    }
}
