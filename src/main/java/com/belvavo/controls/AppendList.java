/*
 * A ListView whose header and footer are collapsed by a negative top padding equal to their
 * measured height. onTouchEvent records where a gesture starts. pull picks a direction only when
 * the list sits at its top or bottom, opens the matching view by the pulled distance, and flips
 * ready when the distance crosses its height. release then either starts loading or hides the view
 * again. The listener and the arrow images must be set before the user can pull, because pull and
 * release use them directly.
 */
package com.belvavo.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belvavo.app.R;

/**
 * 可下拉刷新、上拉加载的列表。头部和尾部由布局属性headView、footView指定，
 * 平时隐藏，拉过其高度后松手即开始加载，直到compateRefresh。
 */
public class AppendList extends ListView {
	/** 在顶部下拉 */
	public static final int DERECTION_DOWN = 1005;
	/** 在底部上拉 */
	public static final int DERECTION_UP = 1006;

	/**
	 * For one gesture: prepareLoadding fires each time the pull crosses past the height, then
	 * Loading or cancel fires on release; LoadOver follows compateRefresh.
	 */
	public interface OnLoadingListener {
		void Loading(View parentView, int derection, int dataIndex);

		void prepareLoadding(View parentView, int derection);

		void LoadOver(View parentView, int derection);

		void cancel(View parentView, int derection);
	}

	public interface OnAppItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	private View headView, footView;
	private int headHeight, footHeight;
	private Animation topAnimation, topReverse, bottomAnimation, bottomReverse;
	private View topImg, bottomImg;
	private OnLoadingListener loadingListener;
	private int dataIndex;
	private float startY;
	private int derection;
	/**
	 * ready means the pull is past the height. loading means a load is running, during which
	 * touches no longer move the header or footer.
	 */
	private boolean ready, loading;

	public AppendList(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.APPList);
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = inflater.inflate(a.getResourceId(R.styleable.APPList_headView, 0), this, false);
		footView = inflater.inflate(a.getResourceId(R.styleable.APPList_footView, 0), this, false);
		a.recycle();
		// hide measures the view unconstrained and returns its natural height, which is also the
		// pull distance needed to show it fully.
		headHeight = hide(headView);
		footHeight = hide(footView);
		addHeaderView(headView, null, false);
		addFooterView(footView, null, false);
	}

	private int hide(View v) {
		v.measure(0, 0);
		int height = v.getMeasuredHeight();
		v.setPadding(0, -height, 0, 0);
		return height;
	}

	public void setTopAniamtionInfo(Animation animation, Animation reverseAnimation, int imgId) {
		topAnimation = animation;
		topReverse = reverseAnimation;
		topImg = headView.findViewById(imgId);
	}

	public void setBottomAnimationInfo(Animation animation, Animation reverseAnimation, int imgId) {
		bottomAnimation = animation;
		bottomReverse = reverseAnimation;
		bottomImg = footView.findViewById(imgId);
	}

	public void setLoadingListener(OnLoadingListener listener) {
		loadingListener = listener;
	}

	public void setListDataIndex(int index) {
		dataIndex = index;
	}

	/**
	 * 点击数据行时回调，position为数据中的位置（不计头部）
	 */
	public void SetOnAppItemClickListener(final OnAppItemClickListener listener) {
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts header views, so with one header the first data row, position 1,
				// is reported as 0; clicks on the header or footer are dropped.
				int index = position - getHeaderViewsCount();
				if (index >= 0 && index < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
					listener.onItemClick(parent, view, index, id);
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!loading) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Resetting derection lets each gesture choose its direction afresh.
				startY = ev.getY();
				derection = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				pull(ev.getY() - startY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				release();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void pull(float dy) {
		// The direction is decided once per gesture, on the first move that starts at an end; a
		// move anywhere else is plain scrolling and returns here on each move.
		if (derection == 0) {
			// 隐藏的头部、尾部高度为0，列表到头时它们未必在可见范围内
			if (dy > 0 && getFirstVisiblePosition() <= getHeaderViewsCount() && getChildAt(0).getTop() >= 0) {
				derection = DERECTION_DOWN;
			} else if (dy < 0 && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()
					&& getChildAt(getChildCount() - 1).getBottom() <= getHeight()) {
				derection = DERECTION_UP;
			} else {
				return;
			}
		}
		boolean down = derection == DERECTION_DOWN;
		int height = down ? headHeight : footHeight;
		// distance is the pull along the chosen direction and is never negative. With a 60 px
		// header, 30 px gives padding -30 (half shown), 60 gives 0, and more adds space above it.
		int distance = (int) Math.max(0, down ? dy : -dy);
		(down ? headView : footView).setPadding(0, distance - height, 0, 0);
		boolean past = distance >= height;
		// The animations and prepareLoadding fire only on a crossing, not on every move.
		if (past != ready) {
			ready = past;
			View img = down ? topImg : bottomImg;
			if (past) {
				loadingListener.prepareLoadding(this, derection);
				img.startAnimation(down ? topAnimation : bottomAnimation);
			} else {
				img.startAnimation(down ? topReverse : bottomReverse);
			}
		}
	}

	private void release() {
		if (derection == 0) {
			return;
		}
		// Past the threshold, the view stays fully shown and derection is kept until
		// compateRefresh; short of it, the view hides and cancel fires at once.
		if (ready) {
			ready = false;
			loading = true;
			(derection == DERECTION_DOWN ? headView : footView).setPadding(0, 0, 0, 0);
			loadingListener.Loading(this, derection, dataIndex);
		} else {
			rest(derection);
			loadingListener.cancel(this, derection);
			derection = 0;
		}
	}

	/**
	 * 加载完成：头部或尾部回到隐藏状态
	 */
	public void compateRefresh(int derection) {
		// loading stays true, and pulls are ignored, until this runs.
		rest(derection);
		(derection == DERECTION_DOWN ? topImg : bottomImg).clearAnimation();
		loading = false;
		this.derection = 0;
		// The parameter is passed on, because the field was just cleared.
		loadingListener.LoadOver(this, derection);
	}

	/** 头部或尾部回到隐藏状态 */
	private void rest(int derection) {
		boolean down = derection == DERECTION_DOWN;
		(down ? headView : footView).setPadding(0, -(down ? headHeight : footHeight), 0, 0);
	}
}
