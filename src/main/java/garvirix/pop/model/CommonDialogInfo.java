/*
 * Holds four dialog texts fixed at construction. There are no setters, so a value can be passed to
 * the binding code and read there without being changed.
 */
package garvirix.pop.model;

/**
 * 通用弹窗内容：标题、提示文字、两个按钮的文字。
 * PopupHelper.bindCommonDialog shows only the positive button when the negative name is empty.
 */
public class CommonDialogInfo {
    private String title;
    private String message;
    private String positiveButtonName;
    private String negativeButtonName;

    /**
     * Values are stored as passed; null or empty texts are neither checked nor replaced here.
     */
    public CommonDialogInfo(String title, String message, String positiveButtonName, String negativeButtonName) {
        this.title = title;
        this.message = message;
        this.positiveButtonName = positiveButtonName;
        this.negativeButtonName = negativeButtonName;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonName() {
        return positiveButtonName;
    }

    public String getNegativeButtonName() {
        return negativeButtonName;
    }
}
