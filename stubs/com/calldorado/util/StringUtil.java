/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

public final class StringUtil {

    private StringUtil() {
    }

    /** The text with the model's placeholder replaced by a link to the model's url. */
    public static CharSequence linkify(Context context, String text, LinkifyModel model) {
        int at = text.indexOf(model.placeholder);
        if (at < 0) {
            return text;
        }
        String shown = model.linkText != null ? model.linkText : model.url;
        SpannableStringBuilder linked = new SpannableStringBuilder(text)
                .replace(at, at + model.placeholder.length(), shown);
        linked.setSpan(new URLSpan(model.url), at, at + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linked;
    }
}
