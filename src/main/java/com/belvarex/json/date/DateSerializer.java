/*
 * Gson serializer that writes a Date as its epoch millisecond count, the form DateDeserializer
 * reads back.
 */
package com.belvarex.json.date;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		// A Date 1.5 seconds after the epoch is written as the number 1500.
		return new JsonPrimitive(src.getTime());
	}
}
