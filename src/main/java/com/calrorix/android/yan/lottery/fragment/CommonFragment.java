/*
 * Supplies a bare screen: it inflates the common_tab layout and keeps that layout's photo
 * ImageView in a public field so other code can set its image. The other lifecycle methods only
 * call through to Fragment.
 */
package com.calrorix.android.yan.lottery.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrorix.android.yan.lottery.R;
import com.calrorix.android.yan.lottery.common.utils.CommonLog;
import com.calrorix.android.yan.lottery.common.utils.LogFactory;

public class CommonFragment extends Fragment {
	
	public final static CommonLog log = LogFactory.createLog();
	
	/**
	 * Null until onCreateView runs. It is public and is read directly, not through an accessor.
	 */
	public ImageView mImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_tab,null);
		mImageView = (ImageView) view.findViewById(R.id.photo_id);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
}
