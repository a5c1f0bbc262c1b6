/*
 * Wraps one private preferences file, "health360", holding a login flag and the member's profile
 * strings. login writes every value and sets the flag in a single edit, isLogin reads the flag,
 * clearAll wipes the file, which is how the logged-out state returns, and the getters read each
 * field back.
 */
package Utilities;

import Constant.JK;
import Constant.Posts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in member's profile, kept under the keys the web service answers with.
 */
public class SharedPreferencesClass {
    private static String IsLogin="is_login";
    SharedPreferences preferences;

    public SharedPreferencesClass(Context context) {
        preferences = context.getSharedPreferences("health360", Context.MODE_PRIVATE);
    }

    public void login(String password, String userName, String cpr, String empCode, String name, String dob, String mobileNumber,
                      String gender, String network, String minDeduct, String effectiveDate, String expiryDate) {
        // All fields go through one editor, so they are committed together; apply updates the
        // in-memory values at once and writes to disk in the background, so isLogin reads true
        // right after this call.
        preferences.edit().putBoolean(IsLogin, true)
                .putString(Posts.Password, password).putString(Posts.Username, userName)
                .putString(JK.CPR, cpr).putString(JK.EmployeeCode, empCode).putString(JK.MemberName, name)
                .putString(JK.DOB, dob).putString(JK.MobileNumber, mobileNumber).putString(JK.Gender, gender)
                .putString(JK.Network, network).putString(JK.MinDeduct, minDeduct)
                .putString(JK.EffectiveDate, effectiveDate).putString(JK.ExpiryDate, expiryDate).apply();
    }

    /**
     * False when the flag was never written or has been cleared.
     */
    public boolean isLogin() { return preferences.getBoolean(IsLogin, false); }

    /**
     * Removes every key, the flag included, so isLogin then returns false and every getter returns
     * an empty string.
     */
    public void clearAll() { preferences.edit().clear().apply(); }

    //region Getters
    public String getUserName() { return preferences.getString(Posts.Username, ""); }
    /**
     * Each getter returns an empty string when its key is absent, for example before login or
     * after clearAll; login also writes the password, which has no getter here.
     */
    public String getCpr() { return preferences.getString(JK.CPR, ""); }
    public String getEmpCode() { return preferences.getString(JK.EmployeeCode, ""); }
    public String getName() { return preferences.getString(JK.MemberName, ""); }
    public String getDob() { return preferences.getString(JK.DOB, ""); }
    public String getMobileNumber() { return preferences.getString(JK.MobileNumber, ""); }
    public String getGender() { return preferences.getString(JK.Gender, ""); }
    public String getNetwork() { return preferences.getString(JK.Network, ""); }
    public String getMinDeduct() { return preferences.getString(JK.MinDeduct, ""); }
    public String getEffectiveDate() { return preferences.getString(JK.EffectiveDate, ""); }
    public String getExpiryDate() { return preferences.getString(JK.ExpiryDate, ""); }
    //endregion
}
