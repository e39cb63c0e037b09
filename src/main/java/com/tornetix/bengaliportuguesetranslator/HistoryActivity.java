/*
 * Lists the user's translation history from DatabaseHelper, with search, a four-way sort spinner,
 * an item counter and a confirmed clear-all action. Every reload, whether from search text,
 * closing the search, a sort choice or clear-all, calls getHistory, binds a new ItemListAdapter
 * and stores it in the static sharedAdapter. It then rewrites the counter. HistoryClearAllListener
 * works on the package-visible items, database and counterText fields directly. Back handling
 * first notifies StartAppAd, and a banner ad is placed in the banner container when the screen is
 * created.
 */
package com.tornetix.bengaliportuguesetranslator;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;

import common.DatabaseHelper;
import common.ItemListAdapter;
import common.SortByAdapter;
import common.SortOption;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

public class HistoryActivity extends AppCompatActivity {

    /**
     * Static so that HistoryClearAllListener can replace it; every reload path assigns the adapter
     * it has just bound.
     */
    static  ItemListAdapter sharedAdapter;
    /**
     * Refilled in place by the search handlers, but replaced outright by the sort, close and
     * clear-all reloads.
     */
    ArrayList items;
    DatabaseHelper database;
    TextView counterText;
    /**
     * Raw list of SortOption entries, indexed directly by spinner position in onItemSelected.
     */
    public ArrayList sortOptions = new ArrayList();
    private CustomSearchView searchView;
    private ImageView historyIcon;
    private TextView emptyText;
    private LinearLayout bannerContainer;

    View.OnClickListener backListener = new HistoryBackListener();
    @Override
    public void onBackPressed() {
        try{
            // Any exception from the ad SDK is printed and swallowed, so the screen still closes
            // below.
            StartAppAd.onBackPressed(this.getApplicationContext());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        ActionBar supportActionBar = getSupportActionBar();
        // Fails fast with NullPointerException when the theme supplies no action bar.
        Objects.requireNonNull(supportActionBar).hide();

        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Relies on bannerContainer having been looked up on the line above.
        loadBanner();

        View backButton = findViewById(R.id.img_back);
        ImageView deleteButton = (ImageView) findViewById(R.id.img_delete);
        backButton.setOnClickListener(backListener);

        database = new DatabaseHelper(this);
        // Initial load uses empty search text and created_date DESC, matching the first sort
        // entry.
        items = database.getHistory("", "created_date", "DESC");
        sharedAdapter=new ItemListAdapter(items, getApplicationContext());
        final ListView listHistory = (ListView) findViewById(R.id.list_history);
        listHistory.setAdapter(sharedAdapter);

        searchView = (CustomSearchView) findViewById(R.id.sv_search);
        historyIcon = (ImageView) findViewById(R.id.img_history);
        emptyText = (TextView) findViewById(R.id.txt_history);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                items.clear();
                items.addAll(database.getHistory(s, "created_date", "DESC"));
                sharedAdapter=new ItemListAdapter(items, getApplicationContext());
                listHistory.setAdapter(sharedAdapter);
                counterText.setText(sharedAdapter.getCount() + " " + getResources().getString(R.string.counter));
                // Returning false leaves SearchView to do its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                items.clear();
                items.addAll(database.getHistory(s, "created_date", "DESC"));
                sharedAdapter=new ItemListAdapter(items, getApplicationContext());
                listHistory.setAdapter(sharedAdapter);
                counterText.setText(sharedAdapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }
        });
        searchView.setOnSearchClickListener(new HistorySearchListener());
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // showAllItems returns false, which lets SearchView clear and collapse itself
                // after the reset.
                return showAllItems(listHistory);
            }
        });

        counterText = (TextView) findViewById(R.id.txt_history_counter);
        // items.size() equals the adapter count here, since the adapter wraps this list.
        counterText.setText(items.size()+" "+getResources().getString(R.string.counter));

        deleteButton.setOnClickListener((v) -> {
            // Only opens the confirmation dialog; deletion happens in HistoryClearAllListener.
            confirmClearAll(listHistory, v);
        });

        Spinner dropdown = (Spinner) findViewById(R.id.spinner_sort_by);
        initSortOptions();
        // Built after initSortOptions so that the spinner lists all four choices.
        SortByAdapter sortByAdapter = new SortByAdapter(this, R.layout.sortby_spinner_item, sortOptions, getResources());
        dropdown.setAdapter(sortByAdapter);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reload with the current search text in the chosen order
                SortOption sortOption = (SortOption) sortOptions.get(i);
                // Combines the current query with the chosen option. For example, query "casa"
                // with position 1 asks for matching rows by created_date ASC.
                items = database.getHistory(searchView.getQuery().toString(), sortOption.getColumn(), sortOption.getOrder());
                sharedAdapter=new ItemListAdapter(items, getApplicationContext());
                listHistory.setAdapter(sharedAdapter);
                counterText.setText(items.size() + " " + getResources().getString(R.string.counter));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Undoes HistorySearchListener by showing the icon and text again, then loads the unfiltered
     * history newest first.
     */
    private boolean showAllItems(ListView listHistory) {
        historyIcon.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        items = database.getHistory("", "created_date", "DESC");
        sharedAdapter=new ItemListAdapter(items, getApplicationContext());
        listHistory.setAdapter(sharedAdapter);
        counterText.setText(sharedAdapter.getCount() + " " + getResources().getString(R.string.counter));
        return false;
    }

    private void confirmClearAll(ListView listHistory, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        // setCancelable(false) prevents dismissal by the back key or an outside tap, leaving only
        // OK or Cancel.
        builder.setMessage(getResources().getString(R.string.clear_all_data))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_button), new HistoryClearAllListener(this, listHistory))
                .setNegativeButton(getResources().getString(R.string.cancel_button), new HistoryCancelListener(this));
        builder.create().show();
    }

    class HistoryBackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Hides the icon and text when the search box is opened; they come back in showAllItems.
     */
    class HistorySearchListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            historyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a StartApp Banner to bannerContainer and attaches a listener whose only non-empty
     * callback is onReceiveAd.
     */
    private void loadBanner() {
        final Banner startAppBanner = new Banner(this);
        bannerContainer.addView(startAppBanner);
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                startAppBanner.loadAd();
            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });
    }

    // Entries of the sort-by spinner: date and name, each descending and ascending
    public void initSortOptions(){
        // Positions follow insertion order: 0 date DESC, 1 date ASC, 2 name ASC, 3 name DESC.
        // Entries are appended, so a second call would duplicate them.
        SortOption sort1 = new SortOption();
        sort1.setTitle(getResources().getString(R.string.date));
        sort1.setColumn("created_date");
        sort1.setOrder("DESC");
        sort1.setIcon("down");
        sortOptions.add(sort1);

        SortOption sort2 = new SortOption();
        sort2.setTitle(getResources().getString(R.string.date));
        sort2.setColumn("created_date");
        sort2.setOrder("ASC");
        sort2.setIcon("up");
        sortOptions.add(sort2);

        SortOption sort3 = new SortOption();
        sort3.setTitle(getResources().getString(R.string.name));
        sort3.setColumn("input_text");
        sort3.setOrder("ASC");
        sort3.setIcon("up");
        sortOptions.add(sort3);

        SortOption sort4 = new SortOption();
        sort4.setTitle(getResources().getString(R.string.name));
        sort4.setColumn("input_text");
        sort4.setOrder("DESC");
        sort4.setIcon("down");
        sortOptions.add(sort4);
    }
}
