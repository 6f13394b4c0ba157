/*
 * Collects the user's birth date during sign-up, checks the age it gives, and writes the date into
 * the parcelable registration object passed in the fragment arguments. The chosen date is kept in
 * mYear/mMonth/mDay. onViewCreated either sets a default 19 years back or replays an earlier
 * choice through onDateSet, and the picker dialog also calls onDateSet with a 0-based month.
 * onDateSet formats the date as yyyyMMdd, requests horoscope data over HTTP, computes the age and
 * shows a dd.MM.yyyy label. Continue moves on only when isDateValid passes, and that check is
 * where the date is copied into registerDao.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.BirthDateHoroItem
import com.ixvora.ixvora.dao.GetDataItem
import com.ixvora.ixvora.databinding.FragmentSignUpBirthdateBinding
import com.ixvora.ixvora.fragment.dialog.DatePickerFragment
import com.ixvora.ixvora.manager.HttpManager
import com.ixvora.ixvora.manager.LocalImageManager
import com.ixvora.ixvora.manager.MyCallBack
import com.ixvora.ixvora.manager.jsonPost.PostBirthDateHoro
import com.ixvora.ixvora.manager.jsonPost.PostRegister
import com.ixvora.ixvora.manager.singleton.ActionMember
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SignUpBirthdateFragment :
    ChildSignUpFragment<FragmentSignUpBirthdateBinding>(),
    DatePickerFragment.DatePickerFragmentListener {
    /**
     * Age in years, set in onDateSet from ActionMember.getAgeBirthDay and checked against 18 to 70
     * in isDateValid.
     */
    private var age = 0
    /**
     * Created in onViewCreated and dereferenced with !! in onDateSet, so onDateSet must not run
     * before the view exists.
     */
    private var dateFormatterPost: SimpleDateFormat? = null
    private lateinit var registerDao: PostRegister
    /**
     * Stays empty until onDateSet formats a date, so a non-empty value means a date has been
     * picked.
     */
    private var formBirthDate: String = ""
    private var mYear = 0
    // Month is stored 1 based
    private var mMonth = 0
    private var mDay = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the key is absent, so the fragment must be built through newInstance, which
        // supplies it.
        registerDao =
            arguments?.getParcelable<PostRegister>("extra-register-dao")!!
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpBirthdateBinding
        get() = { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean ->
            FragmentSignUpBirthdateBinding.inflate(
                layoutInflater,
                viewGroup,
                attachToParent
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            dateFormatterPost = SimpleDateFormat("yyyyMMdd", Locale.US)
            // All three are zero only before any date has been set. The fields outlive the view,
            // so a recreated view replays the stored date instead of resetting it.
            if (mYear == 0 && mMonth == 0 && mDay == 0) {
                val calendar = Calendar.getInstance()
                // Calendar.MONTH is 0-based, so adding 1 matches the 1-based mMonth.
                mYear = calendar[Calendar.YEAR] - 19
                mMonth = calendar[Calendar.MONTH] + 1
                mDay = calendar[Calendar.DATE]
                // Continue stays disabled until onDateSet produces a formatted date.
                continueButton.isEnabled = false
            } else {
                // Converts back to 0-based because onDateSet takes months in Calendar form.
                onDateSet(mYear, mMonth - 1, mDay)
            }
            birthDateTextViewHolder.setOnClickListener { openCalendar() }
            backButton.setOnClickListener { signUpListener?.gotoPreviousFragment() }
            continueButton.setOnClickListener {
                // isDateValid shows error toasts and writes birthDate, so it runs only on click.
                if (isDateValid) signUpListener?.gotoSignUpGenderFragment(
                    registerDao
                )
            }
        }
    }

    /**
     * Open DatePickerFragment Dialog
     */
    private fun openCalendar() {
        val dialog = DatePickerFragment.Builder()
            .setYear(mYear)
            .setMonth(mMonth)
            .setDay(mDay)
            .build()
        dialog.show(childFragmentManager, "DATE_PICKER")
    }

    /**
     * monthOfYear is 0-based. For example, (2000, 0, 5) stores mMonth as 1 and sets formBirthDate
     * to "20000105".
     */
    override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        mYear = year
        mMonth = monthOfYear + 1
        mDay = dayOfMonth
        var calendar = Calendar.getInstance()
        // The indexed set calls Calendar.set(year, month, date), and the time of day stays at the
        // current time.
        calendar[year, monthOfYear] = dayOfMonth
        formBirthDate = dateFormatterPost!!.format(
            calendar.time
        )
        loadBirthDateHoro(formBirthDate)

        // Compute age
        calendar = Calendar.getInstance()
        calendar[year, monthOfYear] = dayOfMonth
        age = ActionMember.getAgeBirthDay(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        var x = year
        // If in Thai, add 543
        if (Locale.getDefault().language.equals(
                Locale("th").language,
                ignoreCase = true
            )
        ) {
            // This changes only the displayed year, to the Buddhist era. For example, 2000 is
            // shown as 2543, while formBirthDate keeps 2000.
            x = year + 543
        }
        binding?.apply {
            birthDateTextView.setText(
                String.format("%02d", mDay) + "." + String.format(
                    "%02d",
                    mMonth
                ) + "." + x
            )
            // Enables the button once, and only when a date string exists. It is never disabled
            // again here.
            if (!continueButton.isEnabled && !TextUtils.isEmpty(
                    formBirthDate.trim()
                )
            ) continueButton.isEnabled = true
        }
    }

    private fun loadBirthDateHoro(birthDateText: String) {
        val horo = PostBirthDateHoro(birthDateText)
        val request = HttpManager.getInstance().service.getBirthDateHoro(horo)
        request.enqueue(object : MyCallBack<GetDataItem<BirthDateHoroItem>>() {
            override fun onSuccess(obj: GetDataItem<BirthDateHoroItem>?) {
                // If the response has no data, the horoscope box is left as it was.
                if (obj?.data == null) {
                    return
                }
                val chineseZodiac = obj.data!!.chineseZodiac
                val dayOfWeek = obj.data!!.dayOfWeek
                val zodiac = obj.data!!.zodiac
                // The response can arrive after the view is destroyed, and then the UI update is
                // skipped.
                if (view == null) {
                    return
                }
                setBirthDateHoRo(chineseZodiac, zodiac, dayOfWeek)
            }
        })
    }

    /**
     * Set horoscope inside birthday select on picker
     */
    private fun setBirthDateHoRo(chinese: Int, zodiac: Int, day: Int) {
        // The indexes from the server are used directly as positions in these arrays, so each name
        // array must be in the same order as its image array.
        val _arrChines = resources.getStringArray(R.array.horoChineseName)
        val _arrZodiac = resources.getStringArray(R.array.horoZodiacName)
        val _arrDay = resources.getStringArray(R.array.horoDayName)
        val _arrImagesChines = resources.obtainTypedArray(
            R.array.horoChineseImg
        )
        val _arrImagesZodiac = resources.obtainTypedArray(
            R.array.horoZodiacImg
        )
        val _arrImagesDay = resources.obtainTypedArray(R.array.horoDayImg)
        binding?.apply {
            ivChineseYear.setImageResource(_arrImagesChines.getResourceId(chinese, 0))
            tvChineseYear.text = _arrChines[chinese]
            ivZodiac.setImageResource(_arrImagesZodiac.getResourceId(zodiac, 0))
            tvZodiac.text = _arrZodiac[zodiac]
            ivDay.setImageResource(_arrImagesDay.getResourceId(day, 0))
            tvDay.text = _arrDay[day] // Day of week
            // Recycling is done after every getResourceId call, which hands the TypedArrays back
            // to the framework.
            _arrImagesChines.recycle() // We need to recycle
            _arrImagesZodiac.recycle() // We need to recycle
            _arrImagesDay.recycle() // We need to recycle
            LocalImageManager.expand(boxHoroscope)
        }
    }

    /**
     * Only ages 18 to 70 inclusive pass. For example, 17 and 71 fail and 70 passes. Only a passing
     * check writes birthDate into registerDao.
     */
    private val isDateValid: Boolean
        get() {
            if (TextUtils.isEmpty(formBirthDate.trim())) {
                Toast.makeText(context, R.string.error_birth_date_empty, Toast.LENGTH_SHORT).show()
                return false
            }
            if (age < 18) {
                Toast.makeText(
                    context,
                    R.string.error_birth_date_age_lower,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            } else if (age > 70) {
                Toast.makeText(
                    context,
                    R.string.error_birth_date_age_over,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            registerDao.birthDate = formBirthDate
            return true
        }

    companion object {
        /**
         * Stores the registration object under the key that onCreate reads back.
         */
        fun newInstance(registerDao: PostRegister): SignUpBirthdateFragment {
            val fragment = SignUpBirthdateFragment()
            val args = Bundle()
            args.putParcelable("extra-register-dao", registerDao)
            fragment.arguments = args
            return fragment
        }
    }
}
