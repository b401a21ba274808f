/*
 * Holds an abstract base and a companion of unrelated static helpers. The base declares operations
 * that take a FutureState or WaitingThread with expected and update arguments, plus record
 * handling and start, stop and reset hooks, all left to subclasses. The helpers cover option
 * validation for numbers, booleans, strings and enums; toggling canvas Z ordering; saving and
 * loading an app-locales record as a one-element XML file in private storage; walking and deleting
 * file trees; colour and animation arithmetic; and view removal and toggle event dispatch. The
 * only shared mutable state is the companion's cache of reflected canvas barrier methods, which
 * setZEnabled fills lazily on first use below API 29. persistLocales and readLocales must agree on
 * the file name, the `locales` tag and the `application_locales` attribute.
 */
package app.compat

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.Log
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools
import app.callbacks.PoolCallback
import app.concurrent.CompletionListener
import app.concurrent.FutureState
import app.concurrent.WaitingThread
import app.dispatch.PooledProvider
import app.errors.InvalidOptionException
import app.events.ToggleEvent
import app.factory.InstanceFactory
import app.files.FileVisitor
import app.intl.NullValue
import app.intl.UndefinedValue
import app.records.Record
import app.state.StateHolder
import app.support.DefaultHandler
import app.uimanager.EventDispatcherLookup
import app.widget.ToggleView
import com.facebook.react.uimanager.ThemedReactContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

abstract class ViewUtils() {
  /**
   * Both secondary constructors discard their argument and delegate to the no-argument
   * constructor.
   */
  constructor(value: Int) : this()

  constructor(value: Any?) : this()

  /**
   * Subclasses return false unless they override this.
   */
  open fun isSupported(): Boolean = false

  abstract fun swapListeners(future: FutureState?, expected: CompletionListener?, update: CompletionListener?): Boolean

  abstract fun swapValue(future: FutureState?, expected: Any?, update: Any?): Boolean

  abstract fun swapWaiters(future: FutureState?, expected: WaitingThread?, update: WaitingThread?): Boolean

  abstract fun handle(record: Record?)

  abstract fun setNext(waiter: WaitingThread?, next: WaitingThread?)

  abstract fun setThread(waiter: WaitingThread?, thread: Thread?)

  open fun onReset() {}

  abstract fun onStart()

  abstract fun onStop()

  companion object {
    private const val LOCALES_TAG = "AppLocalesStorageHelper"
    private const val LOCALES_FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    // Cached by setZEnabled below API 29; null until a lookup succeeds.
    @JvmField
    var reorderBarrierMethod: Method? = null

    @JvmField
    var inorderBarrierMethod: Method? = null

    // Set only once both barrier methods were found, or once the lookup threw. If a lookup
    // returned null, the next setZEnabled call retries.
    @JvmField
    var barrierMethodsFetched: Boolean = false

    @JvmField
    var stateHolder: StateHolder? = null

    // One instance is passed to every provider made by createPooledProvider, so all pools share
    // it.
    @JvmField
    val poolResetter: PoolCallback = PoolCallback(4)

    // Each array lists framework attribute ids for one kind of vector or animator XML element;
    // here they are the root vector drawable's name, tint, size, alpha, mirroring, tint mode and
    // viewport.
    @JvmField
    val VECTOR_DRAWABLE_ATTRS: IntArray = intArrayOf(
      android.R.attr.name, android.R.attr.tint, android.R.attr.height,
      android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
      android.R.attr.viewportWidth, android.R.attr.viewportHeight
    )

    @JvmField
    val GROUP_ATTRS: IntArray = intArrayOf(
      android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
      android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
      android.R.attr.translateY
    )

    @JvmField
    val PATH_ATTRS: IntArray = intArrayOf(
      android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
      android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
      android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
      android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
      android.R.attr.fillAlpha, android.R.attr.fillType
    )

    @JvmField
    val CLIP_PATH_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)

    @JvmField
    val ANIMATED_VECTOR_ATTRS: IntArray = intArrayOf(android.R.attr.drawable)

