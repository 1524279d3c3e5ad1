/*
 * Couples an executor with a boolean-returning handler for named JSON responses.
 */
package app.di;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface JsonExecutor {
    Executor getExecutor();

    boolean handleResponse(JSONObject json, String name);
}
