/*
 * Reuses the reset-password screen; the instance initializer runs after the superclass constructor
 * and before onCreate, swapping in the register endpoint and success message.
 */
package com.lorrolia.health360;

import Constant.APIs;

/**
 * The reset-password form, posted to the register endpoint: it links a username and password to
 * the member whose card data match.
 */
public class RegisterActivity extends ResetPasswordActivity {
    {
        url = APIs.Register;
        successMessage = R.string.registered;
    }
}
