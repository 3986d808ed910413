/*
 * Loads one punch card from the server and then builds a two-tab pager. onCreate resets the static
 * punchDetailModel, checks connectivity and either enqueues the request or builds the tabs at
 * once. The callback stores the card and builds the tabs on both success and failure, so showTabs
 * runs once per create on every path. When the load fails or the response has no body, the tabs
 * appear with punchDetailModel still null.
 */
package co.callalin.fourpoint0baber.new_punch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.callalin.fourpoint0baber.CommonUtilities;
import co.callalin.fourpoint0baber.ConnectionDetector;
import co.callalin.fourpoint0baber.R;
import co.callalin.fourpoint0baber.RetrofitHelper;
import co.callalin.fourpoint0baber.model.PunchDetailModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The punch card whose id comes in the extra "Id": loads it into punchDetailModel, then shows the
 * Information and Rewards tabs. Without a connection the tabs show at once, with no card.
 */
public class NewPunchActivity extends AppCompatActivity {
    public static PunchDetailModel punchDetailModel;
    private static final String[] TABS = {"Information", "Rewards"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_punch);
        // Cleared first so a card from an earlier visit never shows under this id.
        punchDetailModel = null;

        if (new ConnectionDetector(this).isConnectingToInternet()) {
            ArrayList<String> parsingArray = new CommonUtilities().getParsingArray(this);
            // The coordinates go as empty strings and "punchdetail" selects the operation on the
            // shared endpoint.
            RetrofitHelper.getInstance().getPunchDetail(punchCallback, CommonUtilities.outletId,
                    parsingArray.get(1), parsingArray.get(2), getIntent().getStringExtra("Id"), "", "", "punchdetail");
        } else {
            showTabs();
        }
    }

    Callback<PunchDetailModel> punchCallback = new Callback<PunchDetailModel>() {
        @Override
        public void onResponse(@NonNull Call<PunchDetailModel> call, @NonNull Response<PunchDetailModel> response) {
            // Retrofit gives a null body for an unsuccessful HTTP status, so an error reply also
            // leaves the card null.
            punchDetailModel = response.body();
            showTabs();
        }

        @Override
        public void onFailure(@NonNull Call<PunchDetailModel> call, @NonNull Throwable t) {
            showTabs();
        }
    };

    private void showTabs() {
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Only position 0 is Information; every other position, including any added to
                // TABS, gets Rewards.
                return position == 0 ? new Information() : new Rewards();
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
