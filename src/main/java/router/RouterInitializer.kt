package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`

/**
 * Starts ARouter with the route tables that arouter-compiler wrote for the app (and arouter-api's
 * own). ARouter finds them itself by listing the APK's dex files; handing them over first works
 * there too, and wherever no dex files are listed.
 */
object RouterInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        listOf<IRouteRoot>(`ARouter$$Root$$arouterapi`(), `ARouter$$Root$$app`()).forEach { it.loadInto(groups) }
        groups.forEach { (name, group) ->
            LogisticsCenter.addRouteGroupDynamic(name, group.getDeclaredConstructor().newInstance())
        }
        ARouter.init(application)
    }
}
