/*
 * Shows the user's metal holdings as a list loaded from the portfolio content provider through
 * loader 0, and keeps their market prices current. The first load after creation maps the cursor
 * to items and requests one quote per distinct symbol. Each price response writes the matching
 * metal price into every row with that symbol, then restarts the loader so the list re-queries.
 * Tapping the button or a row opens the create/edit screen. Long-pressing a row remembers its id
 * for a delete popup. Banner and interstitial ads are created only after the ads manager reports
 * it has initialized.
 */
package com.norvelio.silver_and_gold_price_calc.portfolio;

import android.app.LoaderManager;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.silver_and_gold_price_calc.R;
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity;
import com.norvelio.silver_and_gold_price_calc.ads.AdBanner;
import com.norvelio.silver_and_gold_price_calc.ads.AdInterstitial;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import quotes.QuoteFetcher;
import quotes.QuoteListener;

import model.PortfolioItem;
import model.QuoteResponse;

import com.afollestad.materialdialogs.Theme;

import summary.PortfolioSummaryDialog;

import utils.NetworkUtils;

import adapter.PortfolioAdapter;

import refresh.SwipeRefresher;

import adsmanager.AdsManager;

import database.PortfolioContract;
import database.PortfolioMapper;

public class PortfolioActivity extends BaseActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
		           PopupMenu.OnMenuItemClickListener, QuoteListener, SwipeRefresher.Listener
{
	// ── UI ────────────────────────────────────────────────────────────────
	private ListView         listView;
	private PortfolioAdapter adapter;

	/**
	 * Mapped copy of the latest loader result, replaced on every onLoadFinished and null before
	 * the first one; the summary menu and onPriceResponse read it.
	 */
	List<PortfolioItem> items;

	// ── State ─────────────────────────────────────────────────────────────
	private long    selectedId;
	/**
	 * True from onCreate until the first load finishes, so quotes are fetched once per creation;
	 * onPriceResponse restarts the loader, and fetching on every load would loop.
	 */
	private boolean pendingInitialLoad;
	
	private SwipeRefresher swipeRefresher;
	
	/**
	 * Stays null until loadAds runs from the ads manager callback, so every use checks for null
	 * first.
	 */
	private AdInterstitial interstitialAd;
	/**
	 * Registered as a field initializer because result launchers must be registered before the
	 * activity starts; both the add and edit paths share it.
	 */
	private final ActivityResultLauncher<Intent> createItemLauncher =
			registerForActivityResult(
					new ActivityResultContracts.StartActivityForResult(),
					this::onCreateResult);
	
	
	// ── Lifecycle ──────────────────────────────────────────────────────────
	
	private void onCreateResult(ActivityResult result) {
		// Result code and data are ignored, so the ad shows whether the edit was saved or
		// cancelled.
		if (interstitialAd != null) interstitialAd.show(getAdRequest());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portfolio);
		
		pendingInitialLoad = true;
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null)
		{
			setSupportActionBar(toolbar);
			// The built-in title is hidden because the layout's own TextView shows the screen name
			// instead.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			
			
			TextView tvTitle = (TextView) findViewById(R.id.title);
			tvTitle.setText(getString(R.string.label_screen_name_portfolio));
			tvTitle.setTextColor(getResources().getColor(R.color.app_color_white));
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					finish();
				}
			});
		}
		FloatingActionButton btnAddItem = (FloatingActionButton) findViewById(R.id.addItemFab);
		btnAddItem.setOnClickListener(this);
		
		
		// The activity implements SwipeRefresher.Listener and passes itself, so its overrides
		// receive the refresh callbacks.
		swipeRefresher = new SwipeRefresher((SwipeRefreshLayout) findViewById(R.id.swipe_container), this, this);
		
		adapter = new PortfolioAdapter(this);
		listView = (ListView) findViewById(R.id.portfolioListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setEmptyView(findViewById(R.id.empty));
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// This id is later appended to the content URI, so it must be the row id the
				// adapter reports.
				selectedId = id;
				showPopup(view);
				// Returning true consumes the long press, so the row's normal click does not also
				// open the editor.
				return true;
			}
		});
		// Loader id 0 is reused by every restartLoader call in this class.
		getLoaderManager().initLoader(0, null, this);
		
		
		
		// loadAds is handed over as a Kotlin callback, which is why it returns Unit.
		AdsManager.INSTANCE.initialize(this, this::loadAds);
	}
	
	private Unit loadAds()
	{
		new AdBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this).loadInto((FrameLayout) findViewById(R.id.adContainer), getAdRequest());
		interstitialAd = new AdInterstitial(this,this);
		interstitialAd.load(getAdRequest());
		
		// Java satisfies the Unit return type with null here.
		return null;
	}
	
	// ── Menu ───────────────────────────────────────────────────────────────
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_portfolio, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The two checks are independent, and both fall through to super.
		if (item.getItemId() == R.id.action_info)
		{
			new MaterialDialog.Builder(this).title(getString(R.string.label_screen_name_portfolio)).content(getString(R.string.portfolio_info_dialog)).backgroundColor(getResources().getColor(R.color.app_color_black_bg)).theme(Theme.DARK).positiveText(getString(R.string.button_ok)).show();
		}
		if (item.getItemId() == R.id.action_summary)
		{
			// With no loaded items the summary action does nothing.
			if (items != null && items.size() > 0)
			{
				PortfolioSummaryDialog dialog  = new PortfolioSummaryDialog(PortfolioActivity.this, items);
				dialog.show();
			}
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void showSnackbar(String message) {
		Snackbar snackbar = Snackbar.make(this.findViewById(R.id.portfolioMainContainer), message, Snackbar.LENGTH_LONG);
		View group = snackbar.getView();
		group.setBackgroundColor(this.getResources().getColor(R.color.app_color_red));
		snackbar.show();
	}
	/**
	 * Deduplicates symbols before fetching, e.g. items with symbols A, A and B produce two
	 * fetches; HashSet gives no fixed order, so the responses may arrive in any order.
	 */
	public void fetchQuotes(List<PortfolioItem> items)
	{
		// Build list of unique symbols
		if (items != null)
		{
			
			
			String[] symbols = new String[items.size()];
			for (int x = 0; x < items.size(); x++)
			{
				symbols[x] = items.get(x).getSymbol();
			}
			HashSet<String> hs = new HashSet<>(Arrays.asList(symbols));
			String[] uniqueSymbols = hs.toArray(new String[0]);
			
			// Fetch prices for each unique symbol using the QuoteFetcher helper
			if (NetworkUtils.isConnected(PortfolioActivity.this))
			{
				for (String quoteSymbol : uniqueSymbols)
				{
					// Build a QuoteFetcher for each symbol and start fetching.
					new QuoteFetcher(this).fetch(quoteSymbol);
				}
			}
			else
			{
				showSnackbar(getString(R.string.msg_no_connection));
			}
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Any error stops the refresh spinner after 500 ms; network errors get a specific message.
		swipeRefresher.stopRefreshingDelayed(500);
		if (error instanceof NetworkError)
		{
			NetworkUtils.showMessage(getResources().getString(R.string.msg_connection_error), this);
			
		}
		else
		{
			NetworkUtils.showMessage(getResources().getString(R.string.msg_unknown_error), this);
		}
	}
	
	@Override
	public void onPriceResponse(QuoteResponse response)
	{
		// One ContentValues is reused for every match, so each put overwrites the same key before
		// that row's update.
		ContentValues values = new ContentValues();
		for (int i = 0; i < items.size(); i++)
		{
			// Symbols match case-insensitively, so one response can update several rows.
			if (items.get(i).getSymbol().equalsIgnoreCase(response.getSymbol()))
			{
				// Metal type picks the price field, e.g. type 1 stores the silver price from the
				// response.
				switch (items.get(i).getMetalType())
				{
					case 0:
						values.put("market_price_ozt", Double.valueOf(response.getGoldPrice()));
						break;
					case 1:
						values.put("market_price_ozt", Double.valueOf(response.getSilverPrice()));
						break;
					case 2:
						values.put("market_price_ozt", Double.valueOf(response.getPlatinumPrice()));
						break;
					case 3:
						values.put("market_price_ozt", Double.valueOf(response.getPalladiumPrice()));
						break;
				}
				// Row URI is the base URI plus the item id, e.g. id 7 gives the base path followed
				// by /7.
				Uri updatedUri = Uri.withAppendedPath(PortfolioContract.URI, String.valueOf(items.get(i).getId()));
				getContentResolver().update(updatedUri, values, null, null);
			}
		}
		// Re-queries so the list shows new prices; pendingInitialLoad is already false, so this
		// does not trigger another fetch.
		getLoaderManager().restartLoader(0, null, this);
		swipeRefresher.stopRefreshingDelayed(500);
	}
	
	@Override
	public void hideRefreshing()
	{
		swipeRefresher.setRefreshing(false);
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.addItemFab) {
			// New items can only be added while connected.
			if (NetworkUtils.isConnected(this))
			{
				Intent intent = new Intent(PortfolioActivity.this, PortfolioCreateEditItemActivity.class);
				createItemLauncher.launch(intent);
			}
			else
			{
				showSnackbar(getString(R.string.msg_no_connection));
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(this, PortfolioCreateEditItemActivity.class);
		// The row id travels under the "edit" key; the add path sends no extra.
		intent.putExtra("edit", id);
		createItemLauncher.launch(intent);
	}
	
	
	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		CursorLoader loader = new CursorLoader(this);
		loader.setUri(PortfolioContract.URI);
		// Newest entries first by the date column.
		loader.setSortOrder("date DESC");
		return loader;
	}
	
	@Override
	public void onLoadFinished(Loader loader, Cursor data)
	{
		adapter.swapCursor(data);
		// The mapped list is built from the same cursor the adapter just received.
		List<PortfolioItem> items = new PortfolioMapper(this).fromCursor(data);
		this.items = items;
		if (pendingInitialLoad)
		{
			fetchQuotes(items);
			pendingInitialLoad = false;
		}
		// Every completed load also stops the spinner, here after 2000 ms.
		swipeRefresher.stopRefreshingDelayed(2000);
	}
	
	
	@Override
	public void onLoaderReset(Loader loader)
	{
		// Drops the adapter's cursor when the loader's data is no longer valid.
		adapter.swapCursor(null);
	}
	
	
	/**
	 Show popup menu for quick delete
	 
	 @param view
	 clicked item view
	 */
	public void showPopup(View view)
	{
		// The popup is anchored to the long-pressed row's view.
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_popup_portfolio_list, popup.getMenu());
		popup.setOnMenuItemClickListener(this);
		popup.show();
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		if (item.getItemId() == R.id.item_delete)
		{
			Uri uri = Uri.withAppendedPath(PortfolioContract.URI, String.valueOf(selectedId));
			// The selection repeats the id from the URI, e.g. selectedId 7 gives "_id = 7".
			String selection = "_id = " + uri.getLastPathSegment();
			getContentResolver().delete(uri, selection, null);
		}
		// Every popup item counts as handled, including ones other than delete.
		return true;
	}
	
	@Override
	public void reloadData()
	{
		// restartLoader runs the query again even though loader 0 already exists.
		getLoaderManager().restartLoader(0, null, this);
	}
}
