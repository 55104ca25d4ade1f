package com.mz47.iscurapp.activity;

/**
 * The details screen opened from the top ten list; it is the same screen as DetailActivity.
 */
public class TopTenDetailsActivity extends DetailActivity {
}
