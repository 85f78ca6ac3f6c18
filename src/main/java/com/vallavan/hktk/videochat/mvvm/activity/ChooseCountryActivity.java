/*
 * Lets the user pick a country from a list built from the platform's available locales, and
 * returns the choice to the caller. The list is filled once, and the same list instance goes to
 * both the SelectionProvider and the CountryAdapter. The bubble scroller and the RecyclerView are
 * kept in step both ways: scroller events scroll the list, and list scrolls move the bubble. The
 * shared ignoreScroll flag stops the list from immediately echoing a scroller-driven scroll back
 * to the scroller. A tapped row is returned as a result with code and name extras, and then the
 * activity finishes.
 */
package com.vallavan.hktk.videochat.mvvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cdflynn.android.library.scroller.BubbleScroller;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.CountryBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivityExt;
import unnamed.BaseActivity;
import unnamed.CountryAdapter;
import unnamed.DeviceIdHelper;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnItemClickListener;
import cdflynn.android.library.scroller.ScrollerListener;
import unnamed.SelectionProvider;

public final class ChooseCountryActivity extends BaseActivity {
   public BubbleScroller scroller;
   public RecyclerView recycler;
   /**
    * Maps between scroller sections and list positions. The scroller listener and the list scroll
    * listener both use it.
    */
   public SelectionProvider scrollerAdapter;
   public CountryAdapter contactAdapter;
   public LinearLayoutManager layoutManager;
   // Skips the next scroll callback after the list was scrolled from the bubble scroller.
   public boolean ignoreScroll = true;
   /**
    * Also read by position in the item click handler. Positions line up because the adapter is
    * built on this same instance.
    */
   public final List<CountryBean> countries = new ArrayList<>();
   /**
    * Country codes already seen, used to drop duplicates in loadCountries.
    */
   public final Set<String> countryCodes = new HashSet<>();
   /**
    * Both callbacks convert a section index to a list position, smooth-scroll the list, and set
    * ignoreScroll. Only the first onScrolled after that is skipped. Later scroll callbacks during
    * the smooth scroll still update the bubble.
    */
   public final ScrollerListener scrollerListener = new ScrollerListener() {
      @Override
      public void onSectionSelected(int index) {
         RecyclerView recyclerView = ChooseCountryActivity.this.recycler;
         RecyclerView target = recyclerView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            target = null;
         }

         SelectionProvider provider = ChooseCountryActivity.this.scrollerAdapter;
         SelectionProvider adapter = provider;
         if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContactScrollerAdapter");
            adapter = null;
         }

