package garvirix.net;

import java.io.Serializable;

/**
 * - - - - - - =>> 空结果 （仅返回状态）
 *
 */

public class BlankResult implements Serializable {
}
