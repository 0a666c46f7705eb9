/*
 * Shows a settings screen for a chosen US state's privacy legislation, with a switch that opts the
 * user out of data selling. onCreate reads the state code from the intent, resolves both configs
 * and the optional dialog callback from the application instance, and logs a screen-shown event.
 * Only then does it build the UI, so every lateinit field is set before initUi reads it. The
 * switch is inverted relative to the stored setting: checked means data selling is not accepted.
 * Each toggle writes that setting and reports the new stored value to the callback if one exists.
 */
package com.calldorado.ui.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.ThirdPartyLibraries
import com.calldorado.android.databinding.CdoSettingsUsaLegislationActivityLayoutBinding
import com.calldorado.configs.ClientConfig
import com.calldorado.configs.PermissionsConfig
import com.calldorado.log.Logger
import com.calldorado.stats.StatsReceiver
import com.calldorado.translations.Translations
import com.calldorado.util.DeviceUtil
import com.calldorado.util.LegislationUtil
import com.calldorado.util.LinkifyModel
import com.calldorado.util.StringUtil
import com.calldorado.util.ViewUtil

class StateLegislationActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CdoSettingsUsaLegislationActivityLayoutBinding

    lateinit var mCalldoradoApplication: CalldoradoApplication
    lateinit var mClientConfig: ClientConfig
    lateinit var mPermissionsConfig: PermissionsConfig

    /**
     * Resolved once in onCreate; its code is lowercased into every stats event name this screen
     * sends.
     */
    lateinit var mStateSelected: LegislationUtil.UsaStates
    /**
     * Null when the application holds no callback; each onResult goes through ?. so toggles still
     * save the setting.
     */
    var dialogResult: Calldorado.USALegislationDialogResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CdoSettingsUsaLegislationActivityLayoutBinding.inflate(layoutInflater)

        setContentView(mBinding.root)


        // A missing extra falls back to the non-legislation state code, so fromCode always
        // receives a string.
        val selectedStateCode = intent.getStringExtra("selectedState")
            ?: LegislationUtil.UsaStates.NON_LEGISLATION_STATE.code

        mStateSelected = LegislationUtil.UsaStates.fromCode(selectedStateCode)
        mCalldoradoApplication = CalldoradoApplication.getInstance(this)
        mClientConfig = mCalldoradoApplication.configs().clientConfig()
        mPermissionsConfig = mCalldoradoApplication.configs().permissionsConfig()
        dialogResult = mCalldoradoApplication.usaLegislationDialogResult()

        // The event name embeds the lowercased code, e.g. a code "CA" gives
        // usa_legislation_screen_shown_ca.
        StatsReceiver.sendEvent(this, "usa_legislation_screen_shown_${mStateSelected.code.lowercase()}")

        // Runs last because both setup steps read the configs and the state assigned above.
        initUi()
    }

    private fun initUi() {
        setupViews()
        setupCheckboxColors()
    }

    private fun setupViews() {
        // The configured URL is used when present; the fixed one applies only when the config
        // returns null.
        val stateLegislationUrl =
            mClientConfig.usaLegislationUrl() ?: "https://legal.sdk-vendor.example/us_resident/"
        val linkifyModel = LinkifyModel(
            "###",
            stateLegislationUrl,
            null
        )

        // The button keeps its layout background unless both the customization and its accent
        // color are non-null.
        mCalldoradoApplication.colorCustomization()?.let {
            it.accentColor(this)?.let {
                mBinding.button.setBackgroundColor(it)
            }
        }

        // The switch saves its setting immediately, so closing the screen leaves nothing pending.
        mBinding.button.setOnClickListener {
            finish()
        }

        //setting the header text
        mBinding.headerTv.text = DeviceUtil.getAppName(this)

        //setting the title to be used
        mBinding.bodyTitle.text = mClientConfig.usaLegislationTitle(this, mStateSelected)

        // setting the body content, as well as parsing the URL to the correct place & making the link separate and
        // clickable so it opens.
        mBinding.bodyContent.text = StringUtil.linkify(
            this,
            mClientConfig.usaLegislationBody(this, mStateSelected),
            linkifyModel
        )
        // Without LinkMovementMethod the link spans in the body would render but not respond to
        // taps.
        mBinding.bodyContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupCheckboxColors() {
        // Index 0 is the unchecked state (negated attribute) and index 1 the checked state; both
        // color arrays below follow that order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val thumbColors = intArrayOf(
            //off
            ViewUtil.adjustColor(mCalldoradoApplication.colorCustomization().baseColor(), 0.8f),
            //on
            mCalldoradoApplication.colorCustomization().accentColor(this)
        )
        // Tracks use different adjustment factors (0.6 off, 0.5 on) from the thumbs, so track and
        // thumb colors are set apart.
        val trackColors = intArrayOf(
            //off
            ViewUtil.adjustColor(mCalldoradoApplication.colorCustomization().baseColor(), 0.6f),
            //on
            ViewUtil.adjustColor(mCalldoradoApplication.colorCustomization().accentColor(this), 0.5f)
        )

        // wrap gives a tintable drawable, so the state list takes effect on the switch thumb; the
        // track gets the same treatment below.
        DrawableCompat.setTintList(
            DrawableCompat.wrap(mBinding.checkboxToggle.thumbDrawable),
            ColorStateList(states, thumbColors)
        )

        DrawableCompat.setTintList(
            DrawableCompat.wrap(mBinding.checkboxToggle.trackDrawable),
            ColorStateList(states, trackColors)
        )

        // The initial state is set before the listener is attached, so this assignment sends no
        // events and writes nothing.
        val dataSellSettingAccepted = mPermissionsConfig.isDataSellAccepted()
        // Checked means opted out: an accepted setting shows the switch off.
        mBinding.checkboxToggle.isChecked = !dataSellSettingAccepted

        mBinding.checkboxToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Spaces in the lowercased code become underscores, e.g. a code "A B" gives
                // ..._settings_enabled_a_b.
                StatsReceiver.sendEventWithExtras(
                    this,
                    "yourstateprivacyrights_legislation_settings_enabled_${mStateSelected.code.lowercase()
                        .replace(" ", "_")}",
                    null
                )
                Logger.debug(
                    "DataCollectionDebug",
                    "setupDataSellSwitch:switch is checked on, setDataSellAccepted to false"
                )
                // The stored setting is written before the third-party sharing and consent calls
                // run.
                mPermissionsConfig.setDataSellAccepted(false)
                ThirdPartyLibraries.disableDataSharing(this)
                ThirdPartyLibraries.updateConsent(this)
                Toast.makeText(
                    this,
                    Translations.getInstance(this).dataSellDisabledMessage,
                    Toast.LENGTH_LONG
                ).show()

                // The callback receives the new stored value (false), not the switch state.
                dialogResult?.onResult(false)
            } else {
                // Turning the switch off stores acceptance again but sends no stats event and
                // makes no third-party call.
                Logger.debug(
                    "DataCollectionDebug",
                    "setupDataSellSwitch:switch is checked off, setDataSellAccepted to true"
                )
                mPermissionsConfig.setDataSellAccepted(true)
                // Reports true, matching the value just stored.
                dialogResult?.onResult(true)
            }
        }
    }
}
