/*
 * Shows a list of news items in a stored language and opens a tapped item's link through an
 * ACTION_VIEW intent. The activity is itself the listener for list taps, swipe-to-refresh
 * callbacks and NewsLoader results. Each load, whether at start, from a language menu item or from
 * a refresh, creates a new NewsLoader. Its result arrives in onNewsLoaded, which fills the list,
 * or in onNewsError, which shows a message. Either way the refresh indicator is then hidden. A
 * banner ad is requested only when AdsInitializer calls back.
 */
package com.norvelio.silver_and_gold_price_calc.news;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.silver_and_gold_price_calc.R;
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity;
import com.norvelio.silver_and_gold_price_calc.ads.AdBanner;

import advertising.AdsInitializer;

import feed.LinkResolver;
import feed.NewsAdapter;

import java.util.List;

import kotlin.Unit;

import app.news.NewsItem;

import prefs.AppPreferences;

import refresh.SwipeRefreshHelper;

import utils.AppUtils;

public class NewsActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        SwipeRefreshHelper.Callback,
        NewsLoader.Listener {

    private ListView newsListView;
    private SwipeRefreshHelper newsRefresher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        newsListView = (ListView) findViewById(R.id.newsListView);
        // The empty view shows while the list has no adapter or an empty one, for example before
        // the first load returns.
        newsListView.setEmptyView(findViewById(R.id.empty));
        newsListView.setOnItemClickListener(this);

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.newsSwipeLayout);
        // This activity implements SwipeRefreshHelper.Callback, so the helper can call
        // onRefreshRequested and onRefreshDone on it.
        newsRefresher = new SwipeRefreshHelper(swipeRefreshLayout, this, this);

        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.title);
        setSupportActionBar(mToolbar);
        // If no action bar was set, the title and navigation setup below is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    setResult(RESULT_CANCELED);
                }
            });
            mToolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_translate_black_24dp));
            title.setText(getResources().getString(R.string.label_screen_name_news));
        }


        NewsLoader newsLoader = new NewsLoader(this, this);
        // The language number comes from AppPreferences, so the value last stored by
        // onOptionsItemSelected is reused here and in onRefreshRequested.
        newsLoader.load(AppPreferences.INSTANCE.getNewsLanguage());

        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // The method reference is a callback; the banner is requested only when AdsInitializer
        // invokes it.
        AdsInitializer.INSTANCE.initialize(this, this::showBannerAd);
    }

    /**
     * Declared to return kotlin.Unit so it can be passed as the callback to AdsInitializer in
     * onCreate; it returns null.
     */
    private Unit showBannerAd() {
        AdBanner adBanner = new AdBanner(this, "ca-app-pub-0000000000000000/0000000000", this);
        adBanner.load((FrameLayout) findViewById(R.id.adContainer), getBannerConfig());

        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_activity, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This activity is the click listener, so the source is checked and only taps on the news
        // list are handled.
        if (parent.getId() == newsListView.getId()) {
            // The cast requires every item the NewsAdapter holds to be a NewsItem.
            NewsItem news = (NewsItem) parent.getItemAtPosition(position);

            // The raw link goes through LinkResolver before it is parsed into the intent's data
            // URI.
            String url = LinkResolver.resolve(news.getLink());
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each language item starts a new load and stores the same number, 0, 1 or 2, as the
        // preference. The ids differ, so at most one of these three ifs runs.
        if (item.getItemId() == R.id.action_news_lang_en) {
            NewsLoader newsLoader = new NewsLoader(this, this);
            newsLoader.load(0);
            AppPreferences.INSTANCE.setNewsLanguage(0);
        }

        if (item.getItemId() == R.id.action_news_lang_de) {
            NewsLoader newsLoader = new NewsLoader(this, this);
            newsLoader.load(1);
            AppPreferences.INSTANCE.setNewsLanguage(1);
        }

        if (item.getItemId() == R.id.action_news_lang_ru) {
            NewsLoader newsLoader = new NewsLoader(this, this);
            newsLoader.load(2);
            AppPreferences.INSTANCE.setNewsLanguage(2);
        }

        // super is called even for the handled language items, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNewsLoaded(List newsList) {

        // Every load builds a new adapter that replaces the old one, so the list shows only the
        // latest result.
        NewsAdapter adapter = new NewsAdapter(this, newsList);
        newsListView.setAdapter(adapter);
        newsRefresher.hideDelayed(500);

    }

    @Override
    public void onNewsError(VolleyError error) {
        // NetworkError gets the connection message; any other VolleyError subtype, such as a
        // server or parse error, gets the generic one.
        if (error instanceof NetworkError)
            AppUtils.showMessage(getResources().getString(R.string.msg_connection_error), this);
        else
            AppUtils.showMessage(getResources().getString(R.string.msg_unknown_error), this);
        // The indicator is hidden after 1200 on error, against 500 on success and 1000 when
        // offline.
        newsRefresher.hideDelayed(1200);

    }

    @Override
    public void onRefreshRequested() {
        // Connectivity is checked first; when offline, no request is made and the indicator is
        // hidden after 1000.
        if (AppUtils.isOnline(this)) {
            NewsLoader newsLoader = new NewsLoader(this, this);
            newsLoader.load(AppPreferences.INSTANCE.getNewsLanguage());
        } else {
            Toast.makeText(this, getString(R.string.msg_no_connection), Toast.LENGTH_LONG).show();
            newsRefresher.hideDelayed(1000);
        }
    }

    @Override
    public void onRefreshDone() {
        // Stops the refresh indicator at once, without the delay that hideDelayed applies.
        newsRefresher.setRefreshing(false);
    }

}
