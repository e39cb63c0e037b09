/*
 * Shows the user's saved favorites from DatabaseHelper in a ListView, with a live search box, a
 * four-way sort spinner, an item counter and a clear-all button that asks for confirmation first.
 * Search text changes and submits, closing the search, picking a sort option and confirming
 * clear-all each fetch a list through getFavorites. Each of them binds a new ItemListAdapter,
 * stores it in the static sharedAdapter and rewrites the counter text. The items, database and
 * counterText fields are package-visible because FavoriteClearAllListener reads and updates them
 * directly. A StartApp banner is added to the banner container while the screen is being created.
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

import common.DatabaseHelper;
import common.ItemListAdapter;
import common.SortByAdapter;
import common.SortOption;

import customclass.CustomSearchView;

import java.util.ArrayList;
import java.util.Objects;

public class FavoriteActivity extends AppCompatActivity {

    /**
     * Static so that FavoriteClearAllListener can swap in a new adapter; each reload path replaces
     * it with the adapter it has just bound to the list.
     */
    static  ItemListAdapter sharedAdapter;
    /**
     * Search handlers clear and refill this list in place, while the sort, close and clear-all
     * paths replace it with the list returned by the database.
     */
    ArrayList items;
    DatabaseHelper database;
    TextView counterText;
    /**
     * Raw list of SortOption entries filled by initSortOptions; a spinner position is used
     * directly as an index into it.
     */
    public ArrayList sortOptions = new ArrayList();
    private CustomSearchView searchView;
    private ImageView favoriteIcon;
    private TextView emptyText;
    private LinearLayout bannerContainer;

    View.OnClickListener backListener = new FavoriteBackListener();
    /**
     * Back-arrow clicks also land here through FavoriteBackListener, so both routes call finish
     * before the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException if the theme provides no action bar, instead of failing
        // later on hide.
        Objects.requireNonNull(supportActionBar).hide();

        bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Must come after bannerContainer is assigned, because loadBanner adds its view to that
        // container.
        loadBanner();

        View backButton = findViewById(R.id.img_back);
        ImageView deleteButton = (ImageView) findViewById(R.id.img_delete);
        backButton.setOnClickListener(backListener);

        database = new DatabaseHelper(this);
        // The first load uses empty search text and created_date DESC, which is the same order as
        // spinner position 0.
        items = database.getFavorites("", "created_date", "DESC");
        sharedAdapter=new ItemListAdapter(items, getApplicationContext());
        final ListView listFavorite = (ListView) findViewById(R.id.list_favorite);
        listFavorite.setAdapter(sharedAdapter);

        searchView = (CustomSearchView) findViewById(R.id.sv_search_favorite);
        favoriteIcon = (ImageView) findViewById(R.id.img_favorite);
        emptyText = (TextView) findViewById(R.id.txt_favorite);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                items.clear();
                items.addAll(database.getFavorites(s, "created_date", "DESC"));
                sharedAdapter=new ItemListAdapter(items, getApplicationContext());
                listFavorite.setAdapter(sharedAdapter);
                counterText.setText(sharedAdapter.getCount() + " " + getResources().getString(R.string.counter));
                // Returning false leaves SearchView free to perform its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                items.clear();
                items.addAll(database.getFavorites(s, "created_date", "DESC"));
                sharedAdapter=new ItemListAdapter(items, getApplicationContext());
                listFavorite.setAdapter(sharedAdapter);
                counterText.setText(sharedAdapter.getCount() + " " + getResources().getString(R.string.counter));
                return false;
            }
        });
        searchView.setOnSearchClickListener(new FavoriteSearchListener());
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // showAllItems returns false, so SearchView still clears its text and collapses
                // after the list is reset.
                return showAllItems(listFavorite);
            }
        });

        counterText = (TextView) findViewById(R.id.txt_favorite_counter);
        // Uses items.size() because the adapter was built from this same list just above.
        counterText.setText(items.size()+" "+getResources().getString(R.string.counter));

        deleteButton.setOnClickListener((v) -> {
            // The click only opens the dialog; nothing is deleted unless the user presses OK.
            confirmClearAll(listFavorite, v);
        });

        Spinner dropdown = (Spinner) findViewById(R.id.spinner_sort_by);
        initSortOptions();
        // initSortOptions must run first so that the adapter receives all four entries.
        SortByAdapter sortByAdapter = new SortByAdapter(this, R.layout.sortby_spinner_item, sortOptions, getResources());
        dropdown.setAdapter(sortByAdapter);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reload with the current search text in the chosen order
                SortOption sortOption = (SortOption) sortOptions.get(i);
                // Keeps any active filter. For example, query "ola" with position 2 asks for
                // matching rows ordered by input_text ASC.
                items = database.getFavorites(searchView.getQuery().toString(), sortOption.getColumn(), sortOption.getOrder());
                sharedAdapter=new ItemListAdapter(items, getApplicationContext());
                listFavorite.setAdapter(sharedAdapter);
                counterText.setText(items.size() + " " + getResources().getString(R.string.counter));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows again the icon and text that FavoriteSearchListener hides, then reloads the unfiltered
     * list newest first.
     */
    private boolean showAllItems(ListView listFavorite) {
        favoriteIcon.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        items = database.getFavorites("", "created_date", "DESC");
        sharedAdapter=new ItemListAdapter(items, getApplicationContext());
        listFavorite.setAdapter(sharedAdapter);
        counterText.setText(sharedAdapter.getCount() + " " + getResources().getString(R.string.counter));
        return false;
    }

    private void confirmClearAll(ListView listFavorite, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        // With setCancelable(false), the back key or a tap outside will not dismiss the dialog, so
        // the user has to choose OK or Cancel.
        builder.setMessage(getResources().getString(R.string.clear_all_data))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok_button), new FavoriteClearAllListener(this, listFavorite))
                .setNegativeButton(getResources().getString(R.string.cancel_button), new FavoriteCancelListener(this));
        builder.create().show();
    }

    class FavoriteBackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Hides the icon and text while search is opened; showAllItems makes them visible again on
     * close.
     */
    class FavoriteSearchListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            favoriteIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a StartApp Banner, attaches it to bannerContainer and registers a listener whose
     * only active callback is onReceiveAd.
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
        // Entry order defines spinner positions: 0 date DESC, 1 date ASC, 2 name ASC, 3 name DESC.
        // Each call appends, so calling this twice would duplicate entries.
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
