/*
 * Shows the paged store list from /stores, with three drop-down filters for level, category and
 * sort order. onCreate fills each filter list from JSON items. It builds the store list loader
 * from a filters list that starts each key at -1, and gives every DropdownPanel that same list,
 * the loader and the shared mark view. The result code of any screen started from here is passed
 * on to this activity's caller.
 */
package com.galtalin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.util.BitmapDecoder;
import com.alnora.listing.ListPagingLoader;
import com.alnora.network.NameValuePair;
import com.alnora.network.UrlUtils;
import com.alnora.view.DropdownPanel;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.main.StoreSelectorData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends AwtFragmentActivity {

    /**
     * 1000 ms × 1200 = 1,200,000 ms, that is 20 minutes, used as the store list's cache timeout.
     */
    private long refreshIntervalMs = 1000L * 1200L;
    TxApplication app;

    @Override
    public void btnBack(View view) {
        // Finishes directly, without the base class's back handling.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the returned result code to this activity's caller with an empty intent.
        this.setResult(resultCode, new Intent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.store);

        // Without network, the layout is shown but nothing is bound or loaded, and app stays null.
        if (checkNetwork()) {
            // Init selector panels:

            this.app = (TxApplication) this.getApplication();

            try {
                // One registry set serves all three filter lists, each row binding the id,
                // icon_image and title_text keys.
                BinderRegistry[] registries = new BinderRegistry[] {
                    new BinderRegistry(R.id.id, "id", "text"),
                    new BinderRegistry(R.id.icon_image, "icon_image", "img"),
                    new BinderRegistry(R.id.title_text, "title_text", "text")
                };

                TextView selectLevelText = this.findViewById(R.id.select_level_text);
                TextView selectCategoryText = this.findViewById(R.id.select_category_text);
                TextView selectOrderText = this.findViewById(R.id.select_order_text);

                // 1. level list, from 1 to 3
                ListView levelList = this.findViewById(R.id.level_list);
                ListBinder levelBinder = new ListBinder(R.layout.filter_panel_item, registries);

                JSONArray levels = new JSONArray();
                // Builds three items with ids 1, 2 and 3, each with its own icon and level name.
                for (int i = 1; i <= 3; i++) {
                    JSONObject levelJson = new JSONObject();
                    levelJson.put("id", i);

                    Bitmap img;
                    if (i == 1) {
                        img = BitmapDecoder.decodeResource(this, R.drawable.icon_level_1);
                    } else if (i == 2) {
                        img = BitmapDecoder.decodeResource(this, R.drawable.icon_level_2);
                    } else {
                        img = BitmapDecoder.decodeResource(this, R.drawable.icon_level_3);
                    }

                    // The decoded Bitmap is stored directly in the JSON item, and the img registry
                    // binds it to the icon.
                    levelJson.put("icon_image", img);
                    levelJson.put("title_text", StoreSelectorData.getLevelName(this, i));

                    levels.put(levelJson);
                }
                levelBinder.bindList(this, levels, levelList);

                // 2. store category list
                ListView categoryList = this.findViewById(R.id.category_list);
                ListBinder categoryBinder = new ListBinder(R.layout.filter_panel_item, registries);

                JSONArray categoryItems = StoreSelectorData.buildCategoryItems(this);
                categoryBinder.bindList(this, categoryItems, categoryList);

                // order list
                ListView orderList = this.findViewById(R.id.sort_list);
                ListBinder orderBinder = new ListBinder(R.layout.filter_panel_item, registries);

                JSONArray orderItems = StoreSelectorData.buildOrderItems(this);
                orderBinder.bindList(this, orderItems, orderList);

                // Get store list:

                ListView listView = this.findViewById(R.id.store_list);

                StoreItemBinder rowBinder = new StoreItemBinder(this);

                // All three filters start at -1. This same list object is shared by the loader's
                // first query and all three panels.
                List<NameValuePair> filters = new ArrayList<NameValuePair>();
                filters.add(new NameValuePair("level", "-1"));
                filters.add(new NameValuePair("category", "-1"));
                filters.add(new NameValuePair("sort", "-1"));

                // Use the filters
                ListPagingLoader storeList = new ListPagingLoader(UrlUtils.buildQuery(filters, "/stores"), this, listView,
                        new ListBinder(R.layout.store_item, new BinderRegistry[] {
                            new BinderRegistry(R.id.title, "title", "text"),
                            new BinderRegistry(R.id.level_text, "level", "level_text"),
                            new BinderRegistry(R.id.level_image, "level", "level_img"),
                            new BinderRegistry(R.id.cover_image_view, "thumbnail", "url_img"),
                            new BinderRegistry(R.id.new_lesson_mark_view, "published", "new_published"),
                            new BinderRegistry(R.id.price_group, "price", "positive_visible"),
                            new BinderRegistry(R.id.price, "price", "text")
                        }), rowBinder);

                View markView = this.findViewById(R.id.mark_view);

                // Each panel's first argument (level, category, sort) matches a key in filters.
                DropdownPanel levelPanel = new DropdownPanel("level", filters, "/stores",
                        storeList, markView, this.findViewById(R.id.level_group), selectLevelText, levelList,
                        this.findViewById(R.id.arrow_level_flipper));
                levelPanel.bindListeners();

                DropdownPanel categoryPanel = new DropdownPanel("category", filters, "/stores",
                        storeList, markView, this.findViewById(R.id.category_group), selectCategoryText,
                        categoryList, this.findViewById(R.id.arrow_category_flipper));
                categoryPanel.bindListeners();

                DropdownPanel orderPanel = new DropdownPanel("sort", filters, "/stores",
                        storeList, markView, this.findViewById(R.id.order_group), selectOrderText,
                        orderList, this.findViewById(R.id.arrow_order_flipper));
                orderPanel.bindListeners();

                // Default parameters, cache timeout, loading image and listener are all set before
                // load is called.
                storeList.setItems(UrlUtils.defaultParams(this.app));
                storeList.setCacheTimeout(this.refreshIntervalMs);
                storeList.setImageView(this.findViewById(R.id.loading));
                storeList.setListener(new StoreCallback(this));
                storeList.load();
                listView.setOnItemClickListener(new StoreItemClickListener(this, listView));
            } catch (JSONException e) {
                // put on JSONObject throws the checked JSONException. If it does, the exception is
                // only printed and the rest of the setup is skipped.
                e.printStackTrace();
            }
        }
    }
}
