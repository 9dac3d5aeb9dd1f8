/*
 * Wraps one shared Gson instance for JSON to object and back.
 */
package com.welmeza.any.anyordergoods.tools;

import com.google.gson.Gson;

/**
 * JSON与对象互转
 */
public class JsonParseTools {
	private static final Gson GSON = new Gson();

	/** 解析失败或内容为空时返回null */
	public static <T> T fromJsonObject(String json, Class<T> clazz) {
		if (json == null) return null;
		try {
			return GSON.fromJson(json, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static String object2Json(Object object) {
		return GSON.toJson(object);
	}
}
