/*
 * A Fragment despite its name. newInstance packs the url and title into the arguments bundle, and
 * onCreateView reads them back to fill the title view and load the web view. It must be created
 * through newInstance, since requireArguments throws when no arguments were set.
 */
package com.selnotor.clock.alarmclock.deskclock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnotor.clock.alarmclock.R;

/**
 * Shows one policy page: its title and the page loaded from its url.
 */
public class PolicyInfoActivity extends Fragment {

    public static PolicyInfoActivity newInstance(String url, String title) {
        PolicyInfoActivity fragment = new PolicyInfoActivity();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        // Values kept as arguments survive the system recreating the fragment, which values kept
        // in fields would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.policy_info, container, false);
        ((TextView) view.findViewById(R.id.policy_title)).setText(requireArguments().getString("title"));
        ((WebView) view.findViewById(R.id.policy_web)).loadUrl(requireArguments().getString("url"));
        return view;
    }
}
