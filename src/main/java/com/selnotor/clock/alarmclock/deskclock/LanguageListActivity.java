/*
 * Shows the language names from the language_names array as a list and keeps in `selected` the row
 * the user has marked. When the screen opens, the row whose code matches the stored "local" value
 * is already marked. names and codes are parallel arrays read once in onCreate, and the same index
 * picks a row's name and its code. A row tap only moves `selected` and redraws the list. Nothing
 * is saved until confirmLanguage runs. The native ad is requested once per creation and goes into
 * whichever container matches the network that supplied it.
 */
package com.selnotor.clock.alarmclock.deskclock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selnotor.clock.alarmclock.R;
import com.selnotor.clock.alarmclock.databinding.LanguageListItemBinding;
import com.selnotor.clock.alarmclock.databinding.LangugeListBinding;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.NativeUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.SecurePreferences;

import java.util.Arrays;

/**
 * Language choice. A row tap marks the language; the done image stores it as "selected_local"
 * (its name) and "local" (its code), applies it and, when opened from the splash, goes on to
 * DeskClock. The back image and back leave. A native ad shows below the list when one loads.
 */
public class LanguageListActivity extends AppCompatActivity {

    public LangugeListBinding binding;
    public String[] names;
    public String[] codes;
    /** Index of the marked row, -1 while none is. */
    public int selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LangugeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();

        names = getResources().getStringArray(R.array.language_names);
        codes = getResources().getStringArray(R.array.language_codes);
        // indexOf returns -1 when no code is stored or the stored code is not in the array, so the
        // list opens with no row marked. For example, if codes[1] is "es" and "es" is stored,
        // selected starts at 1.
        selected = Arrays.asList(codes).indexOf(SecurePreferences.getString(this, "local"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads names and selected straight from this activity, so both must be set
        // before it is attached.
        binding.recyclerView.setAdapter(new LanguageAdapter());
        binding.firstImage.setOnClickListener(v -> finish());
        binding.secondImage.setOnClickListener(v -> confirmLanguage());

        // A non-null fbAd goes into adLayout; otherwise admobAd goes into frameLayout. The chosen
        // container is cleared first, so a repeated callback replaces the ad rather than stacking
        // a second one.
        NativeUtils.getInstance().showNativeAd(this, new NativeUtils.NativeAdFailedListener() {
            @Override
            public void onAdReady(NativeAd admobAd, com.facebook.ads.NativeAd fbAd) {
                if (fbAd != null) {
                    binding.adLayout.removeAllViews();
                    binding.adLayout.setVisibility(View.VISIBLE);
                    NativeUtils.renderFacebookAd(LanguageListActivity.this, fbAd, binding.adLayout);
                } else {
                    binding.frameLayout.removeAllViews();
                    binding.frameLayout.setVisibility(View.VISIBLE);
                    NativeUtils.renderAdmobAd(LanguageListActivity.this, admobAd, binding.frameLayout);
                }
            }

            @Override
            public void onNoAd() {
                // Both ad containers start hidden and stay so.
            }
        }, true);
    }

    public void confirmLanguage() {
        // Guards the done image while no row is marked, since names[-1] would throw.
        if (selected < 0) {
            return;
        }
        // The name and the code are taken from the same index, so the two stored values always
        // describe one language.
        SecurePreferences.putString(this, "selected_local", names[selected]);
        SecurePreferences.putString(this, "local", codes[selected]);
        // The language is applied before DeskClock is started, so the default locale and the
        // application's resources already carry it when that screen opens.
        Utils.applyLocale(this, codes[selected]);
        // Only the splash path goes on to the main screen. From anywhere else, finishing returns
        // to the screen that opened this one.
        if (getIntent().getBooleanExtra("isFromSplash", false)) {
            startActivity(new Intent(this, DeskClock.class));
        }
        finish();
    }

    class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final LanguageListItemBinding item;

            Holder(LanguageListItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LanguageListItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.item.label.setText(names[position]);
            holder.item.secondImage.setVisibility(position == selected ? View.VISIBLE : View.GONE);
            holder.item.itemLayout.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind time, because the
                // holder may have been rebound to another row by then. notifyDataSetChanged
                // rebinds every row, so the old check image hides and the new one shows.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return names.length;
        }
    }
}
