/*
 * Gates VideoDownloadDetailActivity.showInit behind three runtime permissions, following the
 * PermissionsDispatcher pattern. showInitWithPermissionCheck runs showInit at once if every
 * permission is already granted. Otherwise it either hands the activity a rationale request or
 * asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult, which matches request code 3 and routes to showInit, onInitDenied or
 * onInitNeverAskAgain.
 */
package com.garvevia.tv.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDownloadDetailActivityPermissionsDispatcher {
  /**
   * Used both when asking and when matching results; a result with any other code is ignored.
   */
  private static final int REQUEST_SHOWINIT = 3;

  /**
   * hasSelfPermissions requires all three entries to be granted, not just one.
   */
  private static final String[] PERMISSION_SHOWINIT = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO"};

  private VideoDownloadDetailActivityPermissionsDispatcher() {
  }

  static void showInitWithPermissionCheck(VideoDownloadDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
      target.showInit();
    } else {
      // When the system suggests explaining the request, control passes to the activity, which
      // must call proceed or cancel on the given request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
        target.showRationaleForInit(new VideoDownloadDetailActivityShowInitPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
      }
    }
  }

  static void onRequestPermissionsResult(VideoDownloadDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWINIT:
      // verifyPermissions fails if grantResults is empty or any entry is not granted, so an
      // interrupted request counts as denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showInit();
      } else {
        // After a denial, a false rationale flag means the user chose never to be asked again, so
        // the two denial callbacks can differ.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
          target.onInitNeverAskAgain();
        } else {
          target.onInitDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class VideoDownloadDetailActivityShowInitPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a destroyed activity alive; once it is
     * collected, both actions do nothing.
     */
    private final WeakReference<VideoDownloadDetailActivity> weakTarget;

    private VideoDownloadDetailActivityShowInitPermissionRequest(VideoDownloadDetailActivity target) {
      this.weakTarget = new WeakReference<VideoDownloadDetailActivity>(target);
    }

    @Override
    public void proceed() {
      VideoDownloadDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
    }

    @Override
    public void cancel() {
      VideoDownloadDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onInitDenied();
    }
  }
}