    @JvmField
    val TARGET_ATTRS: IntArray = intArrayOf(android.R.attr.name, android.R.attr.animation)

    @JvmField
    val ANIMATOR_ATTRS: IntArray = intArrayOf(
      android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset,
      android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo,
      android.R.attr.valueType
    )

    @JvmField
    val ANIMATOR_SET_ATTRS: IntArray = intArrayOf(android.R.attr.ordering)

    @JvmField
    val PROPERTY_VALUES_HOLDER_ATTRS: IntArray = intArrayOf(
      android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType,
      android.R.attr.propertyName
    )

    @JvmField
    val KEYFRAME_ATTRS: IntArray = intArrayOf(
      android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType,
      android.R.attr.fraction
    )

    @JvmField
    val PROPERTY_ANIMATOR_ATTRS: IntArray = intArrayOf(
      android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName,
      android.R.attr.propertyYName
    )

    @JvmField
    val defaultHandler: DefaultHandler = DefaultHandler(1)

    /**
     * Returns [fallback] when [value] is undefined, otherwise checks that it is a number within [min]..[max].
     */
    @JvmStatic
    @Throws(InvalidOptionException::class)
    fun resolveNumberOption(value: Any?, min: Any?, max: Double?, fallback: Double?): Any? {
      // An absent option yields the fallback without any range check.
      if (value is UndefinedValue) {
        return fallback
      }
      // Only a boxed Double passes; an Int or Long value is rejected even when it is in range.
      if (value !is Double) {
        throw InvalidOptionException("Invalid number value !", 1)
      }
      // Bounds are inclusive and NaN is refused. For example, with min 1 and max 10, a value of
      // 10.0 is returned, while 0.5 throws.
      if (value.isNaN() || value > max!! || value < (min as Number).toDouble()) {
        throw InvalidOptionException("Invalid number value !", 1)
      }
      return value
    }

    /**
     * Reads [key] from [options], checking its type (1 = boolean, 2 = string) and the allowed values.
     */
    @JvmStatic
    @Throws(InvalidOptionException::class)
    fun readOption(options: Any?, key: String?, optionType: Int, allowedValues: Any?, fallback: Any?): Any? {
      // Options missing the key come back as UndefinedValue and resolve to the fallback.
      var option = UndefinedValue.get(options, key)
      if (option is UndefinedValue) {
        return fallback
      }
      // A null option becomes an empty string, so with optionType 1 a null fails the boolean
      // check, and with type 2 it passes as "".
      if (option is NullValue) {
        option = ""
      }
      if (optionType == 1 && option !is Boolean) {
        throw InvalidOptionException("Boolean option expected but not found", 1)
      }
      if (optionType == 2 && option !is String) {
        throw InvalidOptionException("String option expected but not found", 1)
      }
      // allowedValues is either UndefinedValue, which skips this check, or an array whose elements
      // are compared with equals.
      if (allowedValues !is UndefinedValue && !(allowedValues as Array<*>).asList().contains(option)) {
        throw InvalidOptionException("String option expected but not found", 1)
      }
      return option
    }

