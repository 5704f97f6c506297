// Stand-in for Expo's host wrappers and lifecycle dispatch (expo.modules): the members the app
// calls. Lifecycle events reach the listeners a caller adds.
package expo.modules

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import java.util.concurrent.CopyOnWriteArrayList

class ReactNativeHostWrapper(application: Application, private val host: ReactNativeHost) :
    ReactNativeHost(application) {
  override val packages get() = host.packages
  override val jsMainModuleName get() = host.jsMainModuleName
  override val useDeveloperSupport get() = host.useDeveloperSupport

  companion object {
    /** The host's one ReactHost, made on the first call. */
    fun createReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
        reactNativeHost.reactHost
            ?: ReactHost(context, reactNativeHost).also { reactNativeHost.reactHost = it }
  }
}

/**
 * This stub only forwards onCreate, onResume and onDestroy to the wrapped delegate, whereas Expo's
 * wrapper also runs its modules' activity lifecycle handlers.
 */
class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    val isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate
) : ReactActivityDelegate(activity, delegate.mainComponentName) {
  override fun onCreate() = delegate.onCreate()

  override fun onResume() = delegate.onResume()

  override fun onDestroy() = delegate.onDestroy()
}

interface ApplicationLifecycleListener {
  fun onCreate(application: Application) {}

  fun onConfigurationChanged(newConfig: Configuration) {}
}

object ApplicationLifecycleDispatcher {
  val listeners = CopyOnWriteArrayList<ApplicationLifecycleListener>()

  fun onApplicationCreate(application: Application) {
    listeners.forEach { it.onCreate(application) }
  }

  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    listeners.forEach { it.onConfigurationChanged(newConfig) }
  }
}
