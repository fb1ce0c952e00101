package com.jd.jdadsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test helper: a loopback ad server answering bid requests with one seatbid.bid per requested count. */
public class TestAdServer {
    public final List<HttpExchange> exchanges = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    public volatile int failures;
    private final HttpServer server;

    public TestAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/adx/sdk", this::answer);
        server.start();
        System.setProperty("bolanggu.ad.server.url", url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/adx/sdk";
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("bolanggu.ad.server.url");
    }

    public JSONObject lastBody() throws Exception {
        return new JSONObject(bodies.get(bodies.size() - 1));
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        bodies.add(body.toString("UTF-8"));
        exchanges.add(exchange);
        byte[] out;
        int status = 200;
        try {
            if (failures > 0) {
                failures--;
                status = 500;
                out = "busy".getBytes("UTF-8");
            } else {
                JSONObject imp = imps(new JSONObject(body.toString("UTF-8"))).getJSONObject(0);
                int count = 1;
                for (Iterator<String> it = imp.keys(); it.hasNext(); ) {
                    Object v = imp.get(it.next());
                    if (v instanceof JSONObject && ((JSONObject) v).has("count")) count = ((JSONObject) v).getInt("count");
                }
                JSONArray bids = new JSONArray();
                for (int i = 1; i <= count; i++) {
                    bids.put(new JSONObject().put("id", "b" + i).put("adm", "<a href=\"http://127.0.0.1/click/" + i + "\">ad " + i + "</a>")
                            .put("title", "ad " + i).put("desc", "slot " + imp.getString("tagid"))
                            .put("img", "http://127.0.0.1/img/" + i + ".png").put("curl", "http://127.0.0.1/click/" + i));
                }
                out = new JSONObject().put("seatbid", new JSONObject().put("bid", bids)).toString().getBytes("UTF-8");
            }
        } catch (Exception e) {
            status = 400;
            out = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The impressions array: the request's only array (its key is one of the code's blank keys). */
    public static JSONArray imps(JSONObject request) throws org.json.JSONException {
        for (Iterator<String> it = request.keys(); it.hasNext(); ) {
            Object v = request.get(it.next());
            if (v instanceof JSONArray) return (JSONArray) v;
        }
        throw new org.json.JSONException("no impressions");
    }

    /** Runs the main looper until the condition holds (background requests post their results there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