    /**
     * Toggles Z ordering on [canvas]; below API 29 the hidden barrier methods are looked up once by reflection.
     */
    @JvmStatic
    fun setZEnabled(canvas: Canvas, enabled: Boolean) {
      val sdk = Build.VERSION.SDK_INT
      // API 29 and up exposes enableZ/disableZ publicly, so no reflection is needed.
      if (sdk >= Build.VERSION_CODES.Q) {
        if (enabled) {
          canvas.enableZ()
        } else {
          canvas.disableZ()
        }
      } else {
        if (!barrierMethodsFetched) {
          var markFetched = true
          try {
            val inorder: Method?
            if (sdk == Build.VERSION_CODES.P) {
              // On API 28 getDeclaredMethod is itself fetched and invoked reflectively to obtain
              // the two Canvas methods.
              val getDeclaredMethodMethod =
                Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java)
              reorderBarrierMethod =
                getDeclaredMethodMethod.invoke(Canvas::class.java, "insertReorderBarrier", arrayOf<Class<*>>()) as Method?
              inorder = getDeclaredMethodMethod.invoke(Canvas::class.java, "insertInorderBarrier", arrayOf<Class<*>>()) as Method?
            } else {
              reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
              inorder = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
            }
            inorderBarrierMethod = inorder
            val reorder = reorderBarrierMethod
            // A null result leaves markFetched false so the lookup runs again on the next call.
            if (reorder == null || inorder == null) {
              markFetched = false
            } else {
              reorder.isAccessible = true
              inorder.isAccessible = true
            }
          } catch (e: IllegalAccessException) {
          } catch (e: InvocationTargetException) {
          } catch (e: NoSuchMethodException) {
          }
          // Exceptions from the lookup skip the null check above, so markFetched stays true and no
          // retry happens.
          if (markFetched) {
            barrierMethodsFetched = true
          }
        }

        // If a method is still null, the safe call does nothing, and the canvas is left unchanged.
        try {
          if (enabled) {
            reorderBarrierMethod?.invoke(canvas)
          }

          if (!enabled) {
            inorderBarrierMethod?.invoke(canvas)
          }
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
      }
    }

    /**
     * Maps a single-bit type flag (1..256) to its bit index.
     */
    @JvmStatic
    fun typeToIndex(type: Int): Int {
      // Only exact powers of two from 1 to 256 map to an index. For example, 64 gives 6, and 3 or
      // 512 fall through to the exception.
      when (type) {
        1 -> return 0
        2 -> return 1
        4 -> return 2
        8 -> return 3
        16 -> return 4
        32 -> return 5
        64 -> return 6
        128 -> return 7
        256 -> return 8
      }
      throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }

