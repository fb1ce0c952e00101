/*
 * Gson deserializer that reads a JSON value as milliseconds since the epoch and returns a
 * java.util.Date; deserialize simply delegates to parseDate.
 */
package com.belvarex.json.date;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer {
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return parseDate(json, typeOfT, context);
	}

	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// getAsJsonPrimitive throws for arrays and objects. getAsLong also accepts a numeric
		// string, so both 1500 and "1500" give a Date 1.5 seconds after the epoch.
		return new Date(json.getAsJsonPrimitive().getAsLong());
	}
}
