package unnamed;

import java.io.Serializable;

/**
 * 无内容的响应
 */
public class EmptyResponse implements Serializable {
}
