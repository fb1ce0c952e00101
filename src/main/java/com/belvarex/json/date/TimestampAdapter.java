/*
 * Converts java.sql.Timestamp to and from a JSON string at one-second precision, using a single
 * SimpleDateFormat for both directions. serialize formats the timestamp's millisecond time.
 * deserialize is declared on the raw JsonDeserializer and forwards to deserializeTimestamp, which
 * accepts only a JSON primitive and parses its string value.
 */
package com.belvarex.json.date;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A Gson adapter that writes and reads a Timestamp as a
 * "yyyy-MM-dd HH:mm:ss" string.
 */
public class TimestampAdapter implements JsonSerializer<Timestamp>, JsonDeserializer {

  private final DateFormat dateFormat;

  public TimestampAdapter() {
    // SimpleDateFormat uses the default time zone and locale and is lenient by default, so an
    // out-of-range field such as month 13 rolls over into the next year rather than failing.
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  }

  public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    return deserializeTimestamp(json, typeOfT, context);
  }

  public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
    // Fractional seconds are dropped: a time at 12:00:00.750 is written as 12:00:00, so a round
    // trip loses the 750 ms.
    String dateFormatAsString = this.dateFormat.format(new Date(src.getTime()));
    return new JsonPrimitive(dateFormatAsString);
  }

  @SuppressWarnings("unused")
  public Timestamp deserializeTimestamp(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
  	
    // JsonNull, arrays and objects are rejected here. A number passes this check but then fails
    // the parse below; 5 becomes the string "5", whose ParseException is rethrown as
    // JsonParseException.
    if (!(json instanceof JsonPrimitive)) {
      throw new JsonParseException("The date should be a string value");
    }
      try {
        // parse reads from the start of the string and ignores any text after a full match of the
        // pattern.
        Date date = this.dateFormat.parse(json.getAsString());
        return new Timestamp(date.getTime());
      } catch (ParseException e) {
        throw new JsonParseException(e);
      }
  }
}
