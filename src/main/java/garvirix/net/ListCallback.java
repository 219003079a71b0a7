/*
 * Receives requestList outcomes: a parsed list, or a message with failure code.
 */
package garvirix.net;

import java.util.List;

public interface ListCallback<T> {

    /**
     * 请求成功的回调
     */
    void onResponseList(List<T> response);

    /**
     * 请求失败的回调
     */
    void onFailure(String message,int code);
}
