/*
 * Writes a request description as JSON: write opens a "params" object, nests a "firstline" object
 * with two string entries, appends the map through JsonWriters.writeMap, and adds the byte array
 * as Base64 text only when it is non-null.
 */
package app.binding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

import json.JsonWritable;
import json.JsonWriters;

public final class JsonRequestWriter implements JsonWritable {
  public final Object body;
  public final Object uri;
  public final Object params;
  public final Object verb;

  public JsonRequestWriter(Object body, Object uri, Object params, Object proxy) {
    this.body = body;
    this.uri = uri;
    this.params = params;
    this.verb = proxy;
  }

  @Override
  public final void write(JsonWriter writer) throws IOException {
    String verb = (String) this.body;
    String uri = (String) this.uri;
    Map params = (Map) this.params;
    byte[] body = (byte[]) this.verb;
    Object shared = JsonWriters.sharedObject;
    writer.name("params").beginObject();
    writer.name("firstline").beginObject();
    writer.name("uri").value(verb);
    writer.name("verb").value(uri);
    writer.endObject();
    JsonWriters.writeMap(writer, params);
    if (body != null) {
      // Flag 0 is Base64.DEFAULT, which wraps the encoded text with line breaks every 76
      // characters.
      writer.name("body").value(Base64.encodeToString(body, 0));
    }
    writer.endObject();
  }
}
