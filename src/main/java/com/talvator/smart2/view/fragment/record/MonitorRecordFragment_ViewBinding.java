/*
 * Binds the fragment's four annotated view fields by id when constructed and clears them again on
 * unbind, so those fields hold views only between the two calls.
 */
package com.talvator.smart2.view.fragment.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kdlc.lczx.R;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MonitorRecordFragment_ViewBinding implements Unbinder {

	private MonitorRecordFragment target;

	@UiThread
	public MonitorRecordFragment_ViewBinding(MonitorRecordFragment target, View source) {
		this.target = target;

		// Each lookup fails if the view with that id is missing or of another type; the quoted
		// text names the field in that error.
		target.wdhPull = Utils.findRequiredViewAsType(source, R.id.wdh_pull, "field 'wdhPull'", WaterDropHeader.class);
		target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_listView, "field 'rvListView'", RecyclerView.class);
		target.cfUpPull = Utils.findRequiredViewAsType(source, R.id.cf_up_pull, "field 'cfUpPull'", ClassicsFooter.class);
		target.srlPull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srlPull'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MonitorRecordFragment target = this.target;
		// A second unbind throws, because target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wdhPull = null;
		target.rvListView = null;
		target.cfUpPull = null;
		target.srlPull = null;
	}
}
