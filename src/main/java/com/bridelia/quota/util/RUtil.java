/*
 * Looks up Android resource ids by name at run time, by reflection on the app's generated R class.
 * Each public getter passes the context's package name and a resource type name such as layout, id
 * or color to one of two private lookups. getColor and getDrawable then resolve the id through
 * Resources. The lookups return 0, or a null array, instead of throwing when a name cannot be
 * found.
 */
package com.bridelia.quota.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class RUtil {
	private RUtil() {
		
	}
	
	public static int getLayout(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "layout", name);
	}
	
	public static int getViewId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "id", name);
	}
	
	public static int getColor(Context context, String name) {
		Resources resource = context.getResources();
		// An unknown name gives id 0 here, which Resources.getColor rejects with
		// Resources.NotFoundException; getDrawable below does the same with Resources.getDrawable.
		return resource.getColor(getColorId(context, name));
	}
	
	public static int getColorId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "color", name);
	}
	
	public static Drawable getDrawable(Context context, String name) {
		Resources resource = context.getResources();
		return resource.getDrawable(getDrawableId(context, name));
	}
	
	public static int getDrawableId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "drawable", name);
	}
	
	public static int getStringId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "string", name);
	}
	
	public static int getAnimId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "anim", name);
	}
	
	public static int getAttrId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "attr", name);
	}
	
	public static int getStyleId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "style", name);
	}
	
	public static int getStyleableId(Context context, String name) {
		return getResourseIdByName(context.getPackageName(), "styleable", name);
	}
	
	public static int[] getStyleableArrayId(Context context, String name) {
		// Styleable names whose field holds an int[] need this array lookup; getStyleableId reads
		// single int fields.
		return getResourseArrayIdByName(context.getPackageName(), "styleable", name);
	}
	
	public static int getDimenId(Context context,String name) {
		return getResourseIdByName(context.getPackageName(), "dimen", name);
	}

	public static int getArrayId(Context context,String name) {
		return getResourseIdByName(context.getPackageName(), "array", name);
	}
	
	private static int getResourseIdByName(String packageName,String className, String name) {
		int id = 0;
		try {
			// Resource types are nested classes of packageName + ".R", such as
			// "com.example.R$layout". Splitting the binary name on "$" and taking part [1] gives
			// the type name compared with className.
			Class R = Class.forName(packageName + ".R");
			Class[] classes = R.getClasses();
			Class desireClass = null;
			for (int i = 0; i < classes.length; i++) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null) {
				// The field is static, so the object passed to getInt is ignored. A field of a
				// type that cannot convert to int raises IllegalArgumentException, which is caught
				// below.
				id = desireClass.getField(name).getInt(desireClass);
			}
		} catch (ClassNotFoundException e) {
			Log.i("RUtil", e.toString());
		} catch (IllegalArgumentException e) {
			Log.i("RUtil", e.toString());
		} catch (SecurityException e) {
			Log.i("RUtil", e.toString());
		} catch (IllegalAccessException e) {
			Log.i("RUtil", e.toString());
		} catch (NoSuchFieldException e) {
			Log.i("RUtil", e.toString());
		}
		return id;
	}

	private static int[] getResourseArrayIdByName(String packageName,String className, String name) {
		int[] id = null;
		try {
			Class R = Class.forName(packageName + ".R");
			Class[] classes = R.getClasses();
			Class desireClass = null;
			for (int i = 0; i < classes.length; i++) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null) {
				// The value is cast to int[], and a field of another type throws
				// ClassCastException, which none of these catches handles.
				id = (int[]) desireClass.getField(name).get(desireClass);
			}
		} catch (ClassNotFoundException e) {
			Log.i("RUtil", e.toString());
		} catch (IllegalArgumentException e) {
			Log.i("RUtil", e.toString());
		} catch (SecurityException e) {
			Log.i("RUtil", e.toString());
		} catch (IllegalAccessException e) {
			Log.i("RUtil", e.toString());
		} catch (NoSuchFieldException e) {
			Log.i("RUtil", e.toString());
		}
		return id;
	}
	

}
