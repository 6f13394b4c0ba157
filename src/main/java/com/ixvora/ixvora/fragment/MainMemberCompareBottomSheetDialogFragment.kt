/*
 * Shows a full-height bottom sheet that compares the signed-in user with another member in one of
 * three modes, picked by a type string: "horo", "spec", or any other value for chance. newInstance
 * stores the type and member in the arguments, onCreate reads them back, and onCreateDialog opens
 * the sheet expanded. onViewCreated then sets up the toolbar, the score badge and both photos, and
 * adds the matching child fragment. onStart forces the window and sheet sizes, and scrolling the
 * content fades the header that shows the photos and badge. Every UI step goes through the
 * nullable binding, which is cleared in onDestroyView.
 */
package com.ixvora.ixvora.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.get_search_member.MemberListData
import com.ixvora.ixvora.databinding.FragmentMainMemberCompareBinding
import com.ixvora.ixvora.manager.LocalImageManager
import com.ixvora.ixvora.manager.singleton.UserProfileManager
import com.ixvora.ixvora.util.ImageUtils
import kotlin.math.roundToInt

class MainMemberCompareBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_TYPE = "key-type"
        private const val KEY_MEMBER_DAO = "key-member-dao"

        /**
         * The arguments bundle is kept across fragment recreation, so onCreate can always read the
         * type and member back. A fragment built without these two keys throws in onCreate because
         * of the !! reads.
         */
        fun newInstance(
            type: String,
            memberListData: MemberListData
        ): MainMemberCompareBottomSheetDialogFragment {
            val fragment = MainMemberCompareBottomSheetDialogFragment()

            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            bundle.putParcelable(KEY_MEMBER_DAO, memberListData)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Both fields are set in onCreate, which runs before any of the view callbacks that read them.
     */
    private lateinit var type: String
    private lateinit var memberListData: MemberListData

    //UI
    private var _binding: FragmentMainMemberCompareBinding? = null
    /**
     * Callers use binding?. so any UI call made after onDestroyView does nothing instead of
     * touching released views.
     */
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set, and each !! throws if its key is missing
        // or its value is null.
        requireArguments().run {
            type = this.getString(KEY_TYPE)!!
            memberListData = this.getParcelable(KEY_MEMBER_DAO)!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens in the expanded state, and its peek height is set to the full display
        // height, so the collapsed state is also as tall as the display.
        return BottomSheetDialog(requireContext(), theme).also { bottomSheetDialog ->
            bottomSheetDialog.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = getDisplayHeight()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainMemberCompareBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initInstance()
        addContentFragment()
    }

    @SuppressLint("SetTextI18n")
    private fun initInstance() {
        val profileData = UserProfileManager.getInstance().profileDao

        binding?.run {
            //set badge
            val percent: Int
            val title: String
            // The score is overall times 100, rounded to the nearest integer. For example, 0.456
            // becomes 45.6 and then 46. Any type other than "horo" or "spec" uses the chance
            // score, the same fallback used by initToolbar and addContentFragment.
            when (type) {
                "horo" -> {
                    percent = (memberListData.horo.overall * 100).roundToInt()
                    title = getString(R.string.text_badge_horo)
                }
                "spec" -> {
                    percent = (memberListData.spec.overall * 100).roundToInt()
                    title = getString(R.string.text_badge_spec)
                }
                else -> {
                    percent = (memberListData.chance.overall * 100).roundToInt()
                    title = getString(R.string.text_badge_chance)
                }
            }
            // For a percent of 46 this shows "46%"; the doubled % prints a literal percent sign.
            textPercent.text = String.format("%d%%", percent)
            textDesc.text = title

            // Each band includes its upper bound, so 20 uses the 20 badge and 21 uses the 40
            // badge. Negative values fall into the first band, and anything above 80, including
            // values over 100, uses the 100 badge.
            when {
                percent <= 20 -> scoreBadge.setImageResource(R.drawable.bg_circle_score_badge_20)
                percent <= 40 -> scoreBadge.setImageResource(R.drawable.bg_circle_score_badge_40)
                percent <= 60 -> scoreBadge.setImageResource(R.drawable.bg_circle_score_badge_60)
                percent <= 80 -> scoreBadge.setImageResource(R.drawable.bg_circle_score_badge_80)
                else -> scoreBadge.setImageResource(R.drawable.bg_circle_score_badge_100)
            }

            // The user's own photo is only looked up when logged in. It is the first photo at
            // position 0 with a non-empty url_crop, and an empty string otherwise.
            val myPhotoUrl = if (UserProfileManager.getInstance().isLogin()) {
                profileData.photos.find { it.position == 0 && !it.url_crop.isNullOrEmpty() }?.url_crop ?: ""
            } else {
                ""
            }

            // An empty URL, from being logged out or having no usable photo, shows placeholder_big
            // instead of loading an image.
            if (myPhotoUrl.isEmpty()) {
                ImageUtils.loadPlaceHolderCircleImage(
                    context,
                    myPhoto,
                    R.drawable.placeholder_big
                )
            } else {
                ImageUtils.loadCircleImage(
                    context,
                    myPhoto,
                    myPhotoUrl,
                    R.drawable.placeholder_small
                )
            }

            // The member's photo is chosen with the same rule as the user's own, except that no
            // login check applies.
            val memberPhotoUrl =
                memberListData.photos.find { it.position == 0 && !it.url_crop.isNullOrEmpty() }?.url_crop
                    ?: ""
            if (memberPhotoUrl.isEmpty()) {
                ImageUtils.loadPlaceHolderCircleImage(
                    context,
                    memberPhoto,
                    R.drawable.placeholder_big
                )
            } else {
                ImageUtils.loadCircleImage(
                    context,
                    memberPhoto,
                    memberPhotoUrl,
                    R.drawable.placeholder_small
                )
            }

            // Only the vertical offset (i1, the new scrollY) drives the header fade; the other
            // callback values are ignored.
            scrollView.setOnScrollChangeListener { nestedScrollView: NestedScrollView, i: Int, i1: Int, i2: Int, i3: Int ->
                setCompareViewAlpha(i1)
            }

            setCardViewContentMargin()

        }

    }

    private fun setCardViewContentMargin() {

        binding?.apply {
            val layoutParams = contentCardView.layoutParams
            // This cast throws a ClassCastException unless the card's parent gives it
            // RelativeLayout params.
            val layoutParam = layoutParams as RelativeLayout.LayoutParams
            val tv = TypedValue()
            val actionBarHeight: Int = LocalImageManager.dpToPx(
                android.R.attr.actionBarSize,
                requireContext()
            )
            // The top margin is the theme's action bar height minus 16dp. The else branch below is
            // used only when the theme cannot resolve the attribute.
            if (requireActivity().theme.resolveAttribute(
                    android.R.attr.actionBarSize,
                    tv,
                    true
                )
            ) {
                // complexToDimensionPixelSize turns the attribute into pixels. For example, 56dp
                // at density 3 is 168px, and subtracting 16dp (48px) gives a 120px top margin.
                layoutParam.setMargins(
                    0,
                    TypedValue.complexToDimensionPixelSize(
                        tv.data,
                        resources.displayMetrics
                    ) - LocalImageManager.dpToPx(16, requireContext()), 0, 0
                )
            } else {
                layoutParam.setMargins(
                    0,
                    actionBarHeight - LocalImageManager.dpToPx(16, requireContext()), 0, 0
                )
            }
            // The params are assigned back so that the new margin takes effect.
            contentCardView.layoutParams = layoutParam
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun setCompareViewAlpha(scrollY: Int) {
        binding?.run {
            // alpha is 1 - 1.5 * scrollY / height. With a height of 400 and scrollY of 200, alpha
            // is 1 - 0.75 = 0.25, and it reaches 0 at about 267. Beyond that alpha is negative, so
            // nothing is applied and the views keep their last set value.
            val alpha = 1.0f - (scrollY * 1.5f / compareView.height)
            if (scrollY <= compareView.height && alpha >= 0.0f) {
                myPhoto.alpha = alpha
                myPhotoBorderView.alpha = alpha
                memberPhoto.alpha = alpha
                memberPhotoBorderView.alpha = alpha
                badgeView.alpha = alpha
                leftLineView.alpha = alpha
                rightLineView.alpha = alpha
            }
        }

    }

    private fun initToolbar() {
        binding?.apply {
            toolbar.title = ""
            toolbar.setContentInsetsAbsolute(0, 0)

            // The title uses the same type mapping as the badge, with unknown types treated as
            // chance.
            val title = when (type) {
                "horo" -> resources.getString(R.string.member_text_horo_title)
                "spec" -> resources.getString(R.string.member_text_compare_spec_title)
                else -> resources.getString(R.string.member_text_change_title)
            }
            tvToolBarTitle.text = title
            backBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun addContentFragment() {

        // After recreation the child fragment manager restores the earlier child, and this check
        // stops a second one being added on top. The tags are what setUpHoroCoupleButton later
        // uses to find the horo child.
        if (childFragmentManager.findFragmentById(R.id.contentContainer) == null) {

            when (type) {
                "horo" -> {
                    // commitAllowingStateLoss lets the add go ahead even after state has been
                    // saved, at the cost that this transaction may not be restored.
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.contentContainer,
                            CompareHoroFragment.newInstance(memberListData),
                            "CompareHoroFragment"
                        )
                        .commitAllowingStateLoss()
                }
                "spec" -> {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.contentContainer,
                            CompareSpecFragment.newInstance(memberListData),
                            "CompareSpecFragment"
                        )
                        .commitAllowingStateLoss()
                }
                else -> {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.contentContainer,
                            CompareChanceFragment.newInstance(memberListData),
                            "CompareChanceFragment"
                        )
                        .commitAllowingStateLoss()
                }
            }
        }

        // The couple button is wired on every view creation, whether or not the child was newly
        // added above.
        if (type == "horo") {
            setUpHoroCoupleButton()
        }
    }

    private fun setUpHoroCoupleButton() {
        binding?.apply {
            // The button row is shown only when isThaiUser reports true and is hidden for everyone
            // else.
            if (UserProfileManager.getInstance().isThaiUser()) {
                horoCoupleButtonLayout.visibility = View.VISIBLE
            } else {
                horoCoupleButtonLayout.visibility = View.GONE
            }

            // A click hides the button row and extendView, then forwards to the horo child found
            // by its tag. If no such child exists, as? yields null and nothing is called.
            horoCoupleButton.setOnClickListener {
                horoCoupleButtonLayout.visibility = View.GONE
                extendView.visibility = View.GONE

                (childFragmentManager.findFragmentByTag("CompareHoroFragment") as? CompareHoroFragment)?.onHoroCoupleButtonClick()
            }
        }

    }

    /**
     * If there is no activity, the metrics are never filled and the result is 0.
     */
    private fun getDisplayWidth(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * getDisplayHeight supplies both the peek height in onCreateDialog and the forced sheet height
     * in onStart.
     */
    private fun getDisplayHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }


    /**
     * getRealSize reports the full physical display size; the result is 0 when there is no
     * activity.
     */
    private fun realHeightScreen(currentView: View = requireView()): Int {
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getRealSize(point)
        return point.y
    }

    private fun realHeightScreen2(currentView: View = requireView()): Int {
        val points = Point()
        activity?.windowManager?.defaultDisplay?.getSize(points)
        return points.y // The screen height does NOT include the navigation bar height.
    }

    /**
     * This runs after the dialog has its content, so design_bottom_sheet can be found here. The
     * window is set to the display width, and its height to -1, which is MATCH_PARENT.
     */
    override fun onStart() {
        super.onStart()

        val displayWidth = getDisplayWidth()
        dialog?.window?.setLayout(displayWidth, -1)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);

        //force height bottom sheet dialog
        val displayHeight = getDisplayHeight()
        // The sheet container's height is forced to the display height, and requestLayout below
        // applies the change.
        val mBehavior =
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams
        if (mBehavior != null) {
            mBehavior.height = displayHeight
        }

        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.requestLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy; later binding?. calls then do
        // nothing.
        _binding = null
    }
}
