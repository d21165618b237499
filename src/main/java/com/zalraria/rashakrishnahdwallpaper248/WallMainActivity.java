/*
 * Fetches a JSON feed with Volley and reads the array named by the "category" extra into a list of
 * image items, adding an ad item after every 15 images. The list is shown in a three-column grid
 * where ad items span a full row. Tapping an image removes the ad items, converts the tapped grid
 * position into an index in that ad-free list, and sends both to SetWallpaperActivity as extras.
 * The parser, the span lookup and the tap handler share the wallpapers list, so they all see the
 * same positions.
 */
package com.zalraria.rashakrishnahdwallpaper248;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import data.WallpaperItem;
import databinding.ActivityWallMainBinding;
import res.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallMainActivity extends BaseActivity {

    private ActivityWallMainBinding binding;
    /**
     * The feed address can be overridden through the wallpapers.url system property; otherwise the
     * built-in default is used.
     */
    private final String jsonUrl = System.getProperty("wallpapers.url", "https://raw.githubusercontent.com/example-dev/wallpaper-feed/main/wallpapers.json");
    private WallpaperAdapter adapter;
    List<WallpaperItem> wallpapers = new ArrayList<>();
    Intent setWallpaperIntent;

    void applyStatusBarColor() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
    }

    private void parseWallpapers(String category,JSONObject response) {
        try {
            JSONArray wallpaperArray = response.getJSONArray(category);

            for (int i = 0; i < wallpaperArray.length(); i++) {
                String imageUrl = wallpaperArray.getJSONObject(i).getString("imageUrl");
                WallpaperItem wallpaperItem = new WallpaperItem(imageUrl);
                wallpapers.add(wallpaperItem);
                // For example, 30 images produce 32 items, with ad items at positions 15 and 31.
                if ((i + 1) % 15 == 0) { // Insert ad after every 15 images
                    wallpapers.add(new WallpaperItem(true)); // Add ad item
                }
            }

            // The adapter and layout manager are set only after a successful parse; a missing
            // category key or imageUrl field throws, and then only the toast and log run, leaving
            // the grid empty.
            adapter = new WallpaperAdapter(this, wallpapers, this::openSetWallpaper);

            GridLayoutManager gridLayoutManager = createGridLayoutManager();

            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"Parsing error: " + e.getMessage(),Toast.LENGTH_SHORT).show();
            Log.d("TAG",  "Parsing error: " + e.getMessage());
        }
    }


    private GridLayoutManager createGridLayoutManager(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3); // 3 columns for images

        // Ad items take all 3 spans and so sit on a row of their own, while images take 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                WallpaperItem item = wallpapers.get(position);
                return item.isHeader() ? 3 : 1;
            }
        });

        return gridLayoutManager;
    }

    /**
     * A new request queue is created on each call; the category only chooses which array is read
     * from the single feed.
     */
    void fetchWallpapers(String category) {
        // Create a JSON object request to fetch the data from the URL
        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                Request.Method.GET,
                jsonUrl,
                null,
                response -> parseWallpapers(category, response),
                this::onNetworkError
        );

        // Add the request to the request queue
        Volley.newRequestQueue(this).add(jsonRequest);
    }

    private void onNetworkError(VolleyError error) {
        error.printStackTrace();
        Toast.makeText(WallMainActivity.this, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applyStatusBarColor();

        // Also used as the screen title, and as the array name passed to parseWallpapers.
        String category = getIntent().getStringExtra("category");

        fetchWallpapers(category);

        binding.categoryTitle.setText(category);
    }

    /**
     * Example: with an ad item at 15, tapping grid position 17 counts 16 non-ad items before it,
     * so index 16 is sent. The whole ad-free list is sent as a Gson JSON string in the
     * "wallpapers" extra.
     */
    private void openSetWallpaper(String imageUrl, int position){
        List<WallpaperItem> validWallpapers = new ArrayList<>();
        for (WallpaperItem wallpaper : wallpapers) {
            if (!wallpaper.isHeader()) {  // Skip header items
                validWallpapers.add(wallpaper);
            }
        }
        int adjustedPosition = 0;

        for (int i = 0; i < position; i++) {
            if (!wallpapers.get(i).isHeader()) {
                adjustedPosition++;
            }
        }

        setWallpaperIntent = new Intent(this, SetWallpaperActivity.class);
        setWallpaperIntent.putExtra("position",adjustedPosition);
        setWallpaperIntent.putExtra("wallpapers", new Gson().toJson(validWallpapers));
        startActivity(setWallpaperIntent);
    }


}
