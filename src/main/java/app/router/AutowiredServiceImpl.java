/*
 * Injects annotated fields into an object by walking up its class hierarchy. At each level it runs
 * a companion ISyringe class whose name is the class name plus "$$ARouter$$Autowired". init must
 * run first, because it creates the LruCache of up to 50 loaded syringes and the list of class
 * names whose companion could not be loaded. autowire starts injectRecursive, which asks
 * loadSyringe for each level.
 */
package app.router;

import android.content.Context;
import android.util.LruCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/arouter/service/autowired")
public class AutowiredServiceImpl implements AutowiredService {
    public LruCache<String, ISyringe> syringeCache;
    public List<String> failedNames;

    @Override
    public void autowire(Object instance) {
        injectRecursive(instance, null);
    }

    /**
     * Injects at the subclass level first, then recurses upward. Recursion stops when the
     * superclass is null or its name starts with "android", so java.lang.Object is still visited.
     */
    public final void injectRecursive(Object instance, Class<?> clazz) {
        if (clazz == null) {
            clazz = instance.getClass();
        }
        ISyringe syringe = this.loadSyringe(clazz);
        if (syringe != null) {
            syringe.inject(instance);
        }
        Class superClass = clazz.getSuperclass();
        if (superClass != null && !superClass.getName().startsWith("android")) {
            this.injectRecursive(instance, superClass);
        }
    }

    public final ISyringe loadSyringe(Class<?> clazz) {
        String className = clazz.getName();
        try {
            // A name that failed once is not tried again, so a class without a companion costs
            // only one lookup.
            if (!this.failedNames.contains(className)) {
                ISyringe syringe = syringeCache.get(className);
                if (syringe == null) {
                    Class<?> syringeClass = Class.forName(clazz.getName() + "$$ARouter$$Autowired");
                    syringe = (ISyringe) syringeClass.getConstructor().newInstance();
                }
                syringeCache.put(className, syringe);
                return syringe;
            }
        } catch (Exception e) {
            failedNames.add(className);
        }
        return null;
    }

    @Override
    public void init(Context context) {
        syringeCache = new LruCache(50);
        failedNames = new ArrayList();
    }
}
