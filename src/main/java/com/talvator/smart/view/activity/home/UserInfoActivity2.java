/*
 * Shows the activity_user_info2 layout and does nothing else. Both onCreate overloads set the same
 * content view. The second overload is the one the platform calls for activities declared to
 * persist across reboots.
 */
package com.talvator.smart.view.activity.home;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.talvator.smart.R;

public class UserInfoActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info2);
    }

    /**
     * Needed because this overload does not call the single-argument onCreate above, so it must
     * set the content view itself.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_user_info2);
    }
}
