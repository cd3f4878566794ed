/*
 * Runs the Google User Messaging Platform consent flow and passes the result to AppLovin.
 * initializeConsentForm requests a status update; when a form is available, loadForm loads it and
 * shows it while consent is still REQUIRED. Dismissing the form loads it again, so this loop ends
 * once the status is no longer REQUIRED or a load fails. setConsentStatusForAdsSDK maps the status
 * to AppLovin's consent flag. It needs initializeConsentForm to have run first, since
 * consentInformation is only assigned there.
 */
package utils.admobnativeads;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class PersonalisedAdsConsent {

    Context context;
    Activity activity;

    public PersonalisedAdsConsent(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    public void initializeConsentForm() {

        // The debug settings make the listed test device be treated as inside the EEA, so the form
        // is offered when testing on that device.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(context)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("FEC12153125BB46060FF7146D1D47446")
                .build();

        // Users are not tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .setTagForUnderAgeOfConsent(false)
                .build();

        // consentInformation is assigned before the request so that the callbacks and
        // setConsentStatusForAdsSDK can read it.
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed update is ignored: no form is loaded and the status is left as it
                    // was.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

    }

    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                context,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // The loaded form is kept in the field, though it is shown from the
                        // callback argument.
                        PersonalisedAdsConsent.this.consentForm = consentForm;
                        // The form is only shown while the status is REQUIRED; any other status
                        // leaves it loaded but unshown.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Handle dismissal by reloading form.
                                            loadForm();
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // Load failures are ignored, which also ends the reload-on-dismiss loop.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    public void setConsentStatusForAdsSDK() {
        // NOT_REQUIRED or UNKNOWN matches neither branch, so AppLovin's consent setting is left
        // untouched.
        if (consentInformation.getConsentStatus() == (ConsentInformation.ConsentStatus.REQUIRED)) {
            // Consent is still required, so AppLovin gets no consent
            AppLovinPrivacySettings.setHasUserConsent(false, context);
        } else if (consentInformation.getConsentStatus() == (ConsentInformation.ConsentStatus.OBTAINED)) {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        }
    }


}
