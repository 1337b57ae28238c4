/*
 * Builds a model object from an org.json JSONObject by reflection, matching each declared field
 * name to a JSON key. fromJsonObject creates the instance and hands it to fillFields, which walks
 * the class chain from the top superclass down. Depending on the field's type, fillFields routes
 * the value to setFieldValue (primitives and wrappers), to String.valueOf, to fillArrayList, or
 * back into fromJsonObject for nested objects. Fields whose names are absent from the JSON keep
 * their default values.
 */
package com.netease.neliveplayer.proxy.dc.common.utils;

import com.netease.neliveplayer.proxy.dc.common.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class JsonObject2Model {
	/**
	 * Returns null only if instantiation itself fails. If filling fails midway, the exception is
	 * printed and the partly filled object is still returned.
	 */
	public static Object fromJsonObject(JSONObject json, Class<?> clazz) {
		Object obj = null;
		try {
			obj = clazz.newInstance();
			fillFields(obj, json, clazz);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Recursing before the loop lets superclass fields be set too. The recursion stops after
	 * Object, which declares no fields.
	 */
	private static void fillFields(Object obj, JSONObject json, Class<?> clazz)
			throws IllegalArgumentException, IllegalAccessException,
			JSONException, InstantiationException {
		// inherited fields are filled first
		if (clazz.getSuperclass() != null) {
			fillFields(obj, json, clazz.getSuperclass());
		}
		for (Field field : clazz.getDeclaredFields()) {
			field.setAccessible(true);
			Class fieldType = field.getType();
			String fieldName = field.getName();
			if (json.has(fieldName)) {
				if (fieldType.isPrimitive() || isBoxedType(fieldType)) {
					setFieldValue(field, obj, json.get(fieldName));
				} else if (fieldType.isAssignableFrom(String.class)) {
					field.set(obj, String.valueOf((json.get(fieldName))));
				} else if (fieldType.isAssignableFrom(ArrayList.class)) {
					fillArrayList(field, fieldName, obj, json);
				} else {
					field.set(obj, fromJsonObject(json.getJSONObject(fieldName), fieldType.newInstance().getClass()));
				}
			}
		}
	}
	/**
	 * The field is set only when it declares a concrete class argument, as in ArrayList<Foo>. A
	 * non-array JSON value leaves it as an empty list. JSONObject elements become instances of
	 * that class, and other elements are kept only if they already are that class.
	 */
	private static ArrayList<Object> fillArrayList(Field field,
			String fieldName, Object obj, JSONObject json) throws JSONException,
			IllegalArgumentException, IllegalAccessException {
		ArrayList<Object> data = new ArrayList<Object>();
		Type fieldGenericType = field.getGenericType();
		if (fieldGenericType instanceof ParameterizedType) {
			ParameterizedType pt = (ParameterizedType) fieldGenericType;
			Type[] actualArgs = pt.getActualTypeArguments();
			if (actualArgs[0] instanceof Class) {
				Class<?> subClass = (Class<?>) pt.getActualTypeArguments()[0];
				if (json.get(fieldName) instanceof JSONArray) {
					JSONArray array = json
							.getJSONArray(fieldName);
					for (int i = 0; i < array.length(); i++) {
						if (array.get(i) instanceof JSONObject) {
							data.add(fromJsonObject(array.getJSONObject(i),
									subClass));
						} else if (subClass.isAssignableFrom(array.get(
								i).getClass())) {
							data.add(array.get(i));
						}
					}
				}
				field.set(obj, data);
			}
		}
		return data;
	}
	
	/**
	 * Example: for an int field and JSON "5" or 5, int.class is not assignable from String or
	 * Integer, so the value goes through toString and parseInt and becomes 5.
	 */
	private static void setFieldValue(Field field, Object target, Object value)
			throws IllegalArgumentException, IllegalAccessException {
		if (field.getType().isAssignableFrom(value.getClass())) {
			field.set(target, value);
		} else {
			field.set(target, convertValue(field.getType(), value.toString()));
		}
	}

	/**
	 * Parse failures throw NumberFormatException, and an empty string throws on charAt(0) for char
	 * fields. fromJsonObject catches both.
	 */
	private static Object convertValue(Class<?> type, String value)
			throws IllegalArgumentException {
		if (int.class == type || Integer.class == type) {
			return Integer.parseInt(value);
		} else if (long.class == type || Long.class == type) {
			return Long.parseLong(value);
		} else if (short.class == type || Short.class == type) {
			return Short.parseShort(value);
		} else if (char.class == type || Character.class == type) {
			return value.charAt(0);
		} else if (byte.class == type || Byte.class == type) {
			return Byte.valueOf(value);
		} else if (float.class == type || Float.class == type) {
			return Float.parseFloat(value);
		} else if (double.class == type || Double.class == type) {
			return Double.parseDouble(value);
		} else if (boolean.class == type || Boolean.class == type) {
			return Boolean.valueOf(value);
		} else {
			return value;
		}
	}

	/**
	 * Matches only the eight wrapper classes. Primitives are checked separately with isPrimitive.
	 */
	private static boolean isBoxedType(Class<?> k) {
		return (k.getName().equals(Boolean.class.getName())
				|| k.getName().equals(Byte.class.getName())
				|| k.getName().equals(Character.class.getName())
				|| k.getName().equals(Short.class.getName())
				|| k.getName().equals(Integer.class.getName())
				|| k.getName().equals(Long.class.getName())
				|| k.getName().equals(Float.class.getName()) || k.getName()
				.equals(Double.class.getName()));
	}
}
