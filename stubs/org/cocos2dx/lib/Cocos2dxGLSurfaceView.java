/*
 * Stand-in for cocos2d-x's game view: a GLSurfaceView with no renderer, since the native game,
 * which draws into it, is not rebuilt.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
