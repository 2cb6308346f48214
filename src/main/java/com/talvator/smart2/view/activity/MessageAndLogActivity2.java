package com.talvator.smart2.view.activity;

import com.talvator.smart.base.BaseFragment;
import com.talvator.smart.view.activity.MessageAndLogActivity;
import com.talvator.smart2.view.fragment.LogFragment2;

/**
 * Messages and logs of the current home for the second gateway model; the log tab is LogFragment2.
 */
public class MessageAndLogActivity2 extends MessageAndLogActivity {

    /**
     * Only the log tab differs from the parent screen; all else is inherited.
     */
    @Override
    protected BaseFragment logFragment() {
        return new LogFragment2();
    }
}
