/* Stand-in for the caller-ID SDK (see Calldorado): a placeholder to turn into a link. */
package com.calldorado.util;

public class LinkifyModel {

    public final String placeholder;
    public final String url;
    /** Shown in place of the placeholder; the url itself when null. */
    public final String linkText;

    public LinkifyModel(String placeholder, String url, String linkText) {
        this.placeholder = placeholder;
        this.url = url;
        this.linkText = linkText;
    }
}
