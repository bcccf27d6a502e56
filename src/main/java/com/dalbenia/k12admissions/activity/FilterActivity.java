/*
 * Shows two multi-choice lists, one of boards and one of cities, each filled straight from its
 * incoming extra. On Apply it gathers the ticked entries of each list into a result Intent and
 * closes. Each adapter is built on the same list that getCheckedItems later indexes, so a ticked
 * position maps straight back to its string.
 */
package com.dalbenia.k12admissions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.dalbenia.k12admissions.R;

import java.util.ArrayList;

/**
 * Started for result by SchoolsListFragment with the list's distinct boards ("FILTER_BOARD") and
 * cities ("FILTER_CITY"). Apply returns the ticked ones as "FILTERED_BOARDS" and
 * "FILTERED_CITIES"; both lists are always sent, possibly empty.
 */
public class FilterActivity extends AppCompatActivity {
    private ListView boardsLv, citiesLv;
    private Button applyBt;
    private ArrayList<String> boardsList, citiesList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        boardsLv = (ListView) findViewById(R.id.boards_lv);
        citiesLv = (ListView) findViewById(R.id.cities_lv);
        applyBt = (Button) findViewById(R.id.apply_bt);

        boardsList = getIntent().getStringArrayListExtra("FILTER_BOARD");
        citiesList = getIntent().getStringArrayListExtra("FILTER_CITY");

        // Multiple choice mode is what makes the ListView record ticks, so getCheckedItemPositions
        // has something to return.
        boardsLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        boardsLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, boardsList));
        citiesLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        citiesLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, citiesList));

        applyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putStringArrayListExtra("FILTERED_BOARDS", getCheckedItems(boardsLv, boardsList));
                data.putStringArrayListExtra("FILTERED_CITIES", getCheckedItems(citiesLv, citiesList));
                // Only Apply sets RESULT_OK; leaving by Back keeps the default RESULT_CANCELED
                // with no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Walks every index of items and keeps those whose position is ticked, preserving list order;
     * with nothing ticked the result is an empty list.
     */
    private ArrayList<String> getCheckedItems(ListView listView, ArrayList<String> items) {
        ArrayList<String> checkedItems = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++) {
            // SparseBooleanArray.get gives false for a position never touched. For example, items
            // [A, B, C] with positions 0 and 2 ticked gives [A, C].
            if (checked != null && checked.get(i))
                checkedItems.add(items.get(i));
        }
        return checkedItems;
    }
}
