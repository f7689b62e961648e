/*
 * Supplies data-binding objects for this module's layouts and reports the base adapters mapper as
 * a dependency. Both getDataBinder overloads look up the layout id in a shared static table and
 * then require the view to carry a tag.
 */
package com.github.kr328.kaidl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Shared by both overloads. SparseIntArray.get returns 0 for a missing key, so an unmapped
	 * layout id reads as 0.
	 */
	public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// The capacity of 1 matches the single dependency added below.
		List<DataBinderMapper> list = new ArrayList<>(1);
		list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return list;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		// For example, an unmapped id gives 0, so the method returns null before it reads the
		// view's tag.
		if (localizedLayoutId <= 0) {
			return null;
		}
		Object objTag = view.getTag();
		if (objTag == null) {
			throw new RuntimeException("view must have a tag");
		}

		return null;
	}

	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
		// An empty array returns null before views[0] would be indexed.
		if (views.length == 0) {
			return null;
		}
		int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
		if (localizedLayoutId <= 0) {
			return null;
		}
		// Only the first view's tag is checked.
		Object objTag = views[0].getTag();
		if (objTag == null) {
			throw new RuntimeException("view must have a tag");
		}

		return null;
	}
}
