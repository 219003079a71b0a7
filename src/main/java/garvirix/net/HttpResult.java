/*
 * Response envelope Gson fills for every call: status code, untyped data, messages.
 */
package garvirix.net;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * - - - - - - =>> 统一结果类型 HttpResult
 *
 */

public class HttpResult implements Serializable {
    Integer code;
    JsonElement data;
    String msg;
    String errorMsg;
}
