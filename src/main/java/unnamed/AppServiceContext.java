/*
 * Activity that fetches the ComponentLocator.SERVICE_NAME service from the application context and
 * all other system services from its own context.
 */
package unnamed;

import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;

/**
 * 重载 getSystemService 函数，对指定的服务改用 ApplicationContext 获取
 */
public class AppServiceContext extends AppCompatActivity {

    @Override
    public Object getSystemService(String name) {
        if (TextUtils.equals(name, ComponentLocator.SERVICE_NAME)) {
            return getApplicationContext().getSystemService(name);
        } else {
            return super.getSystemService(name);
        }
    }
}
