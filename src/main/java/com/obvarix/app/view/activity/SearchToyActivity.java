/*
 * Plain activity that only shows the activity_search_toy layout, with no logic of its own.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvarix.app.R;

public class SearchToyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_toy);
    }
}
