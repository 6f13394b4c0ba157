/*
 * Watches responses for maintenance result codes and shows or dismisses the current activity's
 * maintenance dialog before the normal callback handling runs.
 */
package com.ixvora.ixvora.manager

import com.ixvora.ixvora.activity.BaseActivity
import com.ixvora.ixvora.dao.GetData
import retrofit2.Call
import retrofit2.Response

open class MaintenanceModeCallBack<T> : MyCallBack<T>() {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // A successful body must be a non-null GetData. Code 1 dismisses the dialog, 6 shows
            // it and other codes leave it as it is. Nothing happens unless the current activity is
            // a BaseActivity.
            when ((response.body() as GetData).resCode) {
                1 -> dismissMaintenanceModeDialog()

                6 -> showMaintenanceModeDialog()

                else -> {}
            }
        }

        super.onResponse(call, response)
    }

    private fun showMaintenanceModeDialog() {
        (ActivityCurrent.currentActivity() as? BaseActivity)?.showMaintenanceModeDialog()
    }

    private fun dismissMaintenanceModeDialog() {
        (ActivityCurrent.currentActivity() as? BaseActivity)?.dismissMaintenanceModeDialog()
    }
}
