package ninja.shippuden.battle.naruto;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPackage {

	// true when the device's package manager knows the package
	public boolean isInstall(String packageName, Context context) {
		try {
			// Flags 0 asks for no extra details; an unknown package throws rather than returning
			// null.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
