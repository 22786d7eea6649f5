/*
 * Base activity that turns permission results for request code 52 into a single onPermissionResult
 * call for subclasses.
 */
package app.collage.tasks;

public class PermissionResultActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults
    )
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An interrupted request delivers empty arrays.
            if (requestCode == 52 && grantResults.length > 0) {
                // Only index 0 is checked. A request for two permissions reports just the first,
                // and a denied first permission gives false even if the second was granted.
                boolean isGranted = grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
                onPermissionResult(permissions[0], isGranted);
            }
    }

    /**
     * Hook for subclasses.
     */
    public void onPermissionResult(String perm, boolean isGranted) {
    }
}