    // True on API 33 and above. On API 32 preview builds, a codename other than "REL" counts when
    // it sorts at or after "TIRAMISU" ignoring case: "Tiramisu" passes, while "Sv2" does not.
    // Anything below API 32 is false.
    @JvmStatic
    fun isAtLeastTiramisu(): Boolean =
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
          false
        } else {
          val codename = Build.VERSION.CODENAME
          if (codename == "REL") {
            false
          } else {
            codename.uppercase(Locale.ROOT).compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0
          }
        }
      } else {
        true
      }

    @JvmStatic
    fun enumFromValue(enumClass: Class<*>, value: Any?): Enum<*>? =
      try {
        // Undefined maps to a constant named UNDEFINED, or null if the enum has none.
        if (value is UndefinedValue) {
          (enumClass.enumConstants as Array<Enum<*>>?)?.firstOrNull { it.name == "UNDEFINED" }
        } else if (value is NullValue) {
          null
        } else {
          val stringValue = value as String
          // "2-digit" cannot be a constant name, so it is mapped to DIGIT2 explicitly.
          if (stringValue == "2-digit") {
            (enumClass.enumConstants as Array<Enum<*>>?)?.firstOrNull { it.name == "DIGIT2" }
          } else {
            val values = enumClass.enumConstants as Array<Enum<*>>
            var match: Enum<*>? = null
            var ci = 0
            // Matching ignores case and takes the first hit, so "long" finds LONG. No match yields
            // null.
            while (ci < values.size) {
              val opt = values[ci]
              if (opt.name.compareTo(stringValue, true) == 0) {
                match = opt
                break
              }
              ci = ci + 1
            }
            match
          }
        }
      } catch (e: IllegalArgumentException) {
        null
      }

    /**
     * Creates a provider backed by a synchronized pool of the given size.
     */
    @JvmStatic
    fun createPooledProvider(maxPoolSize: Int, factory: InstanceFactory?): PooledProvider {
      // The pool is an androidx SynchronizedPool, so acquire and release may be called from
      // several threads.
      return PooledProvider(
        Pools.SynchronizedPool<Any>(maxPoolSize),
        factory,
        poolResetter,
        13
      )
    }

    /**
     * Recursively walks through all files and directories,
     * notifying the visitor when entering and leaving each directory and for each file.
     */
    @JvmStatic
    fun walkFiles(file: File, visitor: FileVisitor) {
      // The visitor gets enterDirectory before and leaveDirectory after the children, and
      // subdirectories are walked depth-first. If listFiles returns null, for a plain file or on
      // an I/O error, only the enter and leave calls happen.
      visitor.enterDirectory(file)
      file.listFiles()?.also { files ->
        for (fileItem in files) {
          if (fileItem.isDirectory) {
            walkFiles(fileItem, visitor)
          } else {
            visitor.visitFile(fileItem)
          }
        }
      }
      visitor.leaveDirectory(file)
    }

    /**
     * Appends the simple class name and identity hash of the value, or "null".
     */
    @JvmStatic
    fun appendObjectId(value: Any?, builder: StringBuilder) {
      val text = if (value == null) {
        "null"
      } else {
        var name = value.javaClass.simpleName
        // Anonymous classes have an empty simpleName, so the last segment of the full name is
        // used, e.g. "com.x.Foo$1" becomes "Foo$1".
        if (name.isEmpty()) {
          name = value.javaClass.name
          val idx = name.lastIndexOf('.')
          if (idx > 0) {
            name = name.substring(idx + 1)
          }
        }
        builder.append(name)
        builder.append('{')
        // Hex form of the identity hash, independent of any overridden hashCode.
        Integer.toHexString(System.identityHashCode(value))
      }
      builder.append(text)
    }

    @JvmStatic
    fun clampToByte(value: Double): Int {
      // The value is rounded first, then clamped. For example, 255.6 rounds to 256 and clamps to
      // 255, and -0.4 rounds to 0.
      return Math.max(0, Math.min(255, Math.round(value).toInt()))
    }

    // Removes everything inside the directory but keeps the directory itself. Failures on
    // individual children are not reported.
    @JvmStatic
    fun deleteContents(directory: File) {
      val files = directory.listFiles()
      if (files != null) {
        for (child in files) {
          deleteTree(child)
        }
      }
    }

    @JvmStatic
    fun deleteTree(file: File): Boolean {
      // Children are removed first because File.delete only succeeds on an empty directory. The
      // result reflects only this file's own deletion.
      if (file.isDirectory) {
        deleteContents(file)
      }
      return file.delete()
    }

    /**
     * Scales the alpha channel of [color] by [alpha] (0..255).
     */
    @JvmStatic
    fun multiplyAlpha(color: Int, alpha: Int): Int {
      // Opaque and fully transparent factors are handled exactly, without the approximate scaling
      // below.
      if (alpha == 255) {
        return color
      }
      if (alpha == 0) {
        return color and 0xffffff
      }
      // Adding alpha shr 7 maps 0..255 onto 0..256, so shr 8 approximates division by 255. For
      // example, an opaque colour with alpha 128 gives 255*129 shr 8 = 128, and the rgb bits are
      // kept unchanged.
      return (color and 0xffffff) or ((((color ushr 24) * (alpha + (alpha shr 7))) shr 8) shl 24)
    }

    @JvmStatic
    fun persistLocales(context: Context, locales: String) {
      // An empty locales string removes the record file instead of writing an empty attribute.
      if (locales == "") {
        context.deleteFile(LOCALES_FILE_NAME)
        return
      }
      val stream: FileOutputStream
      try {
        // MODE_PRIVATE replaces any earlier record.
        stream = context.openFileOutput(LOCALES_FILE_NAME, Context.MODE_PRIVATE)
      } catch (e: FileNotFoundException) {
        Log.w(
          LOCALES_TAG,
          String.format("Storing App Locales : FileNotFoundException: Cannot open file %s for writing ", LOCALES_FILE_NAME)
        )
        return
      }
      val serializer = Xml.newSerializer()
      try {
        // A null encoding lets the serializer choose its default, while the declaration written
        // next states UTF-8.
        serializer.setOutput(stream, null)
        serializer.startDocument("UTF-8", true)
        serializer.startTag(null, "locales")
        serializer.attribute(null, "application_locales", locales)
        serializer.endTag(null, "locales")
        serializer.endDocument()
        Log.d(LOCALES_TAG, "Storing App Locales : app-locales: " + locales + " persisted successfully.")
      } catch (e: Exception) {
        Log.w(LOCALES_TAG, "Storing App Locales : Failed to persist app-locales: " + locales, e)
      } finally {
        try {
          stream.close()
        } catch (e: IOException) {
        }
      }
    }

    /**
     * Plays the animators together, preceded by an empty animator spanning the longest delay plus duration.
     */
    @JvmStatic
    fun playTogetherPadded(set: AnimatorSet, animators: ArrayList<Animator>) {
      val size = animators.size
      var totalDuration = 0L
      for (index in 0 until size) {
        val animator = animators[index]
        val startDelay = animator.startDelay
        // The span is the largest delay plus duration. For example, (delay 100, duration 300) and
        // (delay 0, duration 200) give 400.
        totalDuration = Math.max(totalDuration, animator.duration + startDelay)
      }
      // A do-nothing animator whose duration equals that span, so the set runs at least that long.
      val spacer: Animator = ValueAnimator.ofInt(0, 0)
      spacer.duration = totalDuration
      // The spacer is inserted at index 0 of the caller's own list, which grows by one.
      animators.add(0, spacer)
      set.playTogether(animators)
    }

    @JvmStatic
    fun readLocales(context: Context): String {
      var locales = ""
      val stream: FileInputStream
      try {
        // A missing file means no record was saved, and the result is an empty string.
        stream = context.openFileInput(LOCALES_FILE_NAME)
      } catch (e: FileNotFoundException) {
        Log.w(LOCALES_TAG, "Reading app Locales : Locales record file not found: " + LOCALES_FILE_NAME)
        return ""
      }
      try {
        val parser = Xml.newPullParser()
        parser.setInput(stream, "UTF-8")
        // The depth before the first event is the starting depth, so an END_TAG back at that level
        // ends the scan.
        val depth = parser.depth
        while (true) {
          val type = parser.next()
          if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG && parser.depth <= depth)) {
            break
          }
          // Skips closing tags, text and every element not named `locales`; the first `locales`
          // element supplies the attribute.
          if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT || parser.name != "locales") {
            continue
          }
          locales = parser.getAttributeValue(null, "application_locales")
          break
        }
      } catch (e: XmlPullParserException) {
        Log.w(LOCALES_TAG, "Reading app Locales : Unable to parse through file :" + LOCALES_FILE_NAME)
      } catch (e: IOException) {
        Log.w(LOCALES_TAG, "Reading app Locales : Unable to parse through file :" + LOCALES_FILE_NAME)
      } finally {
        try {
          stream.close()
        } catch (e: IOException) {
        }
      }
      if (!locales.isEmpty()) {
        Log.d(
          LOCALES_TAG,
          "Reading app Locales : Locales read from file: " + LOCALES_FILE_NAME + " , appLocales: " + locales
        )
      } else {
        // An empty or unreadable record is deleted so later reads start clean.
        context.deleteFile(LOCALES_FILE_NAME)
      }
      return locales
    }

    // Does nothing when the view is null, detached, or has a parent that is not a ViewGroup.
    @JvmStatic
    fun removeFromParent(view: View?) {
      (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun emitToggleEvent(view: ToggleView, checked: Boolean) {
      // The view's context must be a ThemedReactContext, otherwise the cast throws
      // ClassCastException.
      val themedContext = view.context as ThemedReactContext
      val dispatcher = EventDispatcherLookup.getEventDispatcher(themedContext, view.id)
      // No dispatcher is found for the view's id, so the event is dropped silently.
      if (dispatcher != null) {
        val id = view.id
        val surfaceId = themedContext.surfaceId
        val event = ToggleEvent(surfaceId, id, checked)
        dispatcher.dispatchEvent(event)
      }
    }
  }
}
