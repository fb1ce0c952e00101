/*
 * Checks the Gson adapters. A Date travels as its epoch milliseconds and a Timestamp as
 * "yyyy-MM-dd HH:mm:ss" text. Timestamp input that is not such text is refused with
 * JsonParseException.
 */
package com.belvarex.json.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.junit.Test;

import java.sql.Timestamp;
import java.util.Date;

public class DateAdaptersTest {

    /**
     * Date gets separate writer and reader adapters, while one TimestampAdapter serves both toJson
     * and fromJson.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializer())
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapter(Timestamp.class, new TimestampAdapter())
            .create();

    @Test
    public void datesTravelAsMillisecondsAndTimestampsAsText() {
        Date date = new Date(1765700000123L);
        assertEquals("1765700000123", gson.toJson(date));
        assertEquals(date, gson.fromJson("1765700000123", Date.class));

        Timestamp stamp = Timestamp.valueOf("2026-12-14 08:30:15.250");
        // The .250 seconds are dropped on the way out, so reading the text back gives the whole
        // second, 08:30:15.000.
        assertEquals("\"2026-12-14 08:30:15\"", gson.toJson(stamp));
        assertEquals(Timestamp.valueOf("2026-12-14 08:30:15"), gson.fromJson("\"2026-12-14 08:30:15\"", Timestamp.class));
    }

    @Test
    public void timestampThatIsNotDateTextIsRefused() {
        // Both a JSON object and a day-first date string must fail.
        for (String json : new String[]{"{\"t\":1}", "\"14/12/2026\""}) {
            try {
                gson.fromJson(json, Timestamp.class);
                fail(json);
            } catch (JsonParseException expected) {
            }
        }
    }
}
