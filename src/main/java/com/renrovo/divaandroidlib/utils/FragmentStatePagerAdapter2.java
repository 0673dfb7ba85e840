package com.renrovo.divaandroidlib.utils;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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
