package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Description: intent处理类
 */
public interface IntentHandler {
    /**
     * @param intent    原始intent
     * @param sourceItemView 来源ItemView
     * @param params    参数
     * @return 是否处理了intent
     */
    boolean handleIntent(Intent intent, View sourceItemView, Object params);
}
