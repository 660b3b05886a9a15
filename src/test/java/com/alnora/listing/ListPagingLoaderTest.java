package com.alnora.listing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnora.Loopback;
import com.alnora.PagingListener;
import com.alnora.TestApplication;
import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.network.NameValuePair;
import com.alnora.network.NetworkLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ListPagingLoaderTest {

    private Loopback server;
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = new Loopback();
        NetworkLoader.getInstance().init(List.of(server.url()), List.of(server.url()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String rows(int count) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < count; i++) {
            rows.put(new JSONObject().put("name", "n" + i));
        }
        return rows.toString();
    }

    /** A loader of "/top" with the version param, reporting to events as StoreCallback does. */
    private ListPagingLoader loader(ListView list) {
        ListPagingLoader loader = new ListPagingLoader("/top", activity, list, new ListBinder(android.R.layout.simple_list_item_1,
                new BinderRegistry[] { new BinderRegistry(android.R.id.text1, "name", "text") }), null);
        loader.setItems(new ArrayList<>(List.of(new NameValuePair("v", "1"))));
        loader.setListener(new PagingListener() {
            @Override
            public void onLoadStart() {
                events.add("start");
            }

            @Override
            public void onLoadEnd() {
                events.add("end");
            }

            @Override
            public void onEmpty() {
                events.add("empty");
            }
        });
        return loader;
    }

    @Test
    public void retriesAFailedPageUpToFiveAttempts() throws Exception {
        server.reply = uri -> "[{\"name\":\"Ann\"}]";
        server.failures = 2;
        ListView list = new ListView(activity);
        ImageView loading = new ImageView(activity);
        ListPagingLoader loader = loader(list);
        loader.setImageView(loading);
        loader.load();
        Loopback.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, server.requests.size());
        assertEquals("GET /v/1/ps/20/pn/0/top", server.requests.get(2));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(List.of("start", "end"), events);

        // A reload clears the rows; five failed attempts end it.
        server.failures = 10;
        loader.load();
        Loopback.waitFor(() -> server.requests.size() == 8);
        Thread.sleep(300);
        Loopback.waitFor(() -> true);
        assertEquals(8, server.requests.size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void cachesFilledPagesForTheTimeoutButNotEmptyOnes() throws Exception {
        server.reply = uri -> "[]";
        ListView empty = new ListView(activity);
        ListPagingLoader first = loader(empty);
        first.setCacheTimeout(60000);
        first.load();
        Loopback.waitFor(() -> empty.getAdapter() != null);
        first.load();
        Loopback.waitFor(() -> events.size() == 6);
        assertEquals(2, server.requests.size());
        assertEquals(List.of("start", "end", "empty", "start", "end", "empty"), events);

        server.reply = uri -> {
            try {
                return rows(20);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        ListView list = new ListView(activity);
        ListPagingLoader second = loader(list);
        second.setCacheTimeout(60000);
        second.load();
        Loopback.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, server.requests.size());

        ListView again = new ListView(activity);
        ListPagingLoader third = loader(again);
        third.setCacheTimeout(60000);
        third.load();
        assertEquals(20, again.getAdapter().getCount());
        assertEquals(3, server.requests.size());
    }
}
