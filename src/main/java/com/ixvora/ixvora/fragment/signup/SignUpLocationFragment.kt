/*
 * Keeps the chosen country and province ids in formCountry and formProvince, seeded from the
 * PostRegister taken from the arguments or the saved state. setUpCountryView and setUpProvinceView
 * rebuild their option buttons through fillBox after each pick. Picking a different country clears
 * the province and rebuilds both lists. isLocationValid gates continue, which writes the ids into
 * the PostRegister before goNext. isRegistering blocks a second registration while one is pending.
 */
package com.ixvora.ixvora.fragment.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.ixvora.ixvora.R
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao
import com.ixvora.ixvora.databinding.FragmentSignUpLocationBinding
import com.ixvora.ixvora.manager.ButtonPlus
import com.ixvora.ixvora.manager.jsonPost.PostRegister

/**
 * Sign-up step for where the user lives: a country from the register params and, for a country
 * the params list provinces of, one of those provinces. Continue goes on to the password step when
 * the app logs in by phone and password, otherwise it registers right away.
 */
class SignUpLocationFragment : ChildSignUpFragment<FragmentSignUpLocationBinding>() {

    companion object {
        /**
         * The same key is used for the arguments and for the saved state.
         */
        private const val EXTRA_REGISTER_DAO = "extra-register-dao"

        fun newInstance(registerDao: PostRegister): SignUpLocationFragment {
            val fragment = SignUpLocationFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_REGISTER_DAO, registerDao)
            fragment.arguments = args
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpLocationBinding
        get() = FragmentSignUpLocationBinding::inflate

    private lateinit var registerDao: PostRegister

    /**
     * 0 means not chosen.
     */
    private var formCountry: Int = 0
    /**
     * 0 means no province; that still passes validation when the chosen country has no provinces.
     */
    private var formProvince: Int = 0
    /**
     * True while a register request started by goNext is pending.
     */
    private var isRegistering = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments because it holds the ids written in
        // onSaveInstanceState; !! throws when the object is absent.
        registerDao = if (savedInstanceState == null) {
            arguments?.getParcelable(EXTRA_REGISTER_DAO)!!
        } else {
            savedInstanceState.getParcelable(EXTRA_REGISTER_DAO)!!
        }
        // Null ids become 0, meaning not chosen.
        formCountry = registerDao.countryId ?: 0
        formProvince = registerDao.provinceId ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            setUpCountryView()
            setUpProvinceView()

            backButton.setOnClickListener {
                signUpListener?.gotoPreviousFragment()
            }
            // The click handler checks validity again and names the missing field with a toast.
            continueButton.isEnabled = isLocationValid()
            continueButton.setOnClickListener {
                if (!isLocationValid()) {
                    // A missing country is reported before a missing province: with formCountry 0
                    // the country error shows, whatever the province.
                    Toast.makeText(context, if (formCountry <= 0) R.string.error_country_empty else R.string.error_province_empty, Toast.LENGTH_SHORT).show()
                } else if (!isRegistering) {
                    registerDao.countryId = formCountry
                    // A province of 0 is sent as null.
                    registerDao.provinceId = if (formProvince > 0) formProvince else null
                    goNext()
                }
            }
        }
    }

    /**
     * With phone and password login the password is asked next; otherwise this is the last step
     * and the account is created now.
     */
    private fun goNext() {
        // Only the value 1 selects the password step; any other value, or missing params,
        // registers right away.
        if (paramData?.data?.usePhonePassword == 1) {
            signUpListener?.gotoSignUpPasswordFragment(registerDao)
        } else {
            // Continue stays disabled until one of the two callbacks clears the flag; both
            // re-enable it only if the location is still valid, and the second also shows a server
            // error.
            isRegistering = true
            binding?.continueButton?.isEnabled = false
            signUpListener?.register(registerDao, {
                isRegistering = false
                binding?.continueButton?.isEnabled = isLocationValid()
            }, {
                isRegistering = false
                binding?.continueButton?.isEnabled = isLocationValid()
                context?.let { Toast.makeText(it, R.string.alert_server_error_msg, Toast.LENGTH_SHORT).show() }
            })
        }
    }

    /**
     * Returns the provinces whose countryId matches, or an empty list when the params or their
     * provinces are missing.
     */
    private fun provincesOf(countryId: Int): List<ParamsItemDao> =
        paramData?.data?.provinces?.filter { it.countryId == countryId } ?: emptyList()

    /**
     * A province is needed only for a country that has provinces in the params.
     */
    private fun isLocationValid(): Boolean =
        formCountry > 0 && (formProvince > 0 || provincesOf(formCountry).isEmpty())

    private fun setUpCountryView() {
        // Missing params give an empty row.
        val countries = paramData?.data?.countries ?: emptyList()
        fillBox(binding?.boxCountry, countries, formCountry) { country ->
            if (formCountry != country.id) {
                // A country with a null id becomes 0, which leaves nothing chosen.
                formCountry = country.id ?: 0
                // The province is cleared only when the country actually changes, so tapping the
                // same country keeps it.
                formProvince = 0
            }
            // Both rows are rebuilt so the active style moves to the tapped country and the
            // province row follows it.
            setUpCountryView()
            setUpProvinceView()
        }
    }

    private fun setUpProvinceView() {
        val provinces = provincesOf(formCountry)
        // A country without provinces hides the province row, and isLocationValid then needs no
        // province.
        val hasProvinces = formCountry > 0 && provinces.isNotEmpty()
        binding?.tvProvince?.visibility = if (hasProvinces) View.VISIBLE else View.GONE
        binding?.scrollProvince?.visibility = if (hasProvinces) View.VISIBLE else View.GONE
        fillBox(binding?.boxProvince, provinces, formProvince) { province ->
            formProvince = province.id ?: 0
            setUpProvinceView()
        }
        // Continue also stays disabled while a registration is pending.
        binding?.continueButton?.isEnabled = isLocationValid() && !isRegistering
    }

    /**
     * One address button per option; the chosen one uses the active style.
     */
    private fun fillBox(box: LinearLayout?, items: List<ParamsItemDao>, selectedId: Int, onClick: (ParamsItemDao) -> Unit) {
        // The box is null once the view is gone.
        box ?: return
        // Old buttons are removed first so a rebuild does not add duplicates.
        box.removeAllViews()
        val inflater = LayoutInflater.from(context)
        items.forEach { item ->
            val layout = if (item.id == selectedId) R.layout.btn_address_active else R.layout.btn_address
            // Both button layouts must inflate to a ButtonPlus, or the cast throws.
            val button = inflater.inflate(layout, box, false) as ButtonPlus
            button.text = item.title
            button.tag = item.id
            // The click passes the whole item, and the callers rebuild the rows from it.
            button.setOnClickListener { onClick(item) }
            box.addView(button)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 0 is stored as null, which onCreate reads back as 0 through its defaults.
        registerDao.countryId = if (formCountry > 0) formCountry else null
        registerDao.provinceId = if (formProvince > 0) formProvince else null
        outState.putParcelable(EXTRA_REGISTER_DAO, registerDao)
    }
}
