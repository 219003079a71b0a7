package garvirix.net;

/**
 * - - - - - - =>> 请求结果回调  ResponseCallback
 *
 */

public interface ResponseCallback<T> {

    /**
     * 请求成功的回调
     */
    void onResponse(T response);

    /**
     * 请求失败的回调
     */
    void onFailure(String message, int code);

}
