/*
 * Checks a fixed list of package names and offers to uninstall each one that is installed.
 * getInstance creates one shared controller on first use. checkLocalPackage asks
 * DouziKessen.isPackageAvilible about each name, so one dialog appears for each installed name. OK
 * starts the system uninstaller and Cancel only closes the dialog.
 */
package com.cyranix.dzkessen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UnInstallUnUsePackageController {
	private static UnInstallUnUsePackageController instance = null;
	// 未绑定大厅的同系列游戏包名
	private static final String[] unUsePackages = { "com.mnddz" };

	public static UnInstallUnUsePackageController getInstance() {
		if (instance == null) {
			instance = new UnInstallUnUsePackageController();
		}
		return instance;
	}

	// 检查本地是否安装了未绑定大厅的游戏，有则提示卸载
	public void checkLocalPackage(final Activity activity) {
		for (final String packageName : unUsePackages) {
			if (!DouziKessen.isPackageAvilible(packageName)) {
				continue;
			}
			new AlertDialog.Builder(activity)
					.setTitle(R.string.has_package_to_uninstall_title)
					.setMessage(activity.getString(R.string.has_package_to_uninstall_content_0) + packageName
							+ activity.getString(R.string.has_package_to_uninstall_content_1))
					.setPositiveButton(R.string.has_package_to_uninstall_btn_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// ACTION_DELETE needs the data in the form package:<name>, for
									// example package:com.mnddz, to find the app.
									activity.startActivity(new Intent(Intent.ACTION_DELETE,
											Uri.parse("package:" + packageName)));
								}
							})
					.setNegativeButton(R.string.has_package_to_uninstall_btn_cancel, null)
					.show();
		}
	}
}
