/*
 * Plain controller, not an Android View, that owns an inflated container and receives page
 * lifecycle calls. Subclasses fill container in init, which this constructor does not call.
 * getView then hands the container out with full-size RelativeLayout params if it has none. The
 * skin suffix is captured at construction and compared on each onResume; when it differs, the skin
 * is re-injected into container and skinChanged is called. All BaseViews share one Handler through
 * the static field.
 */
package com.wellebex.winner.business.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellebex.winner.skin_module.SkinManager;

public abstract class BaseView implements View.OnClickListener {
	protected static Handler handler;
	protected Context context;
	protected LayoutInflater inflater;
	protected ViewGroup container;
	protected String viewId;
	protected Bundle bundle;
	/**
	 * The skin suffix in effect when this view was built, updated after each re-skin.
	 */
	protected String mSkin = SkinManager.getInstance().getmSuffix();

	protected abstract void init();

	public static void setHandler(Handler handler) {
		BaseView.handler = handler;
	}

	public BaseView(Context context, String viewId,Bundle bundle) {
		this.context = context;
		this.viewId = viewId;
		this.bundle = bundle;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 如果标题布局的第一个子View是首页标题栏，则将其移除
	 */
	public void setTitleLayout(LinearLayout layout) {
		if (layout.getChildAt(0) instanceof HomeHeadBaseView) {
			layout.removeViewAt(0);
		}
	}

	public View getView() {
		// Requires init to have set container. Default params are added only when none exist, so
		// params set by a parent or subclass are kept.
		if (container.getLayoutParams() == null) {
			container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		return container;
	}

	public String getId() {
		return viewId;
	}

	public void onClick(View view) {
	}

	protected View findViewById(int id) {
		return container.findViewById(id);
	}

	public void onResume() {
		// Subclasses that return true from isBaseViewChild skip the skin check here.
		if (!isBaseViewChild() && SkinManager.getInstance().isChange(mSkin)) {
			SkinManager.getInstance().injectSkin(container);
			mSkin = SkinManager.getInstance().getmSuffix();
			skinChanged();
		}
	}

	protected boolean isBaseViewChild(){
		return false;
	}

	public void skinChanged(){
		
	}

	// 窗口切换
	public void onPause() {
	}

	// 窗口弹出
	public void onPop() {
	}

	// 自定键盘事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void loadUrlRefresh(int type){
		
	}

	public void loadUrlRefresh(int resultCode,int requestCode,String data){
		
	}

}
