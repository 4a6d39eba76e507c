/*
 * Builds the launcher screen: the layout's RecyclerView gets a two-column grid and an ImageAdapter
 * over the six rose drawable ids, with this activity as its context.
 */
package com.jaltevik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaltevik.Adapter.ImageAdapter;

/**
 * Launcher: the grid of rose images, each tap handled by ImageAdapter.
 */
public class RoseMainActivity extends AppCompatActivity {

    /**
     * Order sets grid position: position 1 is rose2, which the tests rely on.
     */
    int[] images = {R.drawable.rose1, R.drawable.rose2, R.drawable.rose3,
            R.drawable.rose4, R.drawable.rose5, R.drawable.rose6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rose_activity_main);

        RecyclerView grid = findViewById(R.id.rose_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new ImageAdapter(images, this));
    }
}
