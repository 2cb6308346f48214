/*
 * Plain Robolectric unit test of RoomsListAdapter2 with no session or gateway. It builds one row
 * for a one-room list and checks the name and the right-hand icon. It then switches the adapter to
 * edit status 1, marks the room selected and rebinds the row to see the icon change.
 */
package com.talvator.smart2.adapter;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kdlc.lczx.R;
import com.talvator.smart2.device.bean.GroupBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The room grid inflates its row layout from the app's resources (R and resource APK made by aapt). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsListAdapter2Test {

    @Test
    public void rowShowsRoomAndSelectionIcon() {
        GroupBean2 kitchen = new GroupBean2().setName("Kitchen").setImgOrder(0);
        RoomsListAdapter2 adapter = new RoomsListAdapter2(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(kitchen)), 3);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, parent);
        assertEquals("Kitchen", ((TextView) row.findViewById(R.id.tv_left)).getText().toString());
        ImageView right = row.findViewById(R.id.iv_right);
        assertEquals(R.mipmap.choose, shadowOf(right.getDrawable()).getCreatedFromResId());

        adapter.setEditStatus(1);
        kitchen.setSelectState(true);
        // The earlier row is passed back as the reused view, so the check covers updating an
        // existing row and not only inflating a new one.
        row = adapter.getView(0, row, parent);
        assertEquals(R.mipmap.icon_select_pre, shadowOf(((ImageView) row.findViewById(R.id.iv_right)).getDrawable()).getCreatedFromResId());
    }
}
