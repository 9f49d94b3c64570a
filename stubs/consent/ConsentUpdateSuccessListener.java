// Stand-in for UMP OnConsentInfoUpdateSuccessListener.
package consent;

public interface ConsentUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
