// Stand-in for the cocos2d-x engine's Cocos2dxActivity: no engine, no renderer; it only builds
// the frame that holds the game's GL view and sets it as the content.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.addView(onCreateView());
		setContentView(mFrameLayout);
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
