/*
 * Checks that ExpandedGridView measures tall enough for every row even when its parent offers less
 * height.
 */
package com.belvarex.app.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandedGridViewTest {

    @Test
    public void gridMeasuresAllItsRowsWhateverHeightItIsOffered() {
        ExpandedGridView grid = new ExpandedGridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), 0,
                new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = new TextView(parent.getContext());
                // Every cell is 50 px high and 100 px wide, so two cells fill a 200 px row.
                cell.setLayoutParams(new AbsListView.LayoutParams(100, 50));
                cell.setHeight(50);
                return cell;
            }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.AT_MOST));

        // Ten items in two columns make 5 rows of 50, so 250, which is more than the 120 AT_MOST
        // limit offered.
        assertEquals(250, grid.getMeasuredHeight());
    }
}
