/*
 * Static helpers that open the class-setup, class-content, normal-call, random-call and late-call
 * screens, and send a URL to an outside app. Each screen helper builds an explicit Intent and
 * passes the class name under "className"; the two call screens also receive the StudentClassModel
 * under "studentClassModel". The receiving activities have to read these exact keys.
 */
package com.vellarix.callclassmjb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vellarix.callclassmjb.App;
import com.vellarix.callclassmjb.activity.ClassCallLateActivity;
import com.vellarix.callclassmjb.activity.ClassContentActivity;
import com.vellarix.callclassmjb.activity.ClassSetActivity;
import com.vellarix.callclassmjb.activity.NormalCallActivity;
import com.vellarix.callclassmjb.activity.RandomCallActivity;
import com.vellarix.callclassmjb.model.StudentClassModel;

public class IntentManager {


	public static void start2ClassSetActivity(Context context) {
		Intent intent = new Intent(context, ClassSetActivity.class);
		// No FLAG_ACTIVITY_NEW_TASK is added, so callers must pass an Activity context; the screen
		// helpers below follow the same rule.
		context.startActivity(intent);
	}

	public static void start2ClassContentActivity(Context context, String currentClass) {
		Intent intent = new Intent(context, ClassContentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("className", currentClass);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void start2NormalCallActivity(Context context, String currentClass, StudentClassModel studentClassModel) {
		Intent intent = new Intent(context, NormalCallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("className", currentClass);
		// Serialized when the Intent is delivered, so the started screen works on a copy; its
		// changes do not reach the caller's object.
		bundle.putSerializable("studentClassModel", studentClassModel);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void start2RandomCallActivity(Context context, String currentClass, StudentClassModel studentClassModel) {
		Intent intent = new Intent(context, RandomCallActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("className", currentClass);
		bundle.putSerializable("studentClassModel", studentClassModel);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void start2ClassCallLateActivity(Context context, String currentClass) {
		Intent intent = new Intent(context, ClassCallLateActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("className", currentClass);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 调用外部浏览器
	 */
	public static void start2OuterWebViewActivity(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		// The application context is not an Activity, so NEW_TASK is required to start from it; if
		// no installed app handles the URI, startActivity throws ActivityNotFoundException.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getContext().startActivity(intent);
	}
}
