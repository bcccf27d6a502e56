package com.dalbenia.k12admissions.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input checks used by the add-review dialogs.
 */
public class Utils {

    /**
     * True for a well-formed e-mail address; null or empty gives false.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True for 10 to 13 digits with an optional leading +, e.g. "9876543210" or "+919876543210".
     * Spaces, dashes and brackets are refused.
     */
    public static boolean isValidPhoneNum(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{10,13}");
    }
}
