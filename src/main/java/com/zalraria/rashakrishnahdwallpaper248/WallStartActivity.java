package com.zalraria.rashakrishnahdwallpaper248;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import res.R;

/**
 * Start screen: lists the categories and opens the grid of the one tapped.
 */
public class WallStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_start);

        String[] categories = getResources().getStringArray(R.array.categories);
        ListView categoryList = findViewById(R.id.categoryList);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        categoryList.setOnItemClickListener((parent, view, position, id) -> openCategory(categories[position]));
    }

    private void openCategory(String category) {
        Intent intent = new Intent(this, WallMainActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }
}
