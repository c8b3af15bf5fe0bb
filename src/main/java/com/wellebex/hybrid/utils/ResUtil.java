/*
 * Resolves Android resource ids by name through reflection on the app's generated R class, and
 * caches every lookup. Callers pass either a whole "R.type.name" string or a type and a name. Both
 * forms reach getResourseIdByName with the context's package name, and any failure yields 0.
 */
package com.wellebex.hybrid.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ResUtil {

	public static final String DRAWABLE = "drawable";
	public static final String LAYOUT = "layout";
	public static final String ID = "id";
	public static final String XML = "xml";

	private ResUtil() {
	}

	public static int getLayout(Context context, String name) {
		return getResourceId(context, LAYOUT, name);
	}

	public static int getID(Context context, String name) {
		return getResourceId(context, ID, name);
	}

	public static int getResourceId(Context context, String resourceName) {
		if (context == null || resourceName == null)
			return 0;
		// The split is on a literal dot, so "R.layout.main" gives ["R","layout","main"]. Any other
		// shape returns 0.
		String[] s = resourceName.split("\\.");
		if (s.length != 3 || !"R".equals(s[0]))
			return 0;

		return getResourceId(context, s[1], s[2]);
	}

	public static int getResourceId(Context context, String resLevel1,
			String resLevel2) {
		if (context == null)
			return 0;
		return getResourseIdByName(context.getPackageName(), resLevel1,
				resLevel2);
	}

	/**
	 * Keyed by "R.type.name". Failed lookups are stored as 0, so a missing resource is not
	 * reflected on again.
	 */
	private static Map<String, Integer> resMap = new HashMap<String, Integer>();

	public static synchronized int getResourseIdByName(String packageName,
			String className, String name) {
		String resource = "R." + className + "." + name;
		Integer id = resMap.get(resource);
		if (id != null) {
			return id;
		} else {
			id = 0;
		}

		Class<?> r;
		try {
			r = Class.forName(packageName + ".R");
			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; ++i) {
				// Nested R classes report names such as "pkg.R$layout". The part after '$' is
				// compared with the requested type.
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(name).getInt(desireClass);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Zero is cached as well, so a lookup that fails or throws is never retried.
		resMap.put(resource, id);

		return id;
	}

}