         target.smoothScrollToPosition(adapter.getPositionForSection(index));
         ChooseCountryActivity.this.ignoreScroll = true;
      }

      @Override
      public void onScrollerScrolled(float scrollY, int index) {
         RecyclerView recyclerView = ChooseCountryActivity.this.recycler;
         RecyclerView target = recyclerView;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            target = null;
         }

         SelectionProvider provider = ChooseCountryActivity.this.scrollerAdapter;
         SelectionProvider adapter = provider;
         if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContactScrollerAdapter");
            adapter = null;
         }

         target.smoothScrollToPosition(adapter.getPositionForSection(index));
         ChooseCountryActivity.this.ignoreScroll = true;
      }
   };

   /**
    * Clears both collections first, so calling it again does not duplicate entries.
    */
   public final void loadCountries() {
      this.countryCodes.clear();
      this.countries.clear();
      // No sorting is done here, so the list keeps the order in which getAvailableLocales returns
      // locales.
      Locale[] locales = Locale.getAvailableLocales();
      Intrinsics.checkNotNullExpressionValue(locales, "locales");

      for (int i = 0; i < locales.length; ++i) {
         Locale locale = locales[i];
         if (locale != null) {
            String countryCode = locale.getCountry();
            String country = locale.getDisplayCountry(Locale.ENGLISH);
            Set<String> codes = this.countryCodes;
            Intrinsics.checkNotNullExpressionValue(countryCode, "countryCode");
            // add returns false for a code already present. For example, en_US and es_US both
            // yield "US", and only the first one adds a row, with its English display name.
            boolean added = codes.add(countryCode);
            // Language-only locales such as "en" have an empty country code and are skipped. Their
            // empty code still goes into the set, because add runs before this check.
            if (!Intrinsics.areEqual("", country) && added && !Intrinsics.areEqual(countryCode, "")) {
               CountryBean countryBean = new CountryBean();
               countryBean.setCountryName(country);
               countryBean.setCountryCode(countryCode);
               this.countries.add(countryBean);
            }
         }
      }

   }

   @Override
   public void initViews(Bundle savedInstanceState) {
      // Must run before the adapters are created below, because they are built on the countries
      // list.
      this.loadCountries();
      View view = this.findViewById(R.id.bubble_scroller);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.bubble_scroller)");
      this.scroller = (BubbleScroller)view;
      view = this.findViewById(R.id.recycler);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recycler)");
      this.recycler = (RecyclerView)view;
      String title = this.getString(R.string.activity_choose_country_title);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.activity_choose_country_title)");
      this.setTitle((CharSequence)title);
      ActivityExt.initStatusBar(this);
      ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.colorPrimaryDark).init();
      this.scrollerAdapter = new SelectionProvider(this.countries);
      // The adapter also gets the section provider, so rows can be related to their sections.
      this.contactAdapter = new CountryAdapter(this, this.countries, this.scrollerAdapter);
      this.layoutManager = new LinearLayoutManager(this);
      BubbleScroller bubbleScroller = this.scroller;
      if (bubbleScroller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scroller");
         bubbleScroller = null;
      }

      SelectionProvider sectionAdapter = this.scrollerAdapter;
      if (sectionAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContactScrollerAdapter");
         sectionAdapter = null;
      }

      bubbleScroller.setSectionScrollAdapter(sectionAdapter);
      bubbleScroller = this.scroller;
      if (bubbleScroller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scroller");
         bubbleScroller = null;
      }

      bubbleScroller.setScrollerListener(this.scrollerListener);
      bubbleScroller = this.scroller;
      if (bubbleScroller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scroller");
         bubbleScroller = null;
      }

      // The bubble scroller follows the device's right-to-left setting as reported by
      // DeviceIdHelper.
      bubbleScroller.setRtl(DeviceIdHelper.isRtl());
      RecyclerView recyclerView = this.recycler;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
         recyclerView = null;
      }

      LinearLayoutManager manager = this.layoutManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
         manager = null;
      }

      recyclerView.setLayoutManager(manager);
      recyclerView = this.recycler;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
         recyclerView = null;
      }

      CountryAdapter adapter = this.contactAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContactAdapter");
         adapter = null;
      }

      recyclerView.setAdapter(adapter);
      bubbleScroller = this.scroller;
      if (bubbleScroller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scroller");
         bubbleScroller = null;
      }

      // Starts the bubble at the first section to match the list's initial position.
      bubbleScroller.scrollToPosition(0);
      recyclerView = this.recycler;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
         recyclerView = null;
      }

      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Consumes the single skip requested by the scroller listener and resets it, so later
            // user scrolls sync again.
            if (ChooseCountryActivity.this.ignoreScroll) {
               ChooseCountryActivity.this.ignoreScroll = false;
            } else {
               LinearLayoutManager layoutManager = ChooseCountryActivity.this.layoutManager;
               LinearLayoutManager manager = layoutManager;
               if (layoutManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
                  manager = null;
               }

               // This returns RecyclerView.NO_POSITION (-1) when no row is completely visible, and
               // the value is passed on unchanged.
               int pos = manager.findFirstCompletelyVisibleItemPosition();
               BubbleScroller bubbleScroller = ChooseCountryActivity.this.scroller;
               BubbleScroller target = bubbleScroller;
               if (bubbleScroller == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("scroller");
                  target = null;
               }

               SelectionProvider selectionProvider = ChooseCountryActivity.this.scrollerAdapter;
               SelectionProvider provider = selectionProvider;
               if (selectionProvider == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mContactScrollerAdapter");
                  provider = null;
               }

               // Moves the bubble to the section that holds the top fully visible row.
               target.scrollToPosition(provider.getSectionForPosition(pos));
            }
         }
      });
      // Must follow the adapter setup above, because it reads contactAdapter.
      this.setupItemClickListener(savedInstanceState);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_choose_country;
   }

   public final void setupItemClickListener(Bundle savedInstanceState) {
      CountryAdapter current = this.contactAdapter;
      CountryAdapter adapter = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContactAdapter");
         adapter = null;
      }

      adapter.setListener(new OnItemClickListener() {
         @Override
         public void onItemClick(View view, int adapterPosition) {
            // The adapter position indexes the countries list directly.
            CountryBean country = (CountryBean)ChooseCountryActivity.this.countries.get(adapterPosition);
            Intent t = new Intent();
            t.putExtra("country_code", country.getCountryCode());
            t.putExtra("country_name", country.getCountryName());
            // -1 is Activity.RESULT_OK. The caller receives the code and the English name under
            // "country_code" and "country_name".
            ChooseCountryActivity.this.setResult(-1, t);
            ChooseCountryActivity.this.finish();
         }
      });
   }
}
