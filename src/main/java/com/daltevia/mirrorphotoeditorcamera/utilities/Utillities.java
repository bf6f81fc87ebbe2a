/*
 * Checks whether a package is installed by asking the PackageManager for its details.
 */
package com.daltevia.mirrorphotoeditorcamera.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utillities {

	public static boolean appInstalledOrNot(String packageName, Context context) {
		try {
			// Flags 0 asks for no extra details; a missing package throws NameNotFoundException,
			// which becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
