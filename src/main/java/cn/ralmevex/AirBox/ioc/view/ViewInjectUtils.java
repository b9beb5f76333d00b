package cn.ralmevex.AirBox.ioc.view;

import android.app.Activity;

import cn.ralmevex.AirBox.ioc.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Sets each @ViewInject field of an activity to findViewById of its id. Runs after
 * setContentView.
 */
public class ViewInjectUtils {

	public static void inject(Activity activity) {
		for (Field field : activity.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject != null) {
				try {
					field.setAccessible(true);
					field.set(activity, activity.findViewById(viewInject.value()));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
