// Stand-in for React Native's bridge types (com.facebook.react.bridge): the app's calls compile and
// run on a plain JVM. No JavaScript runs here: a caller playing JavaScript adds a JSCallListener
// to the context, and maps and arrays are plain Java collections.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** A JavaScript module interface, called from native code. */
interface JavaScriptModule

/** The JavaScript side as a caller plays it: gets every call native code makes on a JS module. */
fun interface JSCallListener {
  fun onCall(module: Class<*>, method: String, args: List<Any?>)
}

open class ReactContext(base: Context) : ContextWrapper(base) {
  val jsListeners = CopyOnWriteArrayList<JSCallListener>()

  /** The resumed activity, set by the host. */
  open var currentActivity: Activity? = null

  open fun <T : JavaScriptModule> getJSModule(moduleInterface: Class<T>): T =
      moduleInterface.cast(
          Proxy.newProxyInstance(moduleInterface.classLoader, arrayOf(moduleInterface)) { _, method, args ->
            jsListeners.forEach { it.onCall(moduleInterface, method.name, args?.toList().orEmpty()) }
            null
          })
}

class ReactApplicationContext(base: Context) : ReactContext(base)

interface NativeModule {
  fun getName(): String

  fun invalidate()
}

abstract class BaseJavaModule : NativeModule {
  override fun invalidate() {}
}

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : BaseJavaModule()

/** Marks a method that JavaScript may call. */
@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod

fun interface Callback {
  operator fun invoke(vararg args: Any?)
}

interface ReadableArray {
  fun toArrayList(): ArrayList<Any?>
}

interface WritableArray : ReadableArray {
  fun pushString(value: String?)
}

interface ReadableMap {
  fun hasKey(name: String): Boolean

  fun isNull(name: String): Boolean

  fun getBoolean(name: String): Boolean

  fun getArray(name: String): ReadableArray?

  fun getMap(name: String): ReadableMap?

  fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
  fun putString(key: String, value: String?)

  fun putInt(key: String, value: Int)

  fun putBoolean(key: String, value: Boolean)

  fun putDouble(key: String, value: Double)

  fun putArray(key: String, value: ReadableArray?)

  fun putNull(key: String)
}

class JavaOnlyArray : ArrayList<Any?>(), WritableArray {
  override fun toArrayList() = ArrayList(this)

  override fun pushString(value: String?) {
    add(value)
  }
}

class JavaOnlyMap : HashMap<String, Any?>(), WritableMap {
  override fun hasKey(name: String) = containsKey(name)

  override fun isNull(name: String) = get(name) == null

  override fun getBoolean(name: String) = get(name) as Boolean

  override fun getArray(name: String) = get(name) as ReadableArray?

  override fun getMap(name: String) = get(name) as ReadableMap?

  override fun toHashMap() = HashMap(this)

  override fun putString(key: String, value: String?) {
    put(key, value)
  }

  override fun putInt(key: String, value: Int) {
    put(key, value)
  }

  override fun putBoolean(key: String, value: Boolean) {
    put(key, value)
  }

  override fun putDouble(key: String, value: Double) {
    put(key, value)
  }

  override fun putArray(key: String, value: ReadableArray?) {
    put(key, value)
  }

  override fun putNull(key: String) {
    put(key, null)
  }
}

object Arguments {
  @JvmStatic fun createMap(): WritableMap = JavaOnlyMap()

  @JvmStatic fun createArray(): WritableArray = JavaOnlyArray()
}

object UiThreadUtil {
  private val mainHandler = Handler(Looper.getMainLooper())

  /** Always posts, so the runnable runs on the main looper after the caller returns. */
  @JvmStatic
  fun runOnUiThread(runnable: Runnable) {
    mainHandler.post(runnable)
  }
}
