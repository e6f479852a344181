/*
 * Checks that a recycled list row edits only the parameter it is now bound to, not the one it
 * showed before.
 */
package com.duowan.kindsActivity.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.duowan.kindsActivity.R;
import com.duowan.kindsActivity.bean.ParamEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The experiment settings screen edits each parameter's value in a list row; rows are recycled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ParamAdapterTest {

    @Test
    public void aRecycledRowEditsOnlyTheParameterItNowShows() {
        ParamEntity first = new ParamEntity(1, "a", "one");
        ParamEntity second = new ParamEntity(1, "b", "two");
        ParamAdapter adapter = new ParamAdapter(Arrays.asList(first, second), RuntimeEnvironment.getApplication());

        // The row is built for position 0 and then passed back as convertView for position 1, as a
        // ListView does when it reuses rows.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        ((EditText) row.findViewById(R.id.param_edit_val)).setText("three");

        // first keeps "one", so the edit did not reach the entity the row was first bound to.
        assertEquals("one", first.getValue());
        // The typed text lands in second, the entity the row shows now.
        assertEquals("three", second.getValue());
    }
}
