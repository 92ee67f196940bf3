/*
 * Starts a payment through a payment-code call, reports the payment outcome as a toast, and offers
 * an install dialog when the call returns -1. One shared instance comes from getInstance and must
 * get the activity through init before either other method runs. Both of those methods use that
 * stored activity for strings, toasts and dialogs. Results are handled only when onActivityResult
 * receives request code 10.
 */
package com.cyranix.dzkessen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.a.a;

public class WangyinPayController {
	private static WangyinPayController instance = null;
	/**
	 * onActivityResult ignores every result whose request code is not this value.
	 */
	public static final int WangYinRequestCode = 10;

	DouziKessen tbActivity;

	/**
	 * Creates the instance on the first call and returns that same instance on later calls.
	 */
	public static WangyinPayController getInstance() {
		if (instance == null) {
			instance = new WangyinPayController();
		}
		return instance;
	}

	public void init(DouziKessen actvity) {
		Log.w("DzkessenLog", "WangyinPayController::init");
		tbActivity = actvity;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w("DzkessenLog",
				"WangyinPayController::onActivityResult -- requestCode = "
						+ requestCode);
		if (WangYinRequestCode == requestCode && data != null) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("pay_result");
			String msgToShow = "";
			// A pay_result other than success, fail or cancel leaves msgToShow as "", and the
			// toast below still shows with empty text.
			if (result.equalsIgnoreCase("success")) {
				msgToShow = tbActivity.getString(R.string.wy_succ);

			} else if (result.equalsIgnoreCase("fail"))
				msgToShow = tbActivity.getString(R.string.wy_fail);
			else if (result.equalsIgnoreCase("cancel"))
				// 用户中断了支付操作
				msgToShow = tbActivity.getString(R.string.wy_cancel);
			Toast.makeText(tbActivity, msgToShow, Toast.LENGTH_LONG).show();
		}
	}

	public void payWithCodeNo(String codeNo) {
		Log.w("DzkessenLog", "WangyinPayController::payWithCodeNo");
		int ret = a.a(tbActivity, null,
				null,
				codeNo,
				""
				);
		// -1: payment plugin unavailable, offer to install it
		if (ret == -1)
			new Thread(new Runnable() {

				@Override
				public void run() {
					// This runs on a new thread, so the thread needs its own message loop before
					// it can show a dialog.
					AlertDialog.Builder Abuilder = new AlertDialog.Builder(
							tbActivity);
					Abuilder.setTitle(R.string.wy_install_title);
					Abuilder.setMessage(R.string.wy_content);
					Abuilder.setPositiveButton(R.string.wy_btn_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialoginterface, int i) {
									if (dialoginterface instanceof AlertDialog) {
										a.a(tbActivity);
									}
								}
							});
					Abuilder.setNegativeButton(R.string.wy_btn_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialoginterface, int i) {
									// Cancel does nothing here; the button dismisses the dialog,
									// and onDismiss then ends the loop.
									if (dialoginterface instanceof AlertDialog) {

									}
								}
							});
					// Called before create() because the dialog's constructor needs a looper on
					// the current thread.
					Looper.prepare();
					Abuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialoginterface) {
							// Stops loop() so the thread ends once the dialog closes through
							// either button.
							Looper.myLooper().quit();
						}
					});
					Abuilder.create().show();
					Looper.loop();
				}
			}).start();
	}
}
