/* Stand-in for the User Messaging Platform (see ConsentInformation). */
package com.google.android.ump;

public class FormError {
}
