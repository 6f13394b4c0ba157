package com.ixvora.ixvora.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvora.ixvora.R
import com.ixvora.ixvora.activity.BaseActivity
import com.ixvora.ixvora.dao.GetDataItem
import com.ixvora.ixvora.dao.shop.MolOrderIdData
import com.ixvora.ixvora.databinding.DialogFragmentGivenIxvoraPlusBinding
import com.ixvora.ixvora.manager.HttpManager
import com.ixvora.ixvora.manager.MyCallBack
import com.ixvora.ixvora.manager.jsonPost.PostClaimVip
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager
import com.ixvora.ixvora.manager.singleton.UserProfileManager
import com.ixvora.ixvora.manager.singleton.VipManager
import retrofit2.Call

class GivenIxvoraPlusDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = GivenIxvoraPlusDialogFragment()
    }

    private var _binding: DialogFragmentGivenIxvoraPlusBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentGivenIxvoraPlusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            val duration = getFreeIxvoraPlusDurationText()
            descriptionTextview.text = getString(R.string.given_ixvora_plus_description_text, duration)
            freeTextView.text = getString(R.string.given_ixvora_plus_free_text, duration)

            confirmButton.setOnClickListener {
                // The flag is cleared before the request is sent, whatever its outcome.
                UserProfileManager.getInstance().profileDao.isGiveFreeVip = 0
                claimFreeIxvoraPlus()
            }
            cancelButton.setOnClickListener {
                UserProfileManager.getInstance().profileDao.isGiveFreeVip = 0
                dismissAllowingStateLoss()
            }
        }
    }

    private fun getFreeIxvoraPlusDurationText(): String {
        // Looks up the same type id that claimFreeIxvoraPlus sends; if the type is absent,
        // duration 0 goes to calVipDuration.
        val kpType = GetRegisterParamsManager.getInstance().paramsDao.data.vipTypes.firstOrNull { it.id == 101 }
        return VipManager.getInstance().calVipDuration(kpType?.duration ?: 0)
    }

    private fun claimFreeIxvoraPlus() {
        val accessToken = UserProfileManager.getInstance().userAccessToken
        val postClaimVip = PostClaimVip(accessToken, 101)
        val call: Call<GetDataItem<MolOrderIdData>> = HttpManager.getInstance().service.claimFreeVip(postClaimVip)
        // The callback runs asynchronously, possibly after this fragment has left its host.
        call.enqueue(object : MyCallBack<GetDataItem<MolOrderIdData>?>() {
            override fun onSuccess(data: GetDataItem<MolOrderIdData>?) {
                val dao = UserProfileManager.getInstance().profileDao
                // A null response or a null payload writes null into both profile fields.
                dao.remainingVipTime = data?.data?.remainingVipTime
                dao.remaining_coin = data?.data?.remainingCoin
                UserProfileManager.getInstance().dao = dao
                UserProfileManager.getInstance().updateRemainingCreateChatVip()

                // alertPayment is reached only while attached and needs the host to be a
                // BaseActivity.
                if (activity != null) {
                    (activity as BaseActivity).alertPayment("vip", 1, 101)
                }
                dismissAllowingStateLoss()
            }

            override fun onResponseUnSuccess(msg: String) {
                // resources needs an attached fragment, so a reply that arrives after detaching is
                // dropped here.
                if (!isAdded) return
                val title = resources.getString(R.string.alert_claim_free_vip_error_title)
                val msg = resources.getString(R.string.alert_claim_free_vip_error_msg)
                val dialog = ChangeInfoDialogFragment.Builder()
                    .setShowButton(false)
                    .setTitleText(title)
                    .setDescriptionText(msg)
                    .setType(-1)
                    .build()
                // The child fragment manager ties the error dialog to this dialog's lifecycle.
                dialog.show(childFragmentManager, "CLAIM_FREE_VIP_DIALOG")
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Sized in onStart because the window is set up by then; full width with a wrapped height,
        // and a transparent background so only the layout draws.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Consider not storing the binding instance in a field,
        // if not needed.
        _binding = null
    }
}
