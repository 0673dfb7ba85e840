/*
 * Abstract FragmentStatePagerAdapter base over a FragmentManager; subclasses supply the pages, and
 * its setPrimaryItem override only passes the call to the superclass.
 */
package com.renrovo.divaandroidlib.utils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter2 extends FragmentStatePagerAdapter {
	public FragmentStatePagerAdapter2(FragmentManager fm) {
		super(fm);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, @Nullable Object object) {
		super.setPrimaryItem(container, position, object);
	}
}
