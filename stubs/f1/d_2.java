/* Stand-in for the API 31 package-installer helper: updates need no user action. */
package f1;

import android.content.pm.PackageInstaller;

public final class d_2 {
    private d_2() {
    }

    public static void s(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
